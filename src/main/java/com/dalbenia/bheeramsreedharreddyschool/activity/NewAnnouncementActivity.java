/*
 * Serves as the base list screen for announcement-like records. onCreate reads the ids and fetches
 * records through getRecords, then addDataToUI adds one inflated message row per record, each with
 * its attachment list. Subclasses change the endpoint by overriding getRecords and change the
 * wording by setting mTitle before onCreate, as the class diary screen does. addMessageRow is
 * static and package-visible so other screens can build the same row.
 */
package com.dalbenia.bheeramsreedharreddyschool.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.adapter.DetailAdapter;
import com.dalbenia.bheeramsreedharreddyschool.model.FilePathModelClass;
import com.dalbenia.bheeramsreedharreddyschool.model.InboxMessagesModelClass;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiClient;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiInterface;
import com.dalbenia.bheeramsreedharreddyschool.services.ScreenCallback;
import com.dalbenia.bheeramsreedharreddyschool.utils.ExpandedListViewCustom;
import com.dalbenia.bheeramsreedharreddyschool.utils.TransparentProgressDialog;
import com.dalbenia.bheeramsreedharreddyschool.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * The student's announcements, newest first: title, date, description and the attached file,
 * which opens in the viewer for its extension. The class diary and messages screens list their
 * records the same way.
 */
public class NewAnnouncementActivity extends AppCompatActivity {
    /**
     * onCreate reads this for the window title and the empty text, so subclasses must assign it in
     * their constructor. For example, "Class Diary" yields "No Class Diary Found".
     */
    protected String mTitle = "Announcements";
    private LinearLayout mListLl;
    private TextView mNoDataTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_group_conversations);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Uses whatever mTitle holds at this point, which is why subclasses set it before onCreate
        // runs.
        setTitle(mTitle);
        mListLl = findViewById(R.id.lst_conversations);
        mNoDataTv = findViewById(R.id.no_data_tv);
        mNoDataTv.setText("No " + mTitle + " Found");
        SharedPreferences prefs = getSharedPreferences("", MODE_PRIVATE);
        ApiInterface apiInterface = ApiClient.getClient1(this).create(ApiInterface.class);
        new ScreenCallback<ArrayList<InboxMessagesModelClass>>(this, new TransparentProgressDialog(this, R.drawable.spinner_loading_imag)) {
            @Override
            public void onData(ArrayList<InboxMessagesModelClass> body) {
                addDataToUI(body);
            }
        }.send(getRecords(apiInterface, Integer.parseInt(prefs.getString("studentEnrollmentIdKey", "0")),
                Integer.parseInt(prefs.getString("academicyearIdKey", "0")), Utility.getSchoolApiKey(this)));
    }

    /**
     * This is the override point. The base version fetches announcements; overrides receive the
     * same ids and key and must return a call of the same record type.
     */
    protected Call<ArrayList<InboxMessagesModelClass>> getRecords(ApiInterface apiInterface, int studentEnrollmentId, int academicYearId, String apiKey) {
        return apiInterface.getStudentAnnouncements(studentEnrollmentId, academicYearId, apiKey);
    }

    /**
     * Rows are appended to whatever the list already holds, in the order of the reply.
     */
    private void addDataToUI(ArrayList<InboxMessagesModelClass> records) {
        mNoDataTv.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        for (InboxMessagesModelClass record : records) {
            // The date line joins the created date and the sender with two spaces between them.
            View row = addMessageRow(mListLl, record.getSubject(), record.getCreatedDate() + "  " + record.getMessageFrom(), record.getMessage());
            ArrayList<FilePathModelClass> files = new ArrayList<>();
            // A null or empty path gives an empty attachment list. Otherwise one entry carries the
            // path and the display name, so a row has at most one attachment.
            if (record.getFilePath() != null && record.getFilePath().length() > 0) {
                FilePathModelClass file = new FilePathModelClass();
                file.setFilePath(record.getFilePath());
                file.setDisplayFileName(record.getFileName());
                files.add(file);
            }
            ((ExpandedListViewCustom) row.findViewById(R.id.lst_attachments)).setAdapter(new DetailAdapter(this, this, files, mTitle));
        }
    }

    /**
     * Adds a message row (title, date line and text) to the list and returns it.
     */
    static View addMessageRow(LinearLayout list, String title, String date, String text) {
        // The row is inflated with the list as parent for its layout params but not attached, then
        // added explicitly so it can be returned to the caller.
        View row = LayoutInflater.from(list.getContext()).inflate(R.layout.list_item_message, list, false);
        ((TextView) row.findViewById(R.id.txv_subject)).setText(title);
        ((TextView) row.findViewById(R.id.txv_date)).setText(date);
        ((TextView) row.findViewById(R.id.txv_message)).setText(text);
        list.addView(row);
        return row;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
