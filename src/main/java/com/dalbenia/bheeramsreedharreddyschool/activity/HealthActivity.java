/*
 * Shows the student's health on two tabs, Details and History, backed by HealthViewPagerAdapter
 * with a page count of 2 and reusing the gate-pass tabbed layout.
 */
package com.dalbenia.bheeramsreedharreddyschool.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.adapter.HealthViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

/**
 * The student's health: a details tab and a history tab.
 */
public class HealthActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gate_pass_tabbed);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Health");
        TabLayout tabLayout = findViewById(R.id.tabs);
        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new HealthViewPagerAdapter(getSupportFragmentManager(), 2));
        // The labels must come after setupWithViewPager, which rebuilds the tabs from the adapter.
        // getTabAt(0) and getTabAt(1) rely on the adapter reporting two pages.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("Details");
        tabLayout.getTabAt(1).setText("History");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow closes this screen and returns to the one that opened it; other items
            // go to the default handling.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
