/*
 * Hosts the gate pass screens as three swipeable tabs, PreApproved, Pending and History, backed by
 * GatePassViewPagerAdapter. init builds the tabs first and passes their count to the adapter, then
 * links the two both ways: page swipes move the selected tab through
 * TabLayoutOnPageChangeListener, and tab taps move the pager through the OnTabSelectedListener.
 * The action bar menu adds an entry that opens RequestNewGatePassActivity, and home closes the
 * screen.
 */
package com.dalbenia.bheeramsreedharreddyschool.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.adapter.GatePassViewPagerAdapter;
import com.dalbenia.bheeramsreedharreddyschool.interfaces.GatePassListener;
import com.dalbenia.bheeramsreedharreddyschool.utils.TransparentProgressDialog;

public class GatePassTabbedActivity extends AppCompatActivity {

    RecyclerView mGatePassRv;
    TextView mNoDataTv;
    TransparentProgressDialog mProgressbar;
    static SharedPreferences mSharedPref;
    static SharedPreferences.Editor mEditor;
    GatePassListener listener;
    /**
     * Defaults kept when shared preferences hold no stored enrollment or academic year id.
     */
    String mStudentEnrollmentIDStr = "0";
    String mAcademicYearIDStr = "0";
    private int themeId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gate_pass_tabbed);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Gate Pass");

        init();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            //When home is clicked
            finish();
        } else if (id == R.id.action_request_new) {
            Intent intent = new Intent(getApplicationContext(), RequestNewGatePassActivity.class);
            intent.putExtra("multiple_dates", true);
            startActivity(intent);
        }
        // Both handled items still fall through to the superclass, whose return value is passed
        // back.
        return super.onOptionsItemSelected(item);
    }

    private void init() {
        mProgressbar = new TransparentProgressDialog(this, R.drawable.spinner_loading_imag);
        mSharedPref = getApplicationContext().getSharedPreferences("", Context.MODE_PRIVATE);
        mEditor = mSharedPref.edit();
        mStudentEnrollmentIDStr = mSharedPref.getString("studentEnrollmentIdKey", mStudentEnrollmentIDStr);
        mAcademicYearIDStr = mSharedPref.getString("academicyearIdKey", mAcademicYearIDStr);
        themeId = mSharedPref.getInt("ThemeIdKey", themeId);

        final TabLayout tabLayout = findViewById(R.id.tabs);
        // A tab's index also serves as the pager's page index in both listeners, so this order
        // decides which page each tab shows.
        tabLayout.addTab(tabLayout.newTab().setText("PreApproved"));
        tabLayout.addTab(tabLayout.newTab().setText("Pending"));
        tabLayout.addTab(tabLayout.newTab().setText("History"));
        // Fixed mode with fill gravity spreads the three tabs evenly across the bar instead of
        // letting them scroll.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        final ViewPager viewPager = findViewById(R.id.pager);
        GatePassViewPagerAdapter adapter = new GatePassViewPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tap selects the page at the same index; the page listener above mirrors swipes
                // back onto the tabs, so either control keeps the other in step.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    /**
     * The menu_new_gatepass menu supplies the action_request_new item that onOptionsItemSelected
     * handles.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_new_gatepass, menu);
        return super.onCreateOptionsMenu(menu);
    }


}
