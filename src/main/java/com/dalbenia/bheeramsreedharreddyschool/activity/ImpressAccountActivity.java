/*
 * Fetches the student's impress account once on create and fills the screen from the reply. The
 * balance and total deposits are set as text, then a two-tab pager is built over the deposit and
 * transaction lists. The enrollment and academic year ids come from shared preferences, where they
 * are stored as strings. ScreenCallback runs the call with a progress dialog and hands the parsed
 * body to onData. The pager and tabs exist only after the data arrives.
 */
package com.dalbenia.bheeramsreedharreddyschool.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.adapter.ImpressAccountPagerAdapter;
import com.dalbenia.bheeramsreedharreddyschool.model.ImpressAccountModel;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiClient;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiInterface;
import com.dalbenia.bheeramsreedharreddyschool.services.ScreenCallback;
import com.dalbenia.bheeramsreedharreddyschool.utils.TransparentProgressDialog;
import com.dalbenia.bheeramsreedharreddyschool.utils.Utility;
import com.google.android.material.tabs.TabLayout;

import java.text.DecimalFormat;

/**
 * The student's impress account: balance and total deposits, with deposits and transactions tabs.
 */
public class ImpressAccountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_impress_account);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Impress Account");
        final TabLayout tabLayout = findViewById(R.id.tabs);
        final ViewPager viewPager = findViewById(R.id.pager);
        // This is the preferences file with the empty name, where the ids are kept as strings; a
        // missing key falls back to "0", which parses to 0.
        SharedPreferences prefs = getSharedPreferences("", MODE_PRIVATE);
        new ScreenCallback<ImpressAccountModel>(this, new TransparentProgressDialog(this, R.drawable.spinner_loading_imag)) {
            @Override
            public void onData(ImpressAccountModel body) {
                // The pattern "##.##" prints at most two decimals and drops trailing zeros. For
                // example, 1250.456 shows as 1250.46, 1250.5 as 1250.5 and 100.0 as 100.
                DecimalFormat amount = new DecimalFormat("##.##");
                ((TextView) findViewById(R.id.txv_balance)).setText("Balance: Rs." + amount.format(body.getBalanceAmount()));
                ((TextView) findViewById(R.id.txv_total_deposits)).setText("Total Deposits: Rs." + amount.format(body.getDepositsAmount()));
                // The pager gets both lists straight from the reply, with a page count of 2
                // matching the two labels set below.
                viewPager.setAdapter(new ImpressAccountPagerAdapter(getSupportFragmentManager(), 2,
                        body.getDeposits(), body.getTransactions()));
                // The labels are set after this call because setupWithViewPager recreates the tabs
                // from the adapter.
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.getTabAt(0).setText("Deposits");
                tabLayout.getTabAt(1).setText("Transactions");
            }
        }.send(ApiClient.getClient1(this).create(ApiInterface.class).getImpressAccountDetails(
                Integer.parseInt(prefs.getString("studentEnrollmentIdKey", "0")),
                Integer.parseInt(prefs.getString("academicyearIdKey", "0")), Utility.getSchoolApiKey(this)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
