/*
 * Shows one class wall topic and its comments, and lets the student add a comment when the topic
 * allows it. onCreate decodes the topic from the intent, reads the student's enrollment id from
 * shared preferences, builds the API client and progress dialog, fills the header views and then
 * calls loadComments. saveComment posts the trimmed text. On a status of 1 it clears the input and
 * calls loadComments again, so the list on screen is always rebuilt from the server's answer
 * rather than edited in place.
 */
package com.dalbenia.bheeramsreedharreddyschool.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.model.ClassWallTopicsModel;
import com.dalbenia.bheeramsreedharreddyschool.model.SavingResponseModel;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiClient;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiInterface;
import com.dalbenia.bheeramsreedharreddyschool.services.ScreenCallback;
import com.dalbenia.bheeramsreedharreddyschool.utils.TransparentProgressDialog;
import com.dalbenia.bheeramsreedharreddyschool.utils.Utility;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One class wall topic (the "ClassWallTopicsModel" JSON extra) with its comments, each given as a
 * topic record: the comment in TopicDescription, by Name, on CreatedDate. Loading the comments
 * marks the topic read for the student. Where the topic allows comments, the student can add one.
 */
public class StaffPostToStudentCommentsActivity extends AppCompatActivity {
    /**
     * Decoded once in onCreate; its topic id keys both the comments request and the save request.
     */
    private ClassWallTopicsModel topic;
    private ApiInterface apiInterface;
    private TransparentProgressDialog mProgressbar;
    private LinearLayout mCommentsLl;
    private EditText mCommentEt;
    /**
     * Kept as a string because saveComment sends it unchanged, while loadComments parses it with
     * Integer.parseInt; it is "0" when the preference key is absent.
     */
    private String mStudentEnrollmentID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_comments);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The extra must hold a topic's JSON, since the title, the header views, and both requests
        // read from the decoded object.
        topic = new Gson().fromJson(getIntent().getStringExtra("ClassWallTopicsModel"), ClassWallTopicsModel.class);
        setTitle(topic.getSchoolConversationTopicName());
        // Reads the same preferences file that the gate pass and health fragments read their ids
        // from.
        SharedPreferences prefs = getSharedPreferences("", MODE_PRIVATE);
        mStudentEnrollmentID = prefs.getString("studentEnrollmentIdKey", "0");
        apiInterface = ApiClient.getClient1(this).create(ApiInterface.class);
        mProgressbar = new TransparentProgressDialog(this, R.drawable.spinner_loading_imag);
        ((TextView) findViewById(R.id.txv_topic_name)).setText(topic.getSchoolConversationTopicName());
        ((TextView) findViewById(R.id.txv_posted_by)).setText("Posted by " + topic.getName() + " on " + topic.getCreatedDate());
        ((TextView) findViewById(R.id.txv_topic_desc)).setText(topic.getTopicDescription());
        mCommentsLl = findViewById(R.id.lst_comments);
        mCommentEt = findViewById(R.id.edt_comment);
        // Boolean.TRUE.equals shows the add-comment row only for a true value; false hides it, and
        // so does null if the getter can return one.
        findViewById(R.id.ll_add_comment).setVisibility(Boolean.TRUE.equals(topic.getAllowComments()) ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveComment();
            }
        });
        // Runs after mCommentsLl is found, because the load callback writes rows into it.
        loadComments();
    }

    /**
     * Fetches the comments for this topic and student, then adds one row per record through
     * NewAnnouncementActivity.addMessageRow using the record's name, date and description. The
     * stored enrollment id must be numeric, or Integer.parseInt throws before the request is sent.
     */
    private void loadComments() {
        new ScreenCallback<ArrayList<ClassWallTopicsModel>>(this, mProgressbar) {
            @Override
            public void onData(ArrayList<ClassWallTopicsModel> body) {
                // Clears the earlier rows first; without this, each reload after a successful save
                // would append the whole list again below the old one.
                mCommentsLl.removeAllViews();
                for (ClassWallTopicsModel comment : body) {
                    NewAnnouncementActivity.addMessageRow(mCommentsLl, comment.getName(), comment.getCreatedDate(), comment.getTopicDescription());
                }
            }
        }.send(apiInterface.getSchoolConversationTopicComments(topic.getSchoolConversationTopicID(),
                Integer.parseInt(mStudentEnrollmentID), Utility.getSchoolApiKey(this)));
    }

    /**
     * Validates the input and posts it with the topic id, student id and school API key, then
     * reacts to the server's status.
     */
    private void saveComment() {
        String comment = mCommentEt.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty: a toast appears
        // and no request is sent.
        if (comment.length() == 0) {
            Toast.makeText(this, "Please Enter a Comment", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("SchoolConversationTopicID", String.valueOf(topic.getSchoolConversationTopicID()));
        params.put("StudentEnrollmentID", mStudentEnrollmentID);
        params.put("Comment", comment);
        params.put("apikey", Utility.getSchoolApiKey(this));
        new ScreenCallback<SavingResponseModel>(this, mProgressbar) {
            @Override
            public void onData(SavingResponseModel body) {
                Toast.makeText(StaffPostToStudentCommentsActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                // A status of 1 counts as success: the box is cleared and the list reloads. Any
                // other status keeps the typed text so the student can send it again, and the
                // server's message is toasted in every case.
                if (body.getStatus() == 1) {
                    mCommentEt.setText("");
                    loadComments();
                }
            }
        }.send(apiInterface.saveSchoolConversationTopicComment(params));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow closes this screen, and the item is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
