/*
 * Shows a student's hostel attendance records for a chosen timing and date range.
 * onActivityCreated reads ids from shared preferences, binds the views, fills both date fields
 * with today's date in "dd MMM yyyy" form, attaches the spinner listener and then fetches the
 * timings. The timings response fills the spinner with an "All" entry (id 0) in front, and the
 * spinner's selection starts the first attendance load. Picking a date in either picker goes
 * through onDateSet, which updates the calendars and text fields and reloads. Every load reads the
 * shared fields mHostelAttendanceId, fromAttendanceEt and toAttendanceEt, checks connectivity, and
 * then shows either the returned list or the no-data message.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.adapter.HostelAttendanceAdapter;
import com.dalbenia.bheeramsreedharreddyschool.model.HostelAttendanceModel;
import com.dalbenia.bheeramsreedharreddyschool.model.HostelAttendanceTimingModel;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiClient;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiInterface;
import com.dalbenia.bheeramsreedharreddyschool.utils.TransparentProgressDialog;
import com.dalbenia.bheeramsreedharreddyschool.utils.Utility;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HostelAttendanceFragment extends Fragment implements DatePickerDialog.OnDateSetListener {

    private Spinner timingSpinner;
    private TextView mNoDataTv;
    private RecyclerView mHostelStudentAttendancerv;
    private EditText mFromAttendanceEt, mToAttendanceEt;
    /**
     * Formatted date strings that mirror the two text fields; they are sent to the server exactly
     * as displayed.
     */
    private String fromAttendanceEt, toAttendanceEt;
    private Context context;
    private SimpleDateFormat sdf;
    private Activity activity;
    /**
     * Hold the picked dates. They give each picker its starting day, and the from calendar is also
     * the to picker's minimum.
     */
    private Calendar fromAttendanceCalendar = Calendar.getInstance(),
            toAttendanceCalendar = Calendar.getInstance();
    private DatePickerDialog fromAttendanceDialog, toAttendanceDialog;
    private ArrayList<HostelAttendanceTimingModel> hostelAttendanceTimingModelList;
    private ArrayList<HostelAttendanceModel> hostelAttendanceModelList;
    private TransparentProgressDialog mProgressbar;
    private int mStudentEnrollmentID, mAcademicYearId, mBranchId, mOrgId;
    /**
     * -1 means no timing has been chosen yet, and every load is guarded by a check for a value
     * above -1. Once a spinner selection arrives it is 0 ("All") or a server timing id.
     */
    private int mHostelAttendanceId = -1;
    private SharedPreferences mSharedPref;
    private ConnectivityManager conMgr;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        activity = getActivity();
        context = activity.getApplicationContext();
        super.onActivityCreated(savedInstanceState);

        mSharedPref = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // The ids are stored as strings and parsed here. The "0" default parses to 0, and a stored
        // non-numeric string would throw NumberFormatException.
        mStudentEnrollmentID = Integer.parseInt(mSharedPref.getString("studentEnrollmentIdKey", "0"));
        mAcademicYearId = Integer.parseInt(mSharedPref.getString("academicyearIdKey", "0"));
        mBranchId = Integer.parseInt(mSharedPref.getString("BranchIdKey", "0"));
        mOrgId = Integer.parseInt(mSharedPref.getString("orgnizationIdKey", "0"));

        mProgressbar = new TransparentProgressDialog(activity, R.drawable.spinner_loading_imag);
        // getView() returns the layout inflated in onCreateView, which the fragment lifecycle runs
        // before onActivityCreated.
        timingSpinner = (Spinner) getView().findViewById(R.id.spinner_hostel_attendance);
        mFromAttendanceEt = (EditText) getView().findViewById(R.id.edit_from_attendance);
        mToAttendanceEt = (EditText) getView().findViewById(R.id.edit_to_attendance);
        mNoDataTv = (TextView) getView().findViewById(R.id.no_ha_data_tv);

        mFromAttendanceEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createFromAttendanceDialog();
            }
        });

        mToAttendanceEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createToAttendanceDialog();
            }
        });

        mHostelStudentAttendancerv = (RecyclerView) getView().findViewById(R.id.hostel_attendance_details_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mHostelStudentAttendancerv.setLayoutManager(linearLayoutManager);

        // setToDate uses the same pattern, so both date strings share one format for display and
        // for the request.
        sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        fromAttendanceCalendar = Calendar.getInstance();
        fromAttendanceEt = sdf.format(fromAttendanceCalendar.getTime());
        mFromAttendanceEt.setText(fromAttendanceEt);

        toAttendanceCalendar = Calendar.getInstance();
        toAttendanceEt = sdf.format(toAttendanceCalendar.getTime());
        mToAttendanceEt.setText(toAttendanceEt);

        // The listener is attached before the timings are fetched, so the selection that follows
        // setting the adapter triggers the first attendance load.
        setAttendanceTimingData();
        getAttendanceTiming();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hostel_attendance, container, false);
    }

    public void setAttendanceTimingData() {

        timingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Ignores selections that arrive before the timings list exists or while it is
                // empty.
                if (hostelAttendanceTimingModelList != null && hostelAttendanceTimingModelList.size() > 0) {
                    // The spinner position indexes the same list the adapter was built from, so
                    // position 0 is the "All" entry with id 0.
                    mHostelAttendanceId = hostelAttendanceTimingModelList.get(position).getHostelAttendanceTimingID();

                    if (mHostelAttendanceId > -1 && fromAttendanceEt != null && toAttendanceEt != null) {
                        loadHostelStudentAttendance();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void getAttendanceTiming() {
        // Shows the progress dialog only if it is not already up, so overlapping calls do not show
        // it twice.
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }

        ApiInterface apiInterface = ApiClient.getClient1(context).create(ApiInterface.class);
        apiInterface.getHostelAttendanceTimings(mStudentEnrollmentID, mAcademicYearId, Utility.getSchoolApiKey(context)).enqueue(new Callback<ArrayList<HostelAttendanceTimingModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HostelAttendanceTimingModel>> call, Response<ArrayList<HostelAttendanceTimingModel>> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }

                if (response.body() != null) {
                    // The response list itself gets the "All" entry inserted and becomes the
                    // spinner adapter's backing list.
                    hostelAttendanceTimingModelList = response.body();

                    // "All" entry with id 0 is placed first in the spinner
                    HostelAttendanceTimingModel hostelAttendanceTimingModel = new HostelAttendanceTimingModel();
                    hostelAttendanceTimingModel.setAttendanceTimingName("All");
                    hostelAttendanceTimingModel.setHostelAttendanceTimingID(0);
                    hostelAttendanceTimingModelList.add(0, hostelAttendanceTimingModel);
                    // ArrayAdapter labels each row with the item's toString().
                    ArrayAdapter<HostelAttendanceTimingModel> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, hostelAttendanceTimingModelList);
                    adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                    timingSpinner.setAdapter(adapter);

                    if (hostelAttendanceTimingModelList.size() == 0) {
                        Toast.makeText(context, "No Leave Type Found", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HostelAttendanceTimingModel>> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                // No alert once the screen has gone, since its window is no longer there.
                if (isAdded()) {
                    Utility.showAlertDialog(activity);
                }
            }
        });
    }

    public void createFromAttendanceDialog() {

        // The picker opens on the current from date. Calendar.MONTH is zero-based, and so is the
        // month the picker reports back.
        fromAttendanceDialog = DatePickerDialog.newInstance(this, fromAttendanceCalendar.get(Calendar.YEAR),
                fromAttendanceCalendar.get(Calendar.MONTH), fromAttendanceCalendar.get(Calendar.DAY_OF_MONTH));
        Calendar calendar = Calendar.getInstance();

        // Today is the latest selectable day, so no future date can be picked.
        fromAttendanceDialog.setMaxDate(calendar);
        fromAttendanceDialog.setThemeDark(false);
        fromAttendanceDialog.setAccentColor(ContextCompat.getColor(context, R.color.ColorPrimary));
        fromAttendanceDialog.show(activity.getFragmentManager(), "Datepickerdialog");
    }

    public void createToAttendanceDialog() {

        toAttendanceDialog = DatePickerDialog.newInstance(this, toAttendanceCalendar.get(Calendar.YEAR),
                toAttendanceCalendar.get(Calendar.MONTH), toAttendanceCalendar.get(Calendar.DAY_OF_MONTH));
        Calendar calendar = Calendar.getInstance();

        toAttendanceDialog.setMaxDate(calendar);
        // The to picker cannot go earlier than the from date. For example, with the from date on
        // the 10th, the 9th is disabled.
        toAttendanceDialog.setMinDate(fromAttendanceCalendar);
        toAttendanceDialog.setThemeDark(false);
        toAttendanceDialog.setAccentColor(ContextCompat.getColor(context, R.color.ColorPrimary));
        toAttendanceDialog.show(activity.getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Both pickers report to this fragment, so the dialog instance tells which date was
        // changed.
        if (view == fromAttendanceDialog) {

            // monthOfYear is zero-based like Calendar.MONTH and is stored without adjustment.
            // Picking 5 March arrives as monthOfYear 2 and formats as "05 Mar" followed by the
            // year.
            fromAttendanceCalendar.set(Calendar.YEAR, year);
            fromAttendanceCalendar.set(Calendar.MONTH, monthOfYear);
            fromAttendanceCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            fromAttendanceEt = sdf.format(fromAttendanceCalendar.getTime());
            mFromAttendanceEt.setText(fromAttendanceEt);
            // A new from date pulls the to date to the same day and reloads. The to picker's
            // bounds are moved only once it has been created.
            if (toAttendanceDialog != null) {

                toAttendanceDialog.setMinDate(fromAttendanceCalendar);
                Calendar calendar = Calendar.getInstance();
                toAttendanceDialog.setMaxDate(calendar);
            }
            // The to date is set to the new from date, so the range becomes a single day until the
            // to date is picked again.
            setToDate(year, monthOfYear, dayOfMonth);

            // Before the timings arrive and a selection is made, the id is still -1, so only the
            // fields update and nothing is loaded.
            if (mHostelAttendanceId > -1 && fromAttendanceEt != null && toAttendanceEt != null) {
                loadHostelStudentAttendance();
            }
        } else {
            if (view == toAttendanceDialog) {

                setToDate(year, monthOfYear, dayOfMonth);
                if (mHostelAttendanceId > -1 && fromAttendanceEt != null && toAttendanceEt != null) {
                    loadHostelStudentAttendance();
                }
            }
        }
    }

    private void setToDate(int year, int monthOfYear, int dayOfMonth) {
        // A local formatter with the same pattern as the field, so the to date's text matches the
        // from date's format.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        toAttendanceCalendar.set(Calendar.YEAR, year);
        toAttendanceCalendar.set(Calendar.MONTH, monthOfYear);
        toAttendanceCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        toAttendanceEt = sdf.format(toAttendanceCalendar.getTime());
        mToAttendanceEt.setText(toAttendanceEt);
    }

    private void loadHostelStudentAttendance() {

        conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Loads only while an active network is available and connected. Otherwise a toast is
        // shown and the current list stays on screen.
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            getHostelStudentAttendanceData();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void getHostelStudentAttendanceData() {
        // Resets the views before the request so a no-data message left by an earlier load is
        // hidden while this one runs.
        mNoDataTv.setVisibility(View.GONE);
        mHostelStudentAttendancerv.setVisibility(View.VISIBLE);

        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }

        ApiInterface apiInterface = ApiClient.getClient1(context).create(ApiInterface.class);
        // The arguments are passed by position and must match the parameter order of
        // getHostelStudentAttendance. Both dates go as "dd MMM yyyy" text.
        apiInterface.getHostelStudentAttendance(mStudentEnrollmentID, mAcademicYearId, mOrgId, mBranchId,
                mHostelAttendanceId, Utility.getSchoolApiKey(context), fromAttendanceEt, toAttendanceEt).enqueue(new Callback<ArrayList<HostelAttendanceModel>>() {

            @Override
            public void onResponse(Call<ArrayList<HostelAttendanceModel>> call, Response<ArrayList<HostelAttendanceModel>> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }

                // Retrofit gives a null body for a non-success HTTP status, so that case falls
                // through to the alert.
                if (response != null && response.body() != null) {
                    ArrayList<HostelAttendanceModel> hostelAttendanceModelList = response.body();

                    if (hostelAttendanceModelList.size() > 0) {
                        mNoDataTv.setVisibility(View.GONE);
                        mHostelStudentAttendancerv.setVisibility(View.VISIBLE);
                        // Each response builds a new adapter, so the previous list is replaced
                        // instead of added to.
                        HostelAttendanceAdapter hostelAttendanceAdapter = new HostelAttendanceAdapter(context, hostelAttendanceModelList,
                                mAcademicYearId);
                        mHostelStudentAttendancerv.setAdapter(hostelAttendanceAdapter);
                    } else {
                        // An empty result hides the list and shows the no-data message instead.
                        mNoDataTv.setVisibility(View.VISIBLE);
                        mHostelStudentAttendancerv.setVisibility(View.GONE);
                    }
                } else {
                    if (isAdded()) {
                        Utility.showAlertDialog(activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HostelAttendanceModel>> call, Throwable t) {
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
        if (mProgressbar != null && mProgressbar.isShowing()) {
            mProgressbar.dismiss();
        }
        super.onDestroy();
    }
}
