/*
 * Lists the student's hostel gate pass requests and offers a floating button that opens
 * HostelStudentGatepassActivity. onActivityCreated reads the ids from shared preferences and binds
 * the views through setUpIds. onResume then reloads the list each time the screen becomes active,
 * including on return from that activity. Each load checks connectivity, requests the records by
 * organization, branch, year and enrollment, and shows either the list or the no-data message with
 * the button.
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
import com.dalbenia.bheeramsreedharreddyschool.activity.HostelStudentGatepassActivity;
import com.dalbenia.bheeramsreedharreddyschool.adapter.HostelGatepassAdapter;
import com.dalbenia.bheeramsreedharreddyschool.model.HostelGatepassModel;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiClient;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiInterface;
import com.dalbenia.bheeramsreedharreddyschool.utils.TransparentProgressDialog;
import com.dalbenia.bheeramsreedharreddyschool.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HostelGatepassFragment extends Fragment {
    private FloatingActionButton hostel_Gatepass_fab;
    private Context context;
    private Activity activity;
    private TextView mNoDataTv;
    private RecyclerView mHostelGatepassRv;
    private TransparentProgressDialog mProgressbar;
    private int mStudentEnrollmentID, mAcademicYearId, mBranchId, mOrgId;
    private SharedPreferences mSharedPref;
    private ConnectivityManager conMgr;

    @Override
    public void onResume() {
        super.onResume();
        // Depends on setUpIds having bound the views. The fragment lifecycle runs
        // onActivityCreated before the first onResume.
        loadOnlineAssignmentsData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        context = activity.getApplicationContext();
        setHasOptionsMenu(true);

        mSharedPref = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Stored as strings. The "0" default parses to 0, and a stored non-numeric value would
        // throw NumberFormatException.
        mStudentEnrollmentID = Integer.parseInt(mSharedPref.getString("studentEnrollmentIdKey", "0"));
        mAcademicYearId = Integer.parseInt(mSharedPref.getString("academicyearIdKey", "0"));
        mBranchId = Integer.parseInt(mSharedPref.getString("BranchIdKey", "0"));
        mOrgId = Integer.parseInt(mSharedPref.getString("orgnizationIdKey", "0"));

        setUpIds();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hostel_gatepass, container, false);
    }

    private void setUpIds() {
        hostel_Gatepass_fab = (FloatingActionButton) getView().findViewById(R.id.floating_action_button_hg);
        hostel_Gatepass_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // startActivity here is the fragment's own method, so the screen opens through the
                // host activity. When the user comes back, onResume reloads the list.
                Intent intent = new Intent(context, HostelStudentGatepassActivity.class);
                startActivity(intent);
            }
        });

        mProgressbar = new TransparentProgressDialog(activity, R.drawable.spinner_loading_imag);
        mHostelGatepassRv = (RecyclerView) getView().findViewById(R.id.hostel_gatepass_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mHostelGatepassRv.setLayoutManager(linearLayoutManager);

        mNoDataTv = (TextView) getView().findViewById(R.id.no_hg_data_tv);
    }

    private void loadOnlineAssignmentsData() {
        mNoDataTv.setVisibility(View.GONE);
        // The button is hidden while a load runs and is shown again only when the server returns
        // an empty list.
        hostel_Gatepass_fab.setVisibility(View.GONE);
        mHostelGatepassRv.setVisibility(View.VISIBLE);

        conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no connection the views keep the state set just above: the list is visible but
        // unchanged and the button is hidden.
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            getOnlineAssignmentsData();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void getOnlineAssignmentsData() {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }

        ApiInterface apiInterface = ApiClient.getClient1(context).create(ApiInterface.class);
        // The argument order (organization, branch, year, enrollment) differs from the attendance
        // call and must match this interface method's parameters.
        apiInterface.getHostelStudentGatePassRequests(mOrgId, mBranchId, mAcademicYearId,
                mStudentEnrollmentID, Utility.getSchoolApiKey(context)).enqueue(new Callback<ArrayList<HostelGatepassModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HostelGatepassModel>> call, Response<ArrayList<HostelGatepassModel>> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if (response != null && response.body() != null) {
                    ArrayList<HostelGatepassModel> hostelGatepassModelList = response.body();
                    // A non-empty result replaces the adapter and hides both the no-data message
                    // and the button.
                    if (hostelGatepassModelList.size() > 0) {
                        HostelGatepassAdapter hostelGatepassAdapter = new HostelGatepassAdapter(context, hostelGatepassModelList, mAcademicYearId);
                        mHostelGatepassRv.setAdapter(hostelGatepassAdapter);

                        mNoDataTv.setVisibility(View.GONE);
                        hostel_Gatepass_fab.setVisibility(View.GONE);
                        mHostelGatepassRv.setVisibility(View.VISIBLE);
                    } else {

                        // An empty result shows the no-data message and the button in place of the
                        // list.
                        mNoDataTv.setVisibility(View.VISIBLE);
                        hostel_Gatepass_fab.setVisibility(View.VISIBLE);
                        mHostelGatepassRv.setVisibility(View.GONE);
                    }
                } else {
                    // A null body, as Retrofit gives for a non-success status, shows the alert and
                    // leaves the views as they were reset.
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HostelGatepassModel>> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }
}
