/*
 * Lets a parent request a hostel gate pass for a student in two network steps: a send-OTP call to
 * the parent's phone, then a validate-and-save call that submits the request together with the
 * OTP. init reads the student's ids and the parents' phone numbers from shared preferences, wires
 * the date, time and button listeners, and pre-fills all four date and time fields with the
 * current moment. The Send OTP handler copies the form into member fields. Those same fields, plus
 * the request id returned by the first call, are what the save call submits later. Two Calendar
 * fields carry the chosen from and to moments, seed the pickers and receive their results through
 * the shared onDateSet and onTimeSet callbacks.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.model.Model;
import com.dalbenia.bheeramsreedharreddyschool.model.SavingResponseModel;
import com.dalbenia.bheeramsreedharreddyschool.model.SendOTPResponseModel;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiClient;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiInterface;
import com.dalbenia.bheeramsreedharreddyschool.utils.Constants;
import com.dalbenia.bheeramsreedharreddyschool.utils.TransparentProgressDialog;
import com.dalbenia.bheeramsreedharreddyschool.utils.Utility;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * HostelStudentGatepassActivity to apply Student GatePass
 * */
public class HostelStudentGatepassActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Form inputs; their text reaches the String fields below only when Send OTP is pressed.
     */
    private EditText mReasonFSendingEt;
    private EditText mFromDateEt;
    private EditText mToDateEt;
    private EditText mFromTimeEt;
    private EditText mToTimrEt;
    private Spinner modeOfJourneySpinner;
    private Button mSendOtp;
    private Button mSave;

    /**
     * Snapshot of the form taken by the Send OTP handler, with dates and times also defaulted in
     * init. The save call sends these values, not what the views show at save time, so edits made
     * after sending the OTP are not included.
     */
    private String mReasonFSendingRqst;
    /**
     * Ids read from shared preferences in init and passed with both web calls.
     */
    private String studentEnrollmentId;
    private String organisationId;
    private String branchId;
    private String academicYearId;
    private String userId;
    private String mFromDate;
    private String mToDate;
    private String mFromTime;
    private String mToTime;
    private String modeOfJourneySpinnerS;
    private int noOfDays;
    /**
     * Id returned by the send-OTP call. A value above 0 reveals the OTP section, and the save call
     * sends it back to tie the OTP to this request.
     */
    private int requestforHostelStudentGatePassID;

    private Activity activity;
    private TransparentProgressDialog mProgressbar;

    private Context context;
    private ConnectivityManager conMgr;

    private DatePickerDialog fromDateDialog;
    private DatePickerDialog toDateDialog;

    private TimePickerDialog fromTimePickerDialog;
    private TimePickerDialog toTimePickerDialog;

    /**
     * Each holds both a date and a time of day for one end of the pass. onDateSet writes the date
     * part, onTimeSet the time part, and the pickers open at whatever these hold.
     */
    private Calendar fromDateCalendar = Calendar.getInstance();
    private Calendar toDateCalendar = Calendar.getInstance();
    /**
     * Tells the shared onTimeSet which calendar and field to update; the time field click
     * listeners set it just before showing their picker.
     */
    private boolean isFromTime = false;

    /**
     * Backs the journey spinner; setSpinnerData fills it once.
     */
    private ArrayList<Model> modeOfJourney = new ArrayList<>();
    private LinearLayout otpLL;
    private EditText mPutOTPEt;

    /**
     * Father's number if usable, else mother's, else empty; empty hides the Send OTP button.
     */
    private String phoneNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hostel_student_gatepass);
        Constants.setAppTheme(getApplicationContext(), getWindow(), getActionBar());
        // Enables the Up arrow, which onOptionsItemSelected turns into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("Hostel Student Gate Pass Entry");
        activity = this;
        // The application context serves toasts, preferences and system services, while the
        // progress and alert dialogs are built on the activity because they need a window.
        context = getApplicationContext();
        mProgressbar = new TransparentProgressDialog(activity, R.drawable.spinner_loading_imag);

        // init must run after setContentView because it looks up views by id.
        init();
    }


    /*
     * method to initialize views and other things
     * */
    private void init() {
        // Each id below falls back to the field's current value, which is still null on this first
        // call, so a missing key leaves that id null in both requests.
        SharedPreferences mSharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String fatherContactNo = mSharedPreferences.getString("Father_phone", "");
        String motherContactNo = mSharedPreferences.getString("Mother_phone", "");
        studentEnrollmentId = mSharedPreferences.getString("studentEnrollmentIdKey", studentEnrollmentId);
        organisationId = mSharedPreferences.getString("orgnizationIdKey", organisationId);
        branchId = mSharedPreferences.getString("BranchIdKey", branchId);
        academicYearId = mSharedPreferences.getString("academicyearIdKey", academicYearId);
        userId = mSharedPreferences.getString("UseridKey", userId);

        mReasonFSendingEt = (EditText) findViewById(R.id.edt_sending_request);

        mFromDateEt = (EditText) findViewById(R.id.edit_from_date);
        mToDateEt = (EditText) findViewById(R.id.edit_to_date);

        mFromTimeEt = (EditText) findViewById(R.id.edit_from_time);
        mToTimrEt = (EditText) findViewById(R.id.edit_to_time);
        modeOfJourneySpinner = (Spinner) findViewById(R.id.spinner_hg);
        mSendOtp = (Button) findViewById(R.id.send_otp);
        otpLL = (LinearLayout) findViewById(R.id.otp_ll);
        // The OTP entry section stays hidden until a send-OTP response carries a request id above
        // 0.
        otpLL.setVisibility(View.GONE);

        mSave = (Button) findViewById(R.id.validate_and_save);
        mPutOTPEt = (EditText) findViewById(R.id.put_otp);

        // to open calendar
        mFromDateEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createFromDateDialog();
            }
        });
        mToDateEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createToDateDialog();
            }
        });
        mFromTimeEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFromTime = true;
                createFromTimePickerDialog();
            }
        });
        mToTimrEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFromTime = false;
                createToTimePickerDialog();
            }
        });

        setSpinnerData();

        phoneNumber = "";
        // An empty stored number counts as missing, and so does the literal string "null".
        if (fatherContactNo != null && fatherContactNo.length() > 0 && !fatherContactNo.equalsIgnoreCase("null")) {
            phoneNumber = fatherContactNo;
        } else if (motherContactNo != null && motherContactNo.length() > 0 && !motherContactNo.equalsIgnoreCase("null")) {
            phoneNumber = motherContactNo;
        }

        if (phoneNumber.length() > 0) {
            mSendOtp.setVisibility(View.VISIBLE);
        } else {
            mSendOtp.setVisibility(View.GONE);
        }

        // send otp
        mSendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the form into member fields; validateAndSaveHostelGatePassRequests later
                // sends exactly these values.
                mFromDate = mFromDateEt.getText().toString().trim();
                mToDate = mToDateEt.getText().toString().trim();

                mFromTime = mFromTimeEt.getText().toString().trim();
                mToTime = mToTimrEt.getText().toString().trim();
                // The selected Model's toString is what gets sent as ModeOfJourney, not its
                // numeric value.
                modeOfJourneySpinnerS = modeOfJourneySpinner.getSelectedItem().toString().trim();
                mReasonFSendingRqst = mReasonFSendingEt.getText().toString().trim();

                // All six values must be non-empty to send the OTP. Otherwise the else-if chain
                // reports only the first empty one, in the order from date, to date, from time, to
                // time, mode, reason. For example, an empty to time and an empty reason show only
                // the To Time toast.
                if (mFromDate.length() > 0 && mToDate.length() > 0 && mFromTime.length() > 0 && mToTime.length() > 0
                        && modeOfJourneySpinnerS.length() > 0 && mReasonFSendingRqst.length() > 0) {
                    sendOTP();
                } else if (mFromDate.length() == 0) {
                    Toast.makeText(context, "Please Select From Date", Toast.LENGTH_SHORT).show();
                } else if (mToDate.length() == 0) {
                    Toast.makeText(context, "Please Select To Date", Toast.LENGTH_SHORT).show();
                } else if (mFromTime.length() == 0) {
                    Toast.makeText(context, "Please Select From Time", Toast.LENGTH_SHORT).show();
                } else if (mToTime.length() == 0) {
                    Toast.makeText(context, "Please Select To Time", Toast.LENGTH_SHORT).show();
                } else if (modeOfJourneySpinnerS.length() == 0) {
                    Toast.makeText(context, "Please Select Mode Of Journey", Toast.LENGTH_SHORT).show();
                } else if (mReasonFSendingRqst.length() == 0) {
                    Toast.makeText(context, "Please Enter any Reason for Sending Request", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Saving checks only the OTP here; the form values come from the snapshot taken when Send
        // OTP was pressed.
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });

        // Prefills both date fields with today as a two-digit day, a three-letter US-English month
        // and a four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        fromDateCalendar = Calendar.getInstance();
        mFromDate = sdf.format(fromDateCalendar.getTime());
        mFromDateEt.setText(mFromDate);
        toDateCalendar = Calendar.getInstance();
        mToDate = sdf.format(toDateCalendar.getTime());
        mToDateEt.setText(mToDate);

        // Prefills both time fields with the current time on a 12-hour clock, so 14:05 shows as
        // 02:05 PM. The calendars are replaced again here with the current moment, so the pickers
        // open at what the fields show.
        SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm a", Locale.US);
        fromDateCalendar = Calendar.getInstance();
        mFromTime = sdfTime.format(fromDateCalendar.getTime());
        mFromTimeEt.setText(mFromTime);
        toDateCalendar = Calendar.getInstance();
        mToTime = sdfTime.format(toDateCalendar.getTime());
        mToTimrEt.setText(mToTime);
    }


    /*
     * method to validate otp before saving values
     * */
    private void validate() {
        // Only a trimmed length of exactly 6 passes: "12345" and "1234567" both get the toast. The
        // characters themselves are not checked here and are sent as entered.
        String putOTP = mPutOTPEt.getText().toString().trim();
        if (putOTP.length() == 6) {
            validateOTP(putOTP);
        } else {

            Toast.makeText(context, "Please Enter Valid OTP", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds the spinner's five journey modes, each a Model pairing a label with a value from 1 to
     * 5. ArrayAdapter displays each item through its toString.
     */
    private void setSpinnerData() {

        // 1.Bus ,2.Car ,3.Train,4.Bike,5.Flight
        Model m = new Model();
        m.setText("Bus");
        m.setValue(1);
        modeOfJourney.add(m);

        m = new Model();
        m.setText("Car");
        m.setValue(2);
        modeOfJourney.add(m);

        m = new Model();
        m.setText("Train");
        m.setValue(3);
        modeOfJourney.add(m);

        m = new Model();
        m.setText("Bike");
        m.setValue(4);
        modeOfJourney.add(m);

        m = new Model();
        m.setText("Flight");
        m.setValue(5);
        modeOfJourney.add(m);

        ArrayAdapter<Model> dataAdapter = new ArrayAdapter<Model>(this,
                android.R.layout.simple_spinner_item, modeOfJourney);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modeOfJourneySpinner.setAdapter(dataAdapter);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow arrives as android.R.id.home and behaves like the back button; other items
        // get the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Opens the from-date picker at fromDateCalendar's date, with today as the earliest choosable
     * date.
     */
    public void createFromDateDialog() {
        fromDateDialog = DatePickerDialog.newInstance(this,
                fromDateCalendar.get(Calendar.YEAR),
                fromDateCalendar.get(Calendar.MONTH),
                fromDateCalendar.get(Calendar.DAY_OF_MONTH)
        );
        fromDateDialog.setMinDate(Calendar.getInstance());
        fromDateDialog.setThemeDark(false);
        fromDateDialog.setAccentColor(ContextCompat.getColor(context, R.color.ColorPrimary));
        fromDateDialog.show(activity.getFragmentManager(), "Datepickerdialog");
    }


    /**
     * Opens the to-date picker at toDateCalendar's date. The earliest choosable date is whatever
     * fromDateCalendar holds when the picker opens, so a to date before the from date cannot be
     * picked here.
     */
    public void createToDateDialog() {
        toDateDialog = DatePickerDialog.newInstance(this,
                toDateCalendar.get(Calendar.YEAR),
                toDateCalendar.get(Calendar.MONTH),
                toDateCalendar.get(Calendar.DAY_OF_MONTH)
        );
        toDateDialog.setMinDate(fromDateCalendar);
        toDateDialog.setThemeDark(false);
        toDateDialog.setAccentColor(ContextCompat.getColor(context, R.color.ColorPrimary));
        toDateDialog.show(activity.getFragmentManager(), "Datepickerdialog");
    }


    /**
     * Seeds the picker from fromDateCalendar's hour, minute and second; the trailing true selects
     * the picker's 24-hour mode, while the field still displays 12-hour text.
     */
    private void createFromTimePickerDialog() {
        fromTimePickerDialog = TimePickerDialog.newInstance(this,
                fromDateCalendar.get(Calendar.HOUR_OF_DAY),
                fromDateCalendar.get(Calendar.MINUTE),
                fromDateCalendar.get(Calendar.SECOND), true);
        fromTimePickerDialog.show(getFragmentManager(), "TimePickerDialog");
    }

    /**
     * Works like the from-time picker, but it reads toDateCalendar, and onTimeSet writes back to
     * toDateCalendar because isFromTime is false.
     */
    private void createToTimePickerDialog() {
        toTimePickerDialog = TimePickerDialog.newInstance(this,
                toDateCalendar.get(Calendar.HOUR_OF_DAY),
                toDateCalendar.get(Calendar.MINUTE),
                toDateCalendar.get(Calendar.SECOND), true);
        toTimePickerDialog.show(getFragmentManager(), "TimePickerDialog");
    }

    /**
     * Both date pickers report here and are told apart by dialog reference, so a callback from any
     * other picker instance changes nothing.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        if (view == fromDateDialog) {
            fromDateCalendar.set(Calendar.YEAR, year);
            fromDateCalendar.set(Calendar.MONTH, monthOfYear);
            fromDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            mFromDateEt.setText(sdf.format(fromDateCalendar.getTime()));
            // Only a to-date picker that has already been created needs its minimum moved;
            // createToDateDialog sets it again on each open anyway.
            if (toDateDialog != null)
                toDateDialog.setMinDate(fromDateCalendar);


            // Picking a from date also resets the to date to that same day, so choosing the 12th
            // makes both fields show the 12th until the to picker extends it.
            setToDate(year, monthOfYear, dayOfMonth);
        } else if (view == toDateDialog) {
            setToDate(year, monthOfYear, dayOfMonth);
        }
    }

    /**
     * Changes only the year, month and day of toDateCalendar, keeping any time already chosen, and
     * shows the result in the to-date field.
     */
    private void setToDate(int year, int monthOfYear, int dayOfMonth) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        toDateCalendar.set(Calendar.YEAR, year);
        toDateCalendar.set(Calendar.MONTH, monthOfYear);
        toDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        mToDateEt.setText(sdf.format(toDateCalendar.getTime()));
    }


    /**
     * Both time pickers report here. isFromTime chooses the target because the view argument is
     * never compared. Only hour, minute and second change, so each calendar keeps its date.
     */
    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm a", Locale.US);
        if (isFromTime) {
            fromDateCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            fromDateCalendar.set(Calendar.MINUTE, minute);
            fromDateCalendar.set(Calendar.SECOND, second);
            mFromTimeEt.setText(sdfTime.format(fromDateCalendar.getTime()));
        } else {
            toDateCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            toDateCalendar.set(Calendar.MINUTE, minute);
            toDateCalendar.set(Calendar.SECOND, second);
            mToTimrEt.setText(sdfTime.format(toDateCalendar.getTime()));
        }
    }


    /*
     * method to send otp
     * */
    private void sendOTP() {
        // Proceeds only when an active network exists and reports itself both available and
        // connected; a null network info stops the check before the other two calls.
        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            sendOTPHostelGatePass();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }


    /*
     * call to WebService to fetch send otp data
     * */
    private void sendOTPHostelGatePass() {
        // Shown only if not already showing; both callbacks dismiss it first, so it closes
        // whichever way the call ends.
        if (mProgressbar != null && !mProgressbar.isShowing())
            mProgressbar.show();

        // The OTP goes to the phoneNumber chosen in init; the apikey comes from Utility and the
        // ids from shared preferences.
        Map<String, String> map = new HashMap<>();
        map.put("Mobileno", phoneNumber);
        map.put("StudentEnrollmentID", studentEnrollmentId);
        map.put("OrganisationID", organisationId);
        map.put("BranchID", branchId);
        map.put("AcademicYearID", academicYearId);
        map.put("UserID", userId);
        map.put("apikey", Utility.getSchoolApiKey(context));

        ApiInterface apiService = ApiClient.getClient1(getApplicationContext()).create(ApiInterface.class);
        Call<SendOTPResponseModel> call = apiService.SendOTPHostelGatePass(map);
        // enqueue runs the call in the background, and Retrofit on Android delivers onResponse or
        // onFailure on the main thread, so the callbacks can touch views.
        call.enqueue(new Callback<SendOTPResponseModel>() {
            @Override
            public void onResponse(Call<SendOTPResponseModel> call, Response<SendOTPResponseModel> response) {
                if (mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();

                // A null body, which Retrofit gives for a non-success status, falls through to the
                // generic error dialog.
                if (response != null && response.body() != null) {
                    SendOTPResponseModel mSendOTPResponseModel = response.body();
                    // Stored before the dialog so both the OK handler and the later save call see
                    // it.
                    requestforHostelStudentGatePassID = mSendOTPResponseModel.getRequestforHostelStudentGatePassID();
                    String message = mSendOTPResponseModel.getMsg();
                    AlertDialog.Builder builder = new AlertDialog.Builder(HostelStudentGatepassActivity.this);
                    // The dialog cannot be dismissed with back or outside taps, so only OK updates
                    // the OTP section; an id of 0 or less keeps the section hidden.
                    builder.setMessage(message)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (requestforHostelStudentGatePassID > 0) {
                                        otpLL.setVisibility(View.VISIBLE);
                                    } else {
                                        otpLL.setVisibility(View.GONE);
                                    }
                                }
                            })
                            .setCancelable(false);
                    builder.create().show();

                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<SendOTPResponseModel> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();
                // Network or parsing failures show the same generic error dialog and leave the
                // form untouched.
                Utility.showAlertDialog(activity);
            }
        });
    }


    /*
     * method to validate and save otp data
     * */
    private void validateOTP(String putOTP) {
        // Same connectivity check as sendOTP, here guarding the save call.
        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            validateAndSaveHostelGatePassRequests(putOTP);
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * call to WebService to fetch validate and save data
     * */
    private void validateAndSaveHostelGatePassRequests(String putOTP) {
        if (mProgressbar != null && !mProgressbar.isShowing())
            mProgressbar.show();
        // The day count is sent as 0 every time; dates and times go as the display strings
        // captured by the Send OTP handler.
        noOfDays = 0;
        Map<String, String> map = new HashMap<>();
        map.put("FromDate", mFromDate);
        map.put("ToDate", mToDate);
        map.put("ParentRemarks", mReasonFSendingRqst);
        map.put("NoofDays", String.valueOf(noOfDays));
        map.put("ModeOfJourney", modeOfJourneySpinnerS);
        // InTime carries the from time and OutTime the to time.
        map.put("InTime", mFromTime);
        map.put("OutTime", mToTime);
        map.put("StudentEnrollmentID", studentEnrollmentId);
        map.put("OTP", putOTP);
        // Ties this save to the request created by the send-OTP call; it is still 0 if no send-OTP
        // response has arrived.
        map.put("RequestforHostelStudentGatePassID", String.valueOf(requestforHostelStudentGatePassID));
        map.put("OrganisationID", organisationId);
        map.put("BranchID", branchId);
        map.put("AcademicYearID", academicYearId);
        map.put("UserID", userId);
        map.put("apikey", Utility.getSchoolApiKey(context));

        ApiInterface apiService = ApiClient.getClient1(getApplicationContext()).create(ApiInterface.class);
        Call<SavingResponseModel> call = apiService.ValidateAndSaveHostelGatePassRequests(map);
        call.enqueue(new Callback<SavingResponseModel>() {
            @Override
            public void onResponse(Call<SavingResponseModel> call, Response<SavingResponseModel> response) {
                if (mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();

                if (response != null && response.body() != null) {
                    SavingResponseModel mSavingResponseModel = response.body();
                    // Copied into finals so the OK handler can read them after this callback
                    // returns.
                    final int status = mSavingResponseModel.getStatus();
                    final String message = mSavingResponseModel.getMessage();
                    AlertDialog.Builder builder = new AlertDialog.Builder(HostelStudentGatepassActivity.this);
                    builder.setMessage(message)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Only status 1 closes the screen. Any other status keeps the
                                    // form and OTP entry open, so the user can change the OTP and
                                    // save again.
                                    if (status == 1) {
                                        finish();
                                    }
                                }
                            })
                            .setCancelable(false);
                    builder.create().show();


                } else {
                    // No body means the generic error dialog, and the screen stays open.
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<SavingResponseModel> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();
                Utility.showAlertDialog(activity);
            }
        });
    }

}
