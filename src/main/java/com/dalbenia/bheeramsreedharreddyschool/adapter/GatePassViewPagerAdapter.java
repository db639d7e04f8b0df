/*
 * Builds one GatePassListFragment per tab, passing it the status that matches the tab's position.
 */
package com.dalbenia.bheeramsreedharreddyschool.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalbenia.bheeramsreedharreddyschool.fragment.GatePassListFragment;

/**
 * Pages of the gate pass tabs, in the tabs' order: PreApproved, Pending, History.
 */
public class GatePassViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Indexed by page position, so numOfTabs must not be more than three.
     */
    private static final String[] STATUSES = {"PreApproved", "Pending", "History"};
    private final int numOfTabs;

    public GatePassViewPagerAdapter(FragmentManager fm, int numOfTabs) {
        // Only the page on screen reaches the resumed state, so a list fragment's onResume request
        // runs when its tab becomes current.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.numOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        return GatePassListFragment.newInstance(STATUSES[position]);
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}
