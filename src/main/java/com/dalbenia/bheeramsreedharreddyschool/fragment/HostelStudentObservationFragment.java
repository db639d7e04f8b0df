/*
 * Lists hostel observations recorded for the current student in a vertical RecyclerView, with an
 * empty-state text when there are none. onActivityCreated reads four ids from shared preferences
 * and binds the spinner, list and text. Each onResume then checks connectivity and starts the
 * asynchronous fetch. The Retrofit callback closes the spinner and shows the list, the empty-state
 * text or an alert, and it skips the alert once the fragment is no longer added. onDestroy closes
 * a spinner that is still open when the screen goes away.
 */
package com.dalbenia.bheeramsreedharreddyschool.fragment;

import android.app.Activity;
import android.content.Context;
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

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.adapter.HostelStudentObservationAdapter;
import com.dalbenia.bheeramsreedharreddyschool.model.HostelStudentObservationModel;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiClient;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiInterface;
import com.dalbenia.bheeramsreedharreddyschool.utils.TransparentProgressDialog;
import com.dalbenia.bheeramsreedharreddyschool.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HostelStudentObservationFragment extends Fragment {

    private ConnectivityManager conMgr;
    private TextView mNoDataTv;
    private TransparentProgressDialog mProgressbar;
    private SharedPreferences mSharedPref;
    private RecyclerView mHostelStudentObservationRv;
    private int mStudentEnrollmentID;
    /**
     * All three are sent with the observation request along with the enrollment id, and the
     * academic year id is also handed to the adapter.
     */
    private int mAcademicYearId, mBranchId, mOrgId;
    private Activity activity;
    private Context context;

    @Override
    public void onResume() {
        super.onResume();
        loadHostelStudentObservationData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        activity = getActivity();
        // The application context serves preferences, toasts and the API client, while the
        // activity reference is kept for the spinner and alert.
        context = activity.getApplicationContext();
        super.onActivityCreated(savedInstanceState);
        mSharedPref = context.getSharedPreferences("", 0);
        // Each id falls back to "0" when its key is absent. Any other non-numeric stored value
        // makes Integer.parseInt throw, which stops setup.
        mStudentEnrollmentID = Integer.parseInt(mSharedPref.getString("studentEnrollmentIdKey", "0"));
        mAcademicYearId = Integer.parseInt((mSharedPref.getString("academicyearIdKey", "0")));
        mBranchId = Integer.parseInt((mSharedPref.getString("BranchIdKey", "0")));
        mOrgId = Integer.parseInt((mSharedPref.getString("orgnizationIdKey", "0")));
        mProgressbar = new TransparentProgressDialog(activity, R.drawable.spinner_loading_imag);
        // Views are bound here because getView() is only non-null once onCreateView has returned
        // its layout, and onActivityCreated runs after that.
        mHostelStudentObservationRv = getView().findViewById(R.id.hostel_student_observation_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mHostelStudentObservationRv.setLayoutManager(linearLayoutManager);
        mNoDataTv = getView().findViewById(R.id.no_hso_data_tv);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hostel_student_observation, container, false);
        return view;
    }

    private void loadHostelStudentObservationData() {
        // Reset to the list before each attempt. If the network check fails, only a toast appears
        // and this state stays.
        mNoDataTv.setVisibility(View.GONE);
        mHostelStudentObservationRv.setVisibility(View.VISIBLE);
        //Checking for Internet Connection
        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, and the && chain stops there before
        // isAvailable or isConnected is called.
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            getHostelStudentObservationData();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }


    private void getHostelStudentObservationData() {
        // The guard stops a spinner that is already up from being shown again, for example on a
        // resume while an earlier call is still in flight.
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }

        ApiInterface apiInterface = ApiClient.getClient1(context).create(ApiInterface.class);
        // The organisation id goes before the branch id in this call, the reverse of their order
        // in the field declaration.
        Call<ArrayList<HostelStudentObservationModel>> call = apiInterface.getHostelStudentObservations(mStudentEnrollmentID, mAcademicYearId, mOrgId, mBranchId, Utility.getSchoolApiKey(context));
        call.enqueue(new Callback<ArrayList<HostelStudentObservationModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HostelStudentObservationModel>> call, Response<ArrayList<HostelStudentObservationModel>> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                // body() is null for a non-2xx reply, so server errors take the alert branch.
                if (response != null && response.body() != null) {
                    ArrayList<HostelStudentObservationModel> hostelStudentObservationList = response.body();
                    // Each non-empty result gets a fresh adapter. An empty list shows the no-data
                    // text in place of the list.
                    if (hostelStudentObservationList.size() > 0) {
                        HostelStudentObservationAdapter hostelStudentObservationAdapter = new HostelStudentObservationAdapter(context, hostelStudentObservationList, mAcademicYearId);
                        mHostelStudentObservationRv.setAdapter(hostelStudentObservationAdapter);
                        mNoDataTv.setVisibility(View.GONE);
                        mHostelStudentObservationRv.setVisibility(View.VISIBLE);
                    } else {
                        mNoDataTv.setVisibility(View.VISIBLE);
                        mHostelStudentObservationRv.setVisibility(View.GONE);
                    }
                } else {
                    // No alert once the screen has gone, since its window is no longer there.
                    if (isAdded()) {
                        Utility.showAlertDialog(activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HostelStudentObservationModel>> call, Throwable t) {
                // The spinner is closed whether or not the fragment is still added; only the alert
                // depends on isAdded().
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if (isAdded()) {
                    Utility.showAlertDialog(activity);
                }
            }
        });
    }

    /**
     * The spinner lives in the activity's window, so it closes with the screen rather than on an
     * answer that lands after the screen has gone.
     */
    @Override
    public void onDestroy() {
        // The isShowing check leaves alone a spinner that a callback has already closed.
        if (mProgressbar != null && mProgressbar.isShowing()) {
            mProgressbar.dismiss();
        }
        super.onDestroy();
    }
}
