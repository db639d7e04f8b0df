/*
 * A form for a hostel student's leave request: the leave type comes from a spinner filled by the
 * server, the from and to dates from date picker dialogs, and the remarks from a text field. init
 * reads the stored student, organisation and user ids, wires the click listeners, prefills both
 * dates with today and fetches the leave types. Saving checks the fields in order, then network
 * connectivity, then posts all values with the school API key; the server's message is shown and
 * the screen closes only when the returned status is 1. The two Calendar fields carry the chosen
 * dates between the dialogs and onDateSet.
 */
package com.dalbenia.bheeramsreedharreddyschool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.model.HostelLeaveTypeModel;
import com.dalbenia.bheeramsreedharreddyschool.model.SavingResponseModel;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiClient;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiInterface;
import com.dalbenia.bheeramsreedharreddyschool.utils.Constants;
import com.dalbenia.bheeramsreedharreddyschool.utils.TransparentProgressDialog;
import com.dalbenia.bheeramsreedharreddyschool.utils.Utility;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HostelLeaveDetailsActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    private DatePickerDialog fromleaveDialog, toleaveDialog;

    private TextView mSaveTv, mCancelTv;

    /**
     * Trimmed text of the two date fields and the remarks, captured on Save and sent by
     * saveLeaveData.
     */
    private String fromLeaveEt, toLeaveEt, remarks;

    private Spinner mLeaveType;

    private Activity activity;

    private EditText mFromLeaveEt, mToLeaveEt, mRemarks;

    private SimpleDateFormat sdf;

    private String studentEnrollmentId, organisationId, userId;

    private TransparentProgressDialog mProgressbar;

    private Context context;

    /**
     * Hold the last chosen from and to dates; each dialog opens on its calendar's date, and the
     * from date becomes the to dialog's minimum.
     */
    private Calendar fromLeaveCalendar = Calendar.getInstance();
    private Calendar toLeaveCalendar = Calendar.getInstance();

    private ConnectivityManager conMgr;

    private ArrayList<HostelLeaveTypeModel> hostelLeaveTypeModelList;
    /**
     * Id of the selected leave type; 0 means the placeholder row or no selection, which Save
     * rejects.
     */
    private int mHostelLeaveId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hostel_leave_details);
        Constants.setAppTheme(getApplicationContext(), getWindow(), getActionBar());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Hostel Student Leave Details");
        // activity and context must be set before init, which reads preferences through context,
        // and before the progress dialog is built on activity.
        activity = HostelLeaveDetailsActivity.this;
        context = getApplicationContext();
        mProgressbar = new TransparentProgressDialog(activity, R.drawable.spinner_loading_imag);
        init();

    }

    private void init() {
        SharedPreferences mSharedPrefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Each stored id falls back to the field's current value, which is still null here, when
        // its key is absent.
        studentEnrollmentId = mSharedPrefs.getString("studentEnrollmentIdKey", studentEnrollmentId);
        organisationId = mSharedPrefs.getString("orgnizationIdKey", organisationId);
        userId = mSharedPrefs.getString("UseridKey", userId);
        mLeaveType = findViewById(R.id.spinner_hostel_leave);
        mFromLeaveEt = findViewById(R.id.edit_from_leave);
        mToLeaveEt = findViewById(R.id.edit_to_leave);
        mRemarks = findViewById(R.id.leave_remark);
        mCancelTv = findViewById(R.id.leave_btn_cancel);
        mSaveTv = findViewById(R.id.leave_btn_save);
        mFromLeaveEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createFromLeaveDialog();
            }
        });
        mToLeaveEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createToleaveDialog();
            }
        });
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromLeaveEt = mFromLeaveEt.getText().toString().trim();
                toLeaveEt = mToLeaveEt.getText().toString().trim();
                remarks = mRemarks.getText().toString().trim();
                // Checks run in the order leave type, from date, to date, remarks; only the first
                // failing one shows a toast, and saveData runs only when all pass. Text that is
                // exactly "null", in any letter case, counts as empty.
                if (mHostelLeaveId != 0) {
                    if (fromLeaveEt != null && fromLeaveEt.length() > 0 && !fromLeaveEt.equalsIgnoreCase("null")) {
                        if (toLeaveEt != null && toLeaveEt.length() > 0 && !toLeaveEt.equalsIgnoreCase("null")) {
                            if (remarks != null && remarks.length() > 0 && !remarks.equalsIgnoreCase("null")) {

                                saveData();

                            } else {
                                Toast.makeText(context, "Please Enter any Remarks", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(context, "Please Select Leave To Date", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(context, "Please Select Leave From Date", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Please Select Leave Type", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Both dates start at today in the "dd MMM yyyy" US-locale form, the same form onDateSet
        // writes and the server receives.
        sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        fromLeaveCalendar = Calendar.getInstance();
        fromLeaveEt = sdf.format(fromLeaveCalendar.getTime());
        mFromLeaveEt.setText(fromLeaveEt);
        toLeaveCalendar = Calendar.getInstance();
        toLeaveEt = sdf.format(toLeaveCalendar.getTime());
        mToLeaveEt.setText(toLeaveEt);
        // The listener is registered before the types arrive, so every later spinner selection,
        // the placeholder included, updates mHostelLeaveId.
        setLeaveTypeData();
        getLeaveTypes();

    }

    private void saveData() {
        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saving goes ahead only when an active network exists and reports itself both available
        // and connected; otherwise a toast asks the user to check the connection and nothing is
        // sent.
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {

            saveLeaveData();

        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveLeaveData() {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        // The keys are the server's form field names; LeaveTypeID is sent as decimal text, and the
        // dates go in the same "dd MMM yyyy" form shown on screen.
        HashMap<String, String> map = new HashMap<>();
        map.put("StudentEnrollmentID", studentEnrollmentId);
        map.put("OrganisationID", organisationId);
        map.put("LeaveTypeID", String.valueOf(mHostelLeaveId));
        map.put("UserID", userId);
        map.put("FromDate", fromLeaveEt);
        map.put("ToDate", toLeaveEt);
        map.put("Remarks", remarks);
        map.put("apikey", Utility.getSchoolApiKey(context));

        Call<SavingResponseModel> call = ApiClient.getClient1(getApplicationContext()).create(ApiInterface.class).saveStudentHostelLeave(map);
        call.enqueue(new Callback<SavingResponseModel>() {
            @Override
            public void onResponse(Call<SavingResponseModel> call, Response<SavingResponseModel> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                // A parsed body means the server answered; its message appears in a dialog that
                // can't be dismissed by tapping outside it.
                if (response != null && response.body() != null) {
                    SavingResponseModel savingResponseModelObj = response.body();
                    final int status = savingResponseModelObj.getStatus();
                    String message = savingResponseModelObj.getMessage();
                    AlertDialog.Builder alertBox = new AlertDialog.Builder(HostelLeaveDetailsActivity.this);
                    alertBox.setMessage(message)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // Status 1 closes the form after OK; any other status leaves
                                    // the entered values on screen.
                                    if (status == 1) {
                                        finish();
                                    }
                                }
                            })
                            .setCancelable(false);
                    alertBox.create().show();
                } else {
                    // An empty or unparsed body gets the same generic alert as a transport failure
                    // in onFailure.
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<SavingResponseModel> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    public void setLeaveTypeData() {

        mLeaveType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter shows, with the placeholder at 0,
                // so position 0 gives id 0 and position n gives the n-th server type. The guard
                // ignores selections made before the list has loaded.
                if (hostelLeaveTypeModelList != null && hostelLeaveTypeModelList.size() > 0) {
                    mHostelLeaveId = hostelLeaveTypeModelList.get(position).getHostelLeaveTypeID();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void getLeaveTypes() {
        if (mProgressbar != null && !mProgressbar.isShowing())
            mProgressbar.show();

        // organisationId must hold a decimal integer, since Integer.parseInt throws on null or
        // other text before any request is made.
        Call<ArrayList<HostelLeaveTypeModel>> call = ApiClient.getClient1(context).create(ApiInterface.class).getHostelLeaveTypes(
                Integer.parseInt(organisationId), Utility.getSchoolApiKey(context));

        call.enqueue(new Callback<ArrayList<HostelLeaveTypeModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HostelLeaveTypeModel>> call, Response<ArrayList<HostelLeaveTypeModel>> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                // A null body leaves the spinner without an adapter and mHostelLeaveId at 0, so
                // Save keeps asking for a leave type.
                if (response.body() != null) {
                    hostelLeaveTypeModelList = response.body();

                    ArrayAdapter<HostelLeaveTypeModel> leaveListAdapter = new ArrayAdapter<HostelLeaveTypeModel>(HostelLeaveDetailsActivity.this,
                            android.R.layout.simple_spinner_item, hostelLeaveTypeModelList);
                    leaveListAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                    // The placeholder is inserted into the list the adapter already wraps, so it
                    // becomes the first spinner row and spinner positions stay aligned with
                    // hostelLeaveTypeModelList.
                    HostelLeaveTypeModel hostelLeaveTypeModel = new HostelLeaveTypeModel();
                    hostelLeaveTypeModel.setLeaveTypeName("-Select Leave Type-");
                    hostelLeaveTypeModel.setHostelLeaveTypeID(0);
                    hostelLeaveTypeModelList.add(0, hostelLeaveTypeModel);
                    mLeaveType.setAdapter(leaveListAdapter);
                    mLeaveType.setSelection(0);
                    // Only the placeholder means the server gave no leave type.
                    if (hostelLeaveTypeModelList.size() == 1) {
                        Toast.makeText(HostelLeaveDetailsActivity.this, "No Leave Type Found", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HostelLeaveTypeModel>> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }


    /**
     * Opens on the current from date with today as the earliest choice, so past dates can't be
     * picked. Each open replaces fromleaveDialog with a new dialog, and onDateSet compares against
     * that reference to tell the dialogs apart.
     */
    public void createFromLeaveDialog() {
        fromleaveDialog = DatePickerDialog.newInstance(this, fromLeaveCalendar.get(Calendar.YEAR),
                fromLeaveCalendar.get(Calendar.MONTH), fromLeaveCalendar.get(Calendar.DAY_OF_MONTH));
        Calendar now = Calendar.getInstance();
        fromleaveDialog.setMinDate(now);
        fromleaveDialog.setThemeDark(false);
        fromleaveDialog.setAccentColor(ContextCompat.getColor(context, R.color.ColorPrimary));
        fromleaveDialog.show(activity.getFragmentManager(), "Datepickerdialog");

    }


    public void createToleaveDialog() {

        toleaveDialog = DatePickerDialog.newInstance(this, toLeaveCalendar.get(Calendar.YEAR),
                toLeaveCalendar.get(Calendar.MONTH), toLeaveCalendar.get(Calendar.DAY_OF_MONTH));
        // The to date can't be earlier than the chosen from date.
        toleaveDialog.setMinDate(fromLeaveCalendar);
        toleaveDialog.setThemeDark(false);
        toleaveDialog.setAccentColor(ContextCompat.getColor(context, R.color.ColorPrimary));
        toleaveDialog.show(activity.getFragmentManager(), "Datepickerdialog");


    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        // Both dialogs report to this same listener, so the dialog reference is what decides which
        // date was picked.
        if (view == fromleaveDialog) {
            fromLeaveCalendar.set(Calendar.YEAR, year);
            fromLeaveCalendar.set(Calendar.MONTH, monthOfYear);
            fromLeaveCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            mFromLeaveEt.setText(sdf.format(fromLeaveCalendar.getTime()));
            // A to dialog that already exists gets the new minimum as well, though
            // createToleaveDialog also sets it on each fresh dialog.
            if (toleaveDialog != null) {
                toleaveDialog.setMinDate(fromLeaveCalendar);
            }
            // Picking a from date also resets the to date to the same day, so the range never ends
            // before it starts; a from date moved to the 12th while the to date was the 10th
            // leaves both on the 12th.
            setToDate(year, monthOfYear, dayOfMonth);
        } else if (view == toleaveDialog) {
            setToDate(year, monthOfYear, dayOfMonth);
        }
    }

    /**
     * Writes the day into toLeaveCalendar, keeping its time of day, and shows it in the to field.
     */
    private void setToDate(int year, int monthOfYear, int dayOfMonth) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        toLeaveCalendar.set(Calendar.YEAR, year);
        toLeaveCalendar.set(Calendar.MONTH, monthOfYear);
        toLeaveCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        mToLeaveEt.setText(sdf.format(toLeaveCalendar.getTime()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home acts like the back button, and returning true marks the event as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
