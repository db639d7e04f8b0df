package com.dalbenia.bheeramsreedharreddyschool.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.adapter.ImpressAccountDepositsAdapter;
import com.dalbenia.bheeramsreedharreddyschool.model.DepositsModelClass;

import java.util.ArrayList;

/**
 * This class is used for get Deposits data.
 */
public class ImpressAccountDepositsFragment extends Fragment {

    private static final String TAG = ImpressAccountDepositsFragment.class.getName();

    /**
     * Initially Define some global variables.
     */

    Activity activity;
    Context context;

    /**
     * Initializing Layout id's.
     */
    ListView mDeposits;

    /**
     * Initialize the Global variables.
     */
    ArrayList<DepositsModelClass> depositList = new ArrayList<>();


    /**
     * The system rebuilds the fragment through this constructor after a rotation or a restart.
     */
    public ImpressAccountDepositsFragment() {
    }

    /**
     * Constructor for the class.
     *
     * @param depositList used for set deposit data
     */
    public ImpressAccountDepositsFragment(ArrayList<DepositsModelClass> depositList) {
        // Keeps the caller's list by reference in place of the empty default, so the adapter shows
        // exactly what was passed in.
        this.depositList = depositList;
        // Kept in the arguments too, which the system hands back to the rebuilt fragment.
        Bundle arguments = new Bundle();
        arguments.putSerializable("depositList", depositList);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_impress_account_deposits, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        context = activity.getApplicationContext();

        // Runs after onCreateView, so getView() is non-null here.
        mDeposits = getView().findViewById(R.id.lst_deposits);

        // No network call here: the deposits come only from the constructor argument, kept in
        // the fragment's arguments.
        depositList = (ArrayList<DepositsModelClass>) getArguments().getSerializable("depositList");
        ImpressAccountDepositsAdapter depositsAdapter = new ImpressAccountDepositsAdapter(context, depositList);
        mDeposits.setAdapter(depositsAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        //Get UserName
        String strusername = context.getSharedPreferences("",
                context.MODE_PRIVATE).getString("usernamekey", "");
        //Sending Values to firebase
        // Obtain the FirebaseAnalytics instance.
        Bundle bundle = new Bundle();
        bundle.putString("user_name", strusername);
        // Uses the activity saved in onActivityCreated, which runs before onResume.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        mFirebaseAnalytics.logEvent("PAGE_IMPRESS_ACCOUNT_DEPOSITS", bundle);
    }
}
