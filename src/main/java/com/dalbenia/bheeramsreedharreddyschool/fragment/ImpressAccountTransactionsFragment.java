package com.dalbenia.bheeramsreedharreddyschool.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.adapter.ImpressAccountTransactionsAdapter;
import com.dalbenia.bheeramsreedharreddyschool.model.TransactionsModelClass;

import java.util.ArrayList;

/**
 * The transactions tab of the impress account, twin of the deposits tab.
 */
public class ImpressAccountTransactionsFragment extends Fragment {
    ArrayList<TransactionsModelClass> transactionList;

    /**
     * The system rebuilds the fragment through this constructor after a rotation or a restart.
     */
    public ImpressAccountTransactionsFragment() {
    }

    public ImpressAccountTransactionsFragment(ArrayList<TransactionsModelClass> transactionList) {
        // Kept in the arguments, which the system also hands back to the rebuilt fragment.
        Bundle arguments = new Bundle();
        arguments.putSerializable("transactionList", transactionList);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        transactionList = (ArrayList<TransactionsModelClass>) getArguments().getSerializable("transactionList");
        ListView transactions = (ListView) inflater.inflate(R.layout.fragment_impress_account_deposits, container, false);
        transactions.setAdapter(new ImpressAccountTransactionsAdapter(getActivity().getApplicationContext(), transactionList));
        return transactions;
    }
}
