/*
 * Shows the current student's hostel leave records in a vertical list and offers a floating button
 * that opens HostelLeaveDetailsActivity. Setup runs once in onActivityCreated. It reads the
 * enrollment and academic year ids from shared preferences, then setAddLeaves binds the button,
 * spinner, list and empty-state text. Every onResume reloads through loadHostelLeaveDetailsData,
 * which checks the network and hands off to getHostelLeaveDetailsData for the asynchronous fetch,
 * so coming back from the add screen refreshes the list. The callback then shows the list, the
 * empty-state text or an alert dialog.
 */
package com.dalbenia.bheeramsreedharreddyschool.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.activity.HostelLeaveDetailsActivity;
import com.dalbenia.bheeramsreedharreddyschool.adapter.HostelLeaveDetailsAdapter;
import com.dalbenia.bheeramsreedharreddyschool.model.HostelLeaveDetailsModel;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiClient;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiInterface;
import com.dalbenia.bheeramsreedharreddyschool.utils.TransparentProgressDialog;
import com.dalbenia.bheeramsreedharreddyschool.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HostelLeaveDetailsFragment extends Fragment {

    private ConnectivityManager conMgr;
    private TransparentProgressDialog mProgressbar;
    private SharedPreferences mSharedPref;
    private FloatingActionButton hostel_leaveDetails_fab;
    private RecyclerView mHostelLeaveDetailsRv;
    private TextView mNoDataTv;
    private int mStudentEnrollmentID;
    /**
     * Not sent with the request; it is passed only to the adapter.
     */
    private int mAcademicYearId;
    private Activity activity;
    private Context context;

    @Override
    public void onResume() {
        super.onResume();
        loadHostelLeaveDetailsData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The activity is kept for the spinner and alert dialog, while the application context
        // serves preferences, toasts and the API client.
        activity = getActivity();
        context = activity.getApplicationContext();
        super.onActivityCreated(savedInstanceState);
        mSharedPref = context.getSharedPreferences("", 0);
        // Ids are stored as strings, and an absent key gives 0. A stored value that is not a whole
        // number makes Integer.parseInt throw a NumberFormatException here.
        mStudentEnrollmentID = Integer.parseInt(mSharedPref.getString("studentEnrollmentIdKey", "0"));
        mAcademicYearId = Integer.parseInt((mSharedPref.getString("academicyearIdKey", "0")));

        // In the fragment lifecycle this runs before the first onResume, so the views that
        // loadHostelLeaveDetailsData touches are already bound.
        setAddLeaves();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hostel_leave_details, container, false);
        return view;
    }

    private void setAddLeaves() {
        //Floating action button

        hostel_leaveDetails_fab = getView().findViewById(R.id.floating_action_button_hld);
        hostel_leaveDetails_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HostelLeaveDetailsActivity.class);
                startActivity(intent);
            }
        });

        // Built once here and reused by every load; getHostelLeaveDetailsData shows it only when
        // it is not already showing.
        mProgressbar = new TransparentProgressDialog(activity, R.drawable.spinner_loading_imag);

        mHostelLeaveDetailsRv = getView().findViewById(R.id.hostel_leave_details_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mHostelLeaveDetailsRv.setLayoutManager(linearLayoutManager);

        mNoDataTv = getView().findViewById(R.id.no_hld_data_tv);
    }

    private void loadHostelLeaveDetailsData() {

        // Resets to the list before each load so an earlier empty state does not linger, and the
        // response callback picks the final state. With no network only the toast appears and this
        // reset state stays.
        mNoDataTv.setVisibility(View.GONE);
        mHostelLeaveDetailsRv.setVisibility(View.VISIBLE);
        //Checking for Internet Connection
        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            getHostelLeaveDetailsData();

        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();

        }
    }

    private void getHostelLeaveDetailsData() {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }

        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so they may update views.
        ApiInterface apiInterface = ApiClient.getClient1(context).create(ApiInterface.class);
        Call<ArrayList<HostelLeaveDetailsModel>> call = apiInterface.getHostelStudentLeaveDetails(mStudentEnrollmentID, Utility.getSchoolApiKey(context));
        call.enqueue(new Callback<ArrayList<HostelLeaveDetailsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HostelLeaveDetailsModel>> call, Response<ArrayList<HostelLeaveDetailsModel>> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                // Retrofit leaves body() null for a non-2xx reply, so server errors reach the
                // alert branch.
                if (response != null && response.body() != null) {
                    ArrayList<HostelLeaveDetailsModel> hldlist = response.body();
                    // A fresh adapter is made on each non-empty result. An empty list hides the
                    // list and shows the no-data text instead.
                    if (hldlist.size() > 0) {
                        HostelLeaveDetailsAdapter hostelLeaveDetailsAdapter = new HostelLeaveDetailsAdapter(context, hldlist, mAcademicYearId);
                        mHostelLeaveDetailsRv.setAdapter(hostelLeaveDetailsAdapter);
                        mNoDataTv.setVisibility(View.GONE);
                        mHostelLeaveDetailsRv.setVisibility(View.VISIBLE);

                    } else {
                        mNoDataTv.setVisibility(View.VISIBLE);
                        mHostelLeaveDetailsRv.setVisibility(View.GONE);
                    }

                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HostelLeaveDetailsModel>> call, Throwable t) {
                // The spinner is closed on both outcomes, so it does not stay up after the call
                // ends.
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }
}
