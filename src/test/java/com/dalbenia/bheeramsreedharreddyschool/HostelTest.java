/*
 * Robolectric tests for the hostel sections opened from MainActivity. They cover attendance by
 * timing and date range, leave requests, gate pass requests confirmed with an OTP sent by SMS to
 * the father, observation attachments, and the alert shown when the server refuses a call. Forms
 * are opened from each section's floating button and filled one field at a time, and each step's
 * toast or alert is checked. After a save, reopen brings the section back so the new entry can be
 * read. The tests read and change the server's data and SMS outbox directly.
 */
package com.dalbenia.bheeramsreedharreddyschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.bheeramsreedharreddyschool.activity.HostelLeaveDetailsActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.HostelStudentGatepassActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.LearningAudioActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.LearningVideoWebViewActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.MainActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.PdfViewActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.ViewFileFromUrlActivity;
import com.dalbenia.bheeramsreedharreddyschool.fragment.HostelAttendanceFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class HostelTest extends ScreenTestBase {

    /**
     * Clicking the field shows the date picker as a framework fragment tagged Datepickerdialog,
     * and running the pending transactions makes it findable. The date is then passed straight to
     * the attendance fragment's onDateSet as if it had been picked, and the dialog is dismissed.
     * daysFromToday is added to today, so -1 gives yesterday, and Calendar carries over into month
     * and year.
     */
    private static void pickDate(MainActivity main, int fieldId, int daysFromToday) {
        main.findViewById(fieldId).performClick();
        main.getFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) main.getFragmentManager().findFragmentByTag("Datepickerdialog");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        ((HostelAttendanceFragment) main.getSupportFragmentManager().findFragmentById(R.id.container))
                .onDateSet(picker, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.dismiss();
    }

    @Test
    public void hostelAttendanceFollowsTheTimingAndTheDateRange() {
        MainActivity main = section("Hostel Attendance");
        Spinner timings = main.findViewById(R.id.spinner_hostel_attendance);
        waitUntil(() -> texts(main).contains("Morning"));
        // The timings are All, Morning and Night. The first load shows a Present record and no
        // Night record.
        assertEquals(Arrays.asList("All", "Morning", "Night"), Arrays.asList(timings.getItemAtPosition(0).toString(),
                timings.getItemAtPosition(1).toString(), timings.getItemAtPosition(2).toString()));
        assertTrue(texts(main).contains("Present"));
        assertFalse(texts(main).contains("Night"));

        // Setting only the from date to yesterday also copies it into the to date, which leaves
        // one day and one record, and that record is Absent.
        pickDate(main, R.id.edit_from_attendance, -1);
        waitUntil(() -> texts(main).contains("Absent"));
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.hostel_attendance_details_rv)).getAdapter().getItemCount());
        assertEquals(((EditText) main.findViewById(R.id.edit_from_attendance)).getText().toString(),
                ((EditText) main.findViewById(R.id.edit_to_attendance)).getText().toString());

        // The range from two days ago to today brings in a Night record. Choosing Night at
        // position 2 then drops the Morning records and leaves two rows, one of them Absent.
        pickDate(main, R.id.edit_from_attendance, -2);
        pickDate(main, R.id.edit_to_attendance, 0);
        waitUntil(() -> texts(main).contains("Night"));
        timings.setSelection(2);
        waitUntil(() -> !texts(main).contains("Morning"));
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.hostel_attendance_details_rv)).getAdapter().getItemCount());
        assertTrue(texts(main).contains("Absent"));

        // A range of 40 to 30 days back has no records and shows the empty message.
        pickDate(main, R.id.edit_from_attendance, -40);
        pickDate(main, R.id.edit_to_attendance, -30);
        waitUntil(() -> texts(main).contains("No Attendance Found"));
    }

    @Test
    public void leaveIsCheckedThenSavedAndListed() {
        MainActivity main = section("Hostel Leave");
        waitUntil(() -> texts(main).contains("Festival Leave"));
        main.findViewById(R.id.floating_action_button_hld).performClick();
        HostelLeaveDetailsActivity form = (HostelLeaveDetailsActivity) next(main);
        Spinner types = form.findViewById(R.id.spinner_hostel_leave);
        // Four entries: the placeholder plus three leave types.
        waitUntil(() -> types.getCount() == 4);
        assertEquals("-Select Leave Type-", types.getSelectedItem().toString());

        form.findViewById(R.id.leave_btn_save).performClick();
        assertEquals("Please Select Leave Type", toast());
        // The type at position 2 is the one later listed as Home Visit.
        types.setSelection(2);
        waitUntil(() -> true);
        EditText from = form.findViewById(R.id.edit_from_leave), to = form.findViewById(R.id.edit_to_leave);
        // The from date field starts filled with today's date. It is saved here so each date field
        // can be blanked in turn and then restored.
        String today = from.getText().toString();
        from.setText("");
        form.findViewById(R.id.leave_btn_save).performClick();
        assertEquals("Please Select Leave From Date", toast());
        from.setText(today);
        to.setText("");
        form.findViewById(R.id.leave_btn_save).performClick();
        assertEquals("Please Select Leave To Date", toast());
        // A past to date gets through the empty-field checks, so the next save asks only for
        // remarks.
        to.setText("01 Jan 2020");
        form.findViewById(R.id.leave_btn_save).performClick();
        assertEquals("Please Enter any Remarks", toast());

        ((EditText) form.findViewById(R.id.leave_remark)).setText("Visiting grandparents");
        // With the remarks filled, the past to date fails the date order check and the form stays
        // open.
        form.findViewById(R.id.leave_btn_save).performClick();
        assertEquals("Leave To Date should not be before Leave From Date", alertMessage());
        ok();
        assertFalse(form.isFinishing());

        // The same day for both dates is accepted.
        to.setText(today);
        form.findViewById(R.id.leave_btn_save).performClick();
        assertEquals("Leave Applied Successfully", alertMessage());
        ok();
        assertTrue(form.isFinishing());
        reopen();
        waitUntil(() -> texts(main).contains("Visiting grandparents"));
        assertTrue(texts(main).contains("Home Visit"));
    }

    @Test
    public void gatePassNeedsTheOtpSentToTheFather() {
        MainActivity main = section("Hostel Gate Pass");
        waitUntil(() -> texts(main).contains("No Gate Pass Requests Found"));
        main.findViewById(R.id.floating_action_button_hg).performClick();
        HostelStudentGatepassActivity form = (HostelStudentGatepassActivity) next(main);
        ((EditText) form.findViewById(R.id.edt_sending_request)).setText("Family function");
        form.findViewById(R.id.send_otp).performClick();
        // The alert masks the number and keeps its first two and last two digits: 98 + six X + 10
        // is ten characters. The SMS goes to the full number, 9876543210.
        assertEquals("OTP sent to 98XXXXXX10", alertMessage());
        ok();
        assertEquals(View.VISIBLE, form.findViewById(R.id.otp_ll).getVisibility());
        assertEquals("9876543210", server.smsOutbox.get(0).get("To"));
        // The OTP is the first six characters of the SMS text.
        String otp = server.smsOutbox.get(0).get("Text").substring(0, 6);
        assertTrue(otp.matches("\\d{6}"));

        ((EditText) form.findViewById(R.id.put_otp)).setText(otp.equals("123456") ? "654321" : "123456");
        form.findViewById(R.id.validate_and_save).performClick();
        assertEquals("Invalid OTP. Please enter the OTP sent to the parent's mobile.", alertMessage());
        ok();
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.put_otp)).setText(otp);
        form.findViewById(R.id.validate_and_save).performClick();
        assertEquals("Gate Pass Request Saved Successfully", alertMessage());
        ok();
        assertTrue(form.isFinishing());
        reopen();
        waitUntil(() -> texts(main).contains("Family function"));
        assertTrue(texts(main).contains("Pending"));
        // While a request is pending, the add button is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.floating_action_button_hg).getVisibility());
    }

    @Test
    public void sendOtpIsHiddenWithoutAParentPhone() {
        // With neither parent phone stored, the form hides Send OTP.
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().remove("Father_phone").remove("Mother_phone").commit();
        HostelStudentGatepassActivity form = open(HostelStudentGatepassActivity.class);
        assertEquals(View.GONE, form.findViewById(R.id.send_otp).getVisibility());
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void observationAttachmentsOpenTheViewerForTheirKind() {
        MainActivity main = section("Hostel Observations");
        waitUntil(() -> texts(main).contains("Room kept neat and clean."));
        // Rows 0 to 3 carry a PDF, an audio file, a video and some other file, in that order. Each
        // attachment opens its matching viewer with a URL under the server's files/ path.
        List<Class<? extends Activity>> viewers = Arrays.asList(PdfViewActivity.class, LearningAudioActivity.class,
                LearningVideoWebViewActivity.class, ViewFileFromUrlActivity.class);
        RecyclerView list = main.findViewById(R.id.hostel_student_observation_rv);
        for (int i = 0; i < viewers.size(); i++) {
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.attachment).performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(viewers.get(i).getName(), intent.getComponent().getClassName());
            assertTrue(intent.getStringExtra("URL").startsWith(server.baseUrl() + "files/"));
        }
    }

    @Test
    public void aRefusedCallShowsTheAlert() {
        // Giving the server a different ApiKey makes it refuse the app's calls, which must end in
        // the alert from Utility.showAlertDialog.
        server.data().addProperty("ApiKey", "another-key");
        MainActivity main = section("Hostel Leave");
        assertEquals("Unable to reach the school server. Please try again later.", alertMessage());
    }
}
