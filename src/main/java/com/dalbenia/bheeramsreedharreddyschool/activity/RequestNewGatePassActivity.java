/*
 * Collects a gate pass request and posts it as form fields to saveStudentGatePassRequest. Both
 * date fields open a picker through showDatePicker, with this activity as the listener for both.
 * onDateSet tells the fields apart by comparing the dialog it receives with the one stored for
 * each field. The picked from date is kept in fromDateCalendar, and it becomes the minimum of the
 * to-date picker. validate stops at the first empty field with a toast and sends only when all are
 * filled; the server's message dialog closes the screen only when the status is 1.
 */
package com.dalbenia.bheeramsreedharreddyschool.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.model.SavingResponseModel;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiClient;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiInterface;
import com.dalbenia.bheeramsreedharreddyschool.services.ScreenCallback;
import com.dalbenia.bheeramsreedharreddyschool.utils.TransparentProgressDialog;
import com.dalbenia.bheeramsreedharreddyschool.utils.Utility;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Form for a new gate pass: reason, point of contact and from date, and a to date when the
 * "multiple_dates" extra is true. A saved request is pending until the school approves it.
 */
public class RequestNewGatePassActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    private EditText mReasonEt, mContactNameEt, mContactNumberEt, mFromDateEt, mToDateEt;
    /**
     * These are remembered so onDateSet can tell which field a picked date belongs to.
     */
    private DatePickerDialog fromDateDialog, toDateDialog;
    /**
     * This starts as now, so the to-date picker's minimum is today until a from date is picked.
     */
    private Calendar fromDateCalendar = Calendar.getInstance();
    /**
     * When false, only one date is asked for, and the from date is also sent as the to date.
     */
    private boolean multipleDates;
    /**
     * Locale.US keeps month abbreviations in English whatever the device language; for example,
     * day 5 of March gives "05 Mar" followed by the four-digit year.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_new_gate_pass);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Request New Gate Pass");
        multipleDates = getIntent().getBooleanExtra("multiple_dates", false);
        mReasonEt = findViewById(R.id.edt_reason);
        mContactNameEt = findViewById(R.id.edt_contact_name);
        mContactNumberEt = findViewById(R.id.edt_contact_number);
        mFromDateEt = findViewById(R.id.edit_from_date);
        mToDateEt = findViewById(R.id.edit_to_date);
        // The to-date row is hidden for single-day passes.
        findViewById(R.id.ll_to_date).setVisibility(multipleDates ? View.VISIBLE : View.GONE);
        mFromDateEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From dates can be no earlier than today. The dialog is stored so that onDateSet
                // recognises it.
                fromDateDialog = showDatePicker(Calendar.getInstance());
            }
        });
        mToDateEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minimum is the chosen from date, or today if no from date has been picked
                // yet.
                toDateDialog = showDatePicker(fromDateCalendar);
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });
    }

    private DatePickerDialog showDatePicker(Calendar minDate) {
        Calendar now = Calendar.getInstance();
        // The picker always opens on today's date, whatever minimum it is given.
        DatePickerDialog dialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialog.setMinDate(minDate);
        dialog.setAccentColor(ContextCompat.getColor(this, R.color.ColorPrimary));
        // The library's dialog is shown through the activity's platform fragment manager, not the
        // support one.
        dialog.show(getFragmentManager(), "Datepickerdialog");
        return dialog;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Only the year, month and day are replaced, so the calendar keeps the current time of
        // day.
        Calendar picked = Calendar.getInstance();
        picked.set(year, monthOfYear, dayOfMonth);
        // The dialogs are compared by identity; a callback from any other dialog is ignored.
        if (view == fromDateDialog) {
            // Storing the picked date here sets the minimum for the next to-date picker.
            fromDateCalendar = picked;
            mFromDateEt.setText(sdf.format(picked.getTime()));
        } else if (view == toDateDialog) {
            mToDateEt.setText(sdf.format(picked.getTime()));
        }
    }

    private void validate() {
        String reason = mReasonEt.getText().toString().trim();
        String contactName = mContactNameEt.getText().toString().trim();
        String contactNumber = mContactNumberEt.getText().toString().trim();
        String fromDate = mFromDateEt.getText().toString().trim();
        // For single-day passes the from date doubles as the to date, so the to-date check below
        // can fail only when multipleDates is true.
        String toDate = multipleDates ? mToDateEt.getText().toString().trim() : fromDate;
        // The checks run in form order and stop at the first empty field, each with its own toast.
        if (reason.length() == 0) {
            Toast.makeText(this, "Please Enter Reason", Toast.LENGTH_SHORT).show();
        } else if (contactName.length() == 0) {
            Toast.makeText(this, "Please Enter Point Of Contact Name", Toast.LENGTH_SHORT).show();
        } else if (contactNumber.length() == 0) {
            Toast.makeText(this, "Please Enter Point Of Contact Number", Toast.LENGTH_SHORT).show();
        } else if (fromDate.length() == 0) {
            Toast.makeText(this, "Please Select From Date", Toast.LENGTH_SHORT).show();
        } else if (toDate.length() == 0) {
            Toast.makeText(this, "Please Select To Date", Toast.LENGTH_SHORT).show();
        } else {
            // The ids are sent as the strings stored in preferences, "0" when absent.
            SharedPreferences prefs = getSharedPreferences("", MODE_PRIVATE);
            HashMap<String, String> params = new HashMap<>();
            params.put("StudentEnrollmentID", prefs.getString("studentEnrollmentIdKey", "0"));
            params.put("AcademicYearID", prefs.getString("academicyearIdKey", "0"));
            params.put("Reason", reason);
            params.put("PointOfContactName", contactName);
            params.put("PointOfContactNum", contactNumber);
            // The dates are sent exactly as shown in the fields, in "dd MMM yyyy" form.
            params.put("FromDate", fromDate);
            params.put("ToDate", toDate);
            params.put("apikey", Utility.getSchoolApiKey(this));
            new ScreenCallback<SavingResponseModel>(this, new TransparentProgressDialog(this, R.drawable.spinner_loading_imag)) {
                @Override
                public void onData(final SavingResponseModel body) {
                    // The dialog cannot be dismissed by back or by tapping outside, so OK is the
                    // only way out, and that is where the status is checked.
                    new AlertDialog.Builder(RequestNewGatePassActivity.this)
                            .setMessage(body.getMessage())
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Status 1 closes the form; any other status leaves it open
                                    // with the entered values for another try.
                                    if (body.getStatus() == 1) {
                                        finish();
                                    }
                                }
                            })
                            .setCancelable(false)
                            .show();
                }
            }.send(ApiClient.getClient1(this).create(ApiInterface.class).saveStudentGatePassRequest(params));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow closes the form without sending anything.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
