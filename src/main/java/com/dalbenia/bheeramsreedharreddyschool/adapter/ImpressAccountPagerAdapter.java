/*
 * Supplies the fragments for a tabbed pager over one deposit list and one transaction list.
 * getItem gives position 0 a deposits fragment built from the deposit list, and every other
 * position a transactions fragment built from the transaction list. getCount reports the tab count
 * given to the constructor. With a count of 2 that gives deposits and then transactions; with a
 * higher count, each extra tab repeats the transactions view.
 */
package com.dalbenia.bheeramsreedharreddyschool.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalbenia.bheeramsreedharreddyschool.fragment.ImpressAccountDepositsFragment;
import com.dalbenia.bheeramsreedharreddyschool.fragment.ImpressAccountTransactionsFragment;
import com.dalbenia.bheeramsreedharreddyschool.model.DepositsModelClass;
import com.dalbenia.bheeramsreedharreddyschool.model.TransactionsModelClass;

import java.util.ArrayList;

public class ImpressAccountPagerAdapter extends FragmentStatePagerAdapter {
    int NumbOfTabs;
    ArrayList<DepositsModelClass> depositList = new ArrayList<DepositsModelClass>();
    ArrayList<TransactionsModelClass> transactionList;

    public ImpressAccountPagerAdapter(FragmentManager fm, int NumOfTabs, ArrayList<DepositsModelClass> depositList,
                                      ArrayList<TransactionsModelClass> transactionList) {
        super(fm);
        this.NumbOfTabs = NumOfTabs;
        this.depositList = depositList;
        this.transactionList = transactionList;
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0) // if the position is 0 we are returning the First tab
        {
            // Each call creates a new fragment instance, which receives its list through the
            // constructor rather than through arguments.
            ImpressAccountDepositsFragment tab1 = new ImpressAccountDepositsFragment(depositList);
            return tab1;
        } else             // any other position returns the second tab
        {
            ImpressAccountTransactionsFragment tab2 = new ImpressAccountTransactionsFragment(transactionList);
            return tab2;
        }
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
