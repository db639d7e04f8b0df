/*
 * Supplies the fragments for the health screen's tabs. Position 0 gets a HealthDetailsFragment and
 * every other position a HealthHistoryFragment, and the caller fixes the number of pages.
 */
package com.dalbenia.bheeramsreedharreddyschool.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalbenia.bheeramsreedharreddyschool.fragment.HealthDetailsFragment;
import com.dalbenia.bheeramsreedharreddyschool.fragment.HealthHistoryFragment;

public class HealthViewPagerAdapter extends FragmentStatePagerAdapter {

    int             NumbOfTabs;


    public HealthViewPagerAdapter(FragmentManager fm, int numbOfTabs) {

        super(fm);
        // Adding Tab Count
        this.NumbOfTabs = numbOfTabs;

    }

    @Override
    public Fragment getItem(int position) {

        // Builds a new fragment on each call; FragmentStatePagerAdapter decides when to ask and
        // keeps the saved state of pages it removes.
        if (position == 0) {
            return new HealthDetailsFragment();
        }
        return new HealthHistoryFragment();
    }

    @Override
    public int getCount() {
        // returns total number of tabs
        return NumbOfTabs;
    }

}
