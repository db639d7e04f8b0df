/*
 * Shows a student's day at a glance: today's attendance punch times, counts of diary entries,
 * messages and announcements, and a list of exams, each loaded as a GraphQL query from the same
 * endpoint. onActivityCreated reads the student's ids from shared preferences, binds the views and
 * starts a chain of three requests: punch timings, then counts, then exams. Each step starts the
 * next only after its own response has been parsed on the UI thread. A missing network, a failed
 * call, a non-success status or a parse error ends the chain at that step, so later sections keep
 * whatever they showed before. onResume starts the chain again from the punch timings, and the
 * three summary cards open their own screens when tapped.
 */
package com.dalbenia.bheeramsreedharreddyschool.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.activity.ClassDiaryActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.NewAnnouncementActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.WhatsNewChatActivity;
import com.dalbenia.bheeramsreedharreddyschool.adapter.ExaminationAdapter;
import com.dalbenia.bheeramsreedharreddyschool.model.StudentPunchTimingsModel;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiClient;
import com.dalbenia.bheeramsreedharreddyschool.utils.NonScrollListView;
import com.dalbenia.bheeramsreedharreddyschool.utils.TransparentProgressDialog;
import com.dalbenia.bheeramsreedharreddyschool.utils.Utility;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view references, the ids read from preferences and the header values that each request
 * reads when it builds its query and headers. Every network callback posts its view changes to the
 * UI thread before touching these views.
 */
public class TodayUpdatesFragment extends Fragment {

    /**
     * Application context from the host activity, set in onActivityCreated. It serves toasts,
     * intents, connectivity lookups and the base URL, so no request may start before that method
     * has run.
     */
    private Context context;
    /**
     * Host activity, used to build the progress dialog and passed to Utility.showAlertDialog on
     * failures.
     */
    private Activity activity;
    /**
     * Sent as the apikey and DataValue headers on every request; both are assigned in
     * onActivityCreated before the first call.
     */
    private String dbName = "", headerEnc = "";
   /**
    * Tappable summary cards. getAllDiaryCounts turns their clickability on or off to match their
    * counts.
    */
   private ConstraintLayout clAnnounce, clDairy, clChat;
   /**
    * The ids default to "0" and keep that value when a preference key is missing. Each request
    * passes them through Integer.parseInt, so a stored value that is not a whole number throws
    * NumberFormatException before the request is built.
    */
   private String studentEnrollmentId="0",OrganizationId = "0",BranchId = "0", ClassId = "0", academicYearId = "0",latestDairyDate = "",academicYear = "",SpinnerdateStr,monthStr,yearStr,branchSectionId = "0",isExam = "false";
   private SharedPreferences mSharedPref;
   /**
    * Editor on the preferences read in onActivityCreated; getAllDiaryCounts writes latestDairyDate
    * through it.
    */
   private SharedPreferences.Editor mEditor;
   private int  announcement, dairy, chat;
   /**
    * Shown only by getExamLists. The success, failure and parse-error paths of every request
    * dismiss it if it is showing, and so does onPause.
    */
   private TransparentProgressDialog mProgressbar;
   /**
    * Exam entries from the most recent exam response. The list is cleared before each refill and
    * handed to a new ExaminationAdapter.
    */
   private ArrayList<JSONObject> mCalenderList = new ArrayList<>();
   /**
    * cardView wraps the exam list and is hidden when no exams come back. total_view is made
    * visible only once the exam response has been parsed, which is the last step of the chain.
    */
   private CardView cardView,total_view;
   private NonScrollListView nonScroll_examination;
   /**
    * Assigned only in loadExamListData; the other two network checks use a local variable of the
    * same name.
    */
   private ConnectivityManager conMgr;
   private TextView dairy_updatesText,number_announcemntText,txt_messageCount,txt_NomessageCount,txt_dairy_static,txt_nolatestannouncement,txt_present_school,txt_clockin_time,txt_clockout_time,txt_clockout,txt_clock_in,txt_date;
   private  RelativeLayout relativeLayout;
   private ArrayList<StudentPunchTimingsModel> timingsModels = new ArrayList<>();

   Date currentDate = new Date();
   SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
   /**
    * Formatted as two-digit day, two-digit month and four-digit year, once, when the fragment
    * instance is built. Later onResume refreshes send this same date, and it is also displayed
    * when the server returns no punch entries.
    */
   String formattedDate = dateFormat.format(currentDate);



    /**
     * Fragments need a public no-argument constructor so the framework can re-create them, for
     * example after a configuration change.
     */
    public TodayUpdatesFragment() {}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Marks the fragment as contributing to the options menu; onActivityCreated repeats the
        // call.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_today_updates, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getActivity is non-null here because onActivityCreated runs only after the fragment is
        // attached.
        activity = getActivity();
        context = activity.getApplicationContext();
        setHasOptionsMenu(true);
        mProgressbar = new TransparentProgressDialog(activity, R.drawable.spinner_loading_imag);
        // Source of the student's ids and flags read below; its editor later stores
        // latestDairyDate.
        SharedPreferences sharedPref = context.getSharedPreferences("", Context.MODE_PRIVATE);

        // getView can be used here because onCreateView has already returned the inflated layout.
        cardView = getView().findViewById(R.id.cv_four);
        total_view = getView().findViewById(R.id.total_views);
        clAnnounce = getView().findViewById(R.id.cl_two);
        clDairy = getView().findViewById(R.id.cl_seclayout);
        clChat = getView().findViewById(R.id.cl_thirdlayout);
        nonScroll_examination = getView().findViewById(R.id.nonScroll_examination);
        dairy_updatesText = getView().findViewById(R.id.number_dairytxt);
        number_announcemntText = getView().findViewById(R.id.number_announcementtxt);
        txt_messageCount = getView().findViewById(R.id.number_messages);
        txt_NomessageCount = getView().findViewById(R.id.txt_messages_static);
        txt_dairy_static = getView().findViewById(R.id.txt_dairy_static);
        txt_nolatestannouncement = getView().findViewById(R.id.txt_announcement_static);
        txt_present_school = getView().findViewById(R.id.txt_present_school);
        relativeLayout = getView().findViewById(R.id.relativeLayout);
        txt_clockin_time = getView().findViewById(R.id.txt_clockin_time);
        txt_clockout_time = getView().findViewById(R.id.txt_clockout_time);
        txt_clockout = getView().findViewById(R.id.txt_clockout);
        txt_clock_in = getView().findViewById(R.id.txt_clock_in);
        txt_date = getView().findViewById(R.id.txt_date);


        // Each read falls back to the field's current value, which is "0" for the ids, when the
        // key is absent; branchSectionId uses a literal "0" to the same effect.
        studentEnrollmentId = sharedPref.getString("studentEnrollmentIdKey", studentEnrollmentId);
        academicYearId = sharedPref.getString("academicyearIdKey",academicYearId);
        BranchId = sharedPref.getString("BranchIdKey", BranchId);
        ClassId = sharedPref.getString("ClassidKey", ClassId);
        academicYear = sharedPref.getString("AcademicYearKey", academicYear);
        branchSectionId = sharedPref.getString("BranchSectionIDKey", "0");
        announcement = sharedPref.getInt("isAnnouncement",0);
        dairy = sharedPref.getInt("isDairy",0);
        chat = sharedPref.getInt("isChat",0);

        mEditor = sharedPref.edit();
        // The header values and organisation id are fixed here rather than read from preferences.
        // getExamLists parses OrganizationId, which is "20", back into the int 20.
        headerEnc = "YOUR_API_KEY";
        dbName = "Corp16Schools";
        OrganizationId = String.valueOf(20);

        // Starts the request chain. It must come after the preference reads and the header setup
        // above, because getPunchinTimes reads those fields when it builds its query and headers.
        punchinTimes();

        // Each card opens its own screen. setClickable(false) in getAllDiaryCounts stops a card
        // with a zero or missing count from responding to taps, even though its listener stays
        // attached.
        clAnnounce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is built with the application context, but the fragment's
                // startActivity launches it through the host activity.
                Intent i = new Intent(TodayUpdatesFragment.this.context, NewAnnouncementActivity.class);
                startActivity(i);
            }
        });
        clDairy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(TodayUpdatesFragment.this.context, ClassDiaryActivity.class);
                startActivity(i);
            }
        });
        clChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(TodayUpdatesFragment.this.context, WhatsNewChatActivity.class);
                startActivity(i);
            }
        });

    }

    /**
     * Network gate for the first request. With no active, available and connected network it shows
     * a toast, and the chain stops there, leaving every card as laid out.
     */
    private void punchinTimes() {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null test
        // must come before the other two calls.
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
            getPunchinTimes();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the punch-timings query, posts it, and on success fills the attendance card and then
     * calls allDiaryCounts.
     */
    private void getPunchinTimes() {
        OkHttpClient client = new OkHttpClient();
        String graphQuery;
        String side = "query";
        String operation = "GetAttandanceByStudentPunchTimings_Android";
        String variable = "";

        // The arguments are written into the query text instead of the variables object. For ids
        // "125" and "7" this gives studentEnrollmentID:125,academicYearID :7,date
        // :"<formattedDate>" followed by a newline, ahead of the closing parenthesis.
        variable = "studentEnrollmentID:" + Integer.parseInt(studentEnrollmentId) +
                ",academicYearID :" + Integer.parseInt(academicYearId)
                +",date :\""+formattedDate+"\"\n";

        String Query = "getAttandanceByStudentPunchTimings_Android";
        // Fields requested for each punch entry. Of these, only type, dispalyDate, checkInTime and
        // checkOutTime are read from the response.
        String inside_query = "month\n" +
                "        monthName\n" +
                "        monthYear\n" +
                "        type\n" +
                "        date\n" +
                "        timing\n" +
                "        date1\n" +
                "        checkInTime\n" +
                "        checkOutTime\n" +
                "        year\n" +
                "        dispalyDate";

        try {
            JSONObject mJsonObj = new JSONObject();
            // Produces "query GetAttandanceByStudentPunchTimings_Android {
            // getAttandanceByStudentPunchTimings_Android( <args> ) { <fields> } }", laid out with
            // newlines and spaces. GraphQL ignores that whitespace, so only the braces and
            // parentheses have to match.
            graphQuery = side + " " + operation + " {\n" + "    " + Query + "(\n" + variable + "    ) {\n" + "        " + inside_query + "\n" + "    }\n" + "}";
            mJsonObj.put("query", graphQuery);
            // The variables object is empty because every argument is already in the query string.
            mJsonObj.put("variables", new JSONObject());

            // The body is {"query": ..., "variables": {}}, posted as UTF-8 JSON to the AppGraph/
            // path under the base URL from ApiClient, with the two fixed headers.
            RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJsonObj.toString());
            Request mRequest = new Request.Builder()
                    .url(ApiClient.getBaseUrl(context) + "AppGraph/")
                    .header("apikey", headerEnc)
                    .header("DataValue", dbName)
                    .post(mRequestBody)
                    .build();

            // enqueue runs the call on OkHttp's dispatcher threads and returns at once. Both
            // callbacks run off the UI thread, which is why every view change below is posted with
            // runOnUiThread.
            client.newCall(mRequest)

                    .enqueue(new Callback() {
                        // Reached on network errors and also from the non-success branch of
                        // onResponse. If the fragment is still attached, it dismisses the progress
                        // dialog and shows the shared alert; otherwise it only logs.
                        @Override
                        public void onFailure(Call call, final IOException e) {
                            // Check if the activity is attached to a context
                            if (isAdded() && getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mProgressbar != null && mProgressbar.isShowing()) {
                                            mProgressbar.dismiss();
                                        }
                                        try {
                                            // An exception thrown while showing the alert is
                                            // printed and swallowed inside the posted Runnable.
                                            Utility.showAlertDialog(activity);
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                // Log an error message if the activity is not attached
                                Log.e("TodayUpdatesFragment", "Fragment is not attached to an activity");
                            }
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            // isSuccessful is true only for 2xx status codes.
                            if (response.isSuccessful()) {
                                // Check if the activity is attached to a context
                                if (isAdded() && getActivity() != null) {
                                    // The body is read here, on the OkHttp thread, because
                                    // string() does network I/O. It also consumes the body and
                                    // closes the response, so only the resulting text crosses to
                                    // the UI thread.
                                    final String responseJson = response.body().string();
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                timingsModels.clear();
                                                JSONObject mObject = new JSONObject(responseJson);
                                                // getJSONObject and getJSONArray throw JSONException
                                                // when "data" or the array is missing or JSON null,
                                                // as in a GraphQL error reply. The catch below then
                                                // dismisses the dialog, and allDiaryCounts is never
                                                // reached.
                                                JSONObject data = mObject.getJSONObject("data");
                                                JSONArray mJsonArray = data.getJSONArray("getAttandanceByStudentPunchTimings_Android");
                                                if (mJsonArray.length() > 0) {
                                                    // Only the first entry supplies the status text and
                                                    // display date, whatever the array length.
                                                    JSONObject jJsonObject=new JSONObject(mJsonArray.get(0).toString());
                                                    txt_present_school.setText(jJsonObject.getString("type"));
                                                    txt_present_school.setVisibility(View.VISIBLE);
                                                    txt_date.setText(jJsonObject.getString("dispalyDate"));
                                                    // type is compared in upper case, so "Absent" or
                                                    // "holiday" hides the punch-time layout. Any other
                                                    // value, such as "Present", keeps the layout and
                                                    // fills in the times.
                                                    if (!(jJsonObject.getString("type").toUpperCase().equals("ABSENT")) && !(jJsonObject.getString("type").toUpperCase().equals("HOLIDAY"))) {
                                                       // A single entry carries only a check-in. If its
                                                       // checkInTime is empty, or is the text "null" that
                                                       // getString returns for a JSON null, all four time
                                                       // views are hidden.
                                                       if(mJsonArray.length()==1){
                                                           if (!(jJsonObject.getString("checkInTime").toString().equals("null")) && !(jJsonObject.getString("checkInTime").toString().equals(""))) {
                                                               txt_clockin_time.setText(jJsonObject.getString("checkInTime"));
                                                               txt_clockin_time.setVisibility(View.VISIBLE);
                                                               txt_clock_in.setVisibility(View.VISIBLE);
                                                           }else{
                                                               txt_clockin_time.setVisibility(View.GONE);
                                                               txt_clock_in.setVisibility(View.GONE);
                                                               txt_clockout_time.setVisibility(View.GONE);
                                                               txt_clockout.setVisibility(View.GONE);
                                                           }
                                                       }else if (mJsonArray.length()==2) {
                                                           JSONObject jsObject = new JSONObject(mJsonArray.get(1).toString());
                                                           if (!(jJsonObject.getString("checkInTime").toString().equals("null")) && !(jJsonObject.getString("checkInTime").toString().equals(""))) {
                                                               txt_clockin_time.setText(jJsonObject.getString("checkInTime"));
                                                               txt_clockin_time.setVisibility(View.VISIBLE);
                                                               txt_clock_in.setVisibility(View.VISIBLE);
                                                           } else {
                                                               txt_clockin_time.setVisibility(View.GONE);
                                                               txt_clock_in.setVisibility(View.GONE);
                                                           }

                                                           // The check-out time is taken from the second entry,
                                                           // not the first.
                                                           if (!(jsObject.getString("checkOutTime").toString().equals("null")) && !(jsObject.getString("checkOutTime").toString().equals(""))) {
                                                               txt_clockout_time.setText(jsObject.getString("checkOutTime"));
                                                               txt_clockout_time.setVisibility(View.VISIBLE);
                                                               txt_clockout.setVisibility(View.VISIBLE);
                                                           } else {
                                                               txt_clockout_time.setVisibility(View.GONE);
                                                               txt_clockout.setVisibility(View.GONE);
                                                           }
                                                       }
                                                    } else {
                                                        // For an absent or holiday day, only the status text
                                                        // and the date remain in view.
                                                        relativeLayout.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    // With no entries, the status shows a fixed message
                                                    // and the date falls back to the local date this
                                                    // fragment formatted.
                                                    txt_present_school.setText("No data available");
                                                    relativeLayout.setVisibility(View.GONE);
                                                    txt_date.setText(formattedDate);
                                                }
                                                // Next link in the chain, reached only when nothing
                                                // above threw. It runs on the UI thread, where its
                                                // connectivity check and toast can run.
                                                allDiaryCounts();
                                                if (mProgressbar != null && mProgressbar.isShowing()) {
                                                    mProgressbar.dismiss();
                                                }
                                            } catch (Exception e) {
                                                if (mProgressbar != null && mProgressbar.isShowing()) {
                                                    mProgressbar.dismiss();
                                                }
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } else {
                                    // Log an error message if the activity is not attached
                                    Log.e("TodayUpdatesFragment", "Fragment is not attached to an activity");
                                    // The body was never read on this path, so the response is
                                    // closed explicitly to release its connection.
                                    response.close();
                                }
                            } else {
                                // An error status goes the way of a failure, whose alert is shown on
                                // the UI thread; its unread body is closed first.
                                response.close();
                                // onFailure is called directly on this same callback. The status
                                // code goes into the exception message, which the alert does not
                                // display.
                                onFailure(call, new IOException("HTTP " + response.code()));
                            }
                        }
                    });
        } catch (JSONException e) {
            // JSONException can come only from the put calls. In that case the request is never
            // sent, and the chain stops with nothing shown to the user.
            System.out.println(e.toString());
        }
    }

    /**
     * Same network gate as punchinTimes, applied here to the counts request.
     */
    private void allDiaryCounts(){
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
            getAllDiaryCounts();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Requests the per-student totals, updates the three summary cards, stores the latest diary
     * date in preferences, and then calls loadExamListData.
     */
    private void getAllDiaryCounts() {
        OkHttpClient client = new OkHttpClient();
        String graphQuery;
        String side = "query";
        String operation = "GetStudentDairyCount_Android";
        String variable = "";

        // There is no date argument and no trailing newline here, so the closing parenthesis
        // follows the ids after four spaces, as in studentEnrollmentID:125,academicYearID :7    ).
        variable = "studentEnrollmentID:" + Integer.parseInt(studentEnrollmentId) +
                ",academicYearID :" + Integer.parseInt(academicYearId) ;

        String Query = "getStudentDairyCount_Android";
        // Of these fields, only diaryCount, messageCount, announcementCount and latestDairyDate
        // are read.
        String inside_query = "homeWorkCount\n" +
                "        homeWorkSubmittedCount\n" +
                "        classWorkCount\n" +
                "        assignmentCount\n" +
                "        announcementCount\n" +
                "        messageCount\n" +
                "        diaryCount\n" +
                "        latestDairyDate";

        try {
            JSONObject mJsonObj = new JSONObject();
            graphQuery = side + " " + operation + " {\n" + "    " + Query + "(\n" + variable + "    ) {\n" + "        " + inside_query + "\n" + "    }\n" + "}";
            mJsonObj.put("query", graphQuery);
            mJsonObj.put("variables", new JSONObject());

            RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJsonObj.toString());
            Request mRequest = new Request.Builder()
                    .url(ApiClient.getBaseUrl(context) + "AppGraph/")
                    .header("apikey", headerEnc)
                    .header("DataValue", dbName)
                    .post(mRequestBody)
                    .build();

            client.newCall(mRequest)

                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, final IOException e) {
                            // Check if the activity is attached to a context
                            if (isAdded() && getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mProgressbar != null && mProgressbar.isShowing()) {
                                            mProgressbar.dismiss();
                                        }
                                        try {
                                            Utility.showAlertDialog(activity);
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                // Log an error message if the activity is not attached
                                Log.e("TodayUpdatesFragment", "Fragment is not attached to an activity");
                            }
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            if (response.isSuccessful()) {
                                // Check if the activity is attached to a context
                                if (isAdded() && getActivity() != null) {
                                    final String responseJson = response.body().string();
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                JSONObject mObject = new JSONObject(responseJson);
                                                JSONObject data = mObject.getJSONObject("data");
                                                // A JSON null result reads back as the text "null"
                                                // through getString and selects the else branch,
                                                // which marks all three cards empty. Any other value
                                                // must be an object, or the getJSONObject call below
                                                // throws.
                                                if (!(mObject.getJSONObject("data").getString("getStudentDairyCount_Android").toString().equals("null"))) {
                                                    JSONObject mCounts = data.getJSONObject("getStudentDairyCount_Android");
                                                    // A count is shown only when it is not "null", empty
                                                    // or "0". Otherwise the card reads "No" under a
                                                    // "Latest" label and stops taking taps.
                                                    if (!(mCounts.getString("diaryCount").toString().equals("null")) && !(mCounts.getString("diaryCount").toString().equals("")) && !(mCounts.getString("diaryCount").toString().equals("0"))) {
                                                        // A card that an earlier zero count left
                                                        // unclickable opens again, under its own label.
                                                        clDairy.setClickable(true);
                                                        txt_dairy_static.setText("Diary");
                                                        // Counts above 99 are capped for display: "150"
                                                        // shows as "99+", while "42" shows as "42". A count
                                                        // that is not numeric throws NumberFormatException,
                                                        // which the catch below turns into the end of the
                                                        // chain.
                                                        if (Integer.parseInt(mCounts.getString("diaryCount")) > 99) {
                                                            dairy_updatesText.setText("99+");
                                                        } else {
                                                            dairy_updatesText.setText(mCounts.getString("diaryCount"));
                                                        }
                                                    } else {
                                                        dairy_updatesText.setText("No");
                                                        clDairy.setClickable(false);
                                                        txt_dairy_static.setText("Latest \nDiary");
                                                    }

                                                    // The latest diary date passes the same null, empty
                                                    // and "0" filter. commit writes synchronously, and
                                                    // an empty string replaces any earlier date when the
                                                    // server sends none.
                                                    if (!(mCounts.getString("latestDairyDate").toString().equals("null")) && !(mCounts.getString("latestDairyDate").toString().equals("")) && !(mCounts.getString("latestDairyDate").toString().equals("0"))) {
                                                        latestDairyDate = mCounts.getString("latestDairyDate");
                                                        mEditor.putString("latestDairyDate", latestDairyDate);
                                                        mEditor.commit();
                                                    }else{
                                                        mEditor.putString("latestDairyDate", "");
                                                        mEditor.commit();
                                                    }

                                                    // The messages card follows the diary card's rules:
                                                    // it is re-enabled and relabelled when the count is
                                                    // positive and capped at "99+", and otherwise reads
                                                    // "No" and is unclickable.
                                                    if (!(mCounts.getString("messageCount").toString().equals("null")) && !(mCounts.getString("messageCount").toString().equals("")) && !(mCounts.getString("messageCount").toString().equals("0"))) {
                                                        clChat.setClickable(true);
                                                        txt_NomessageCount.setText("Messages");
                                                        if (Integer.parseInt(mCounts.getString("messageCount")) > 99) {
                                                            txt_messageCount.setText("99+");
                                                        } else {
                                                            txt_messageCount.setText(mCounts.getString("messageCount"));
                                                        }
                                                    } else {
                                                        txt_messageCount.setText("No");
                                                        clChat.setClickable(false);
                                                        txt_NomessageCount.setText("Latest \nMessages");
                                                    }

                                                    // The announcements card applies the same rules to
                                                    // announcementCount.
                                                    if (!(mCounts.getString("announcementCount").toString().equals("null")) && !(mCounts.getString("announcementCount").toString().equals("")) && !(mCounts.getString("announcementCount").toString().equals("0"))) {
                                                        clAnnounce.setClickable(true);
                                                        txt_nolatestannouncement.setText("Announcements");
                                                        if (Integer.parseInt(mCounts.getString("announcementCount")) > 99) {
                                                            number_announcemntText.setText("99+");
                                                        } else {
                                                            number_announcemntText.setText(mCounts.getString("announcementCount"));
                                                        }
                                                    } else {
                                                        number_announcemntText.setText("No");
                                                        clAnnounce.setClickable(false);
                                                        txt_nolatestannouncement.setText("Latest \nAnnouncements");
                                                    }
                                                } else {
                                                    // With no count object, all three cards read "No"
                                                    // and stop taking taps, and the stored
                                                    // latestDairyDate is left untouched.
                                                    dairy_updatesText.setText("No");
                                                    txt_messageCount.setText("No");
                                                    number_announcemntText.setText("No");
                                                    clChat.setClickable(false);
                                                    clAnnounce.setClickable(false);
                                                    clDairy.setClickable(false);
                                                    txt_nolatestannouncement.setText("Latest \nAnnouncements");
                                                    txt_NomessageCount.setText("Latest \nMessages");
                                                }

                                                // Dismissed before the exam request, because
                                                // getExamLists shows the dialog again for its own
                                                // call.
                                                if (mProgressbar != null && mProgressbar.isShowing()) {
                                                    mProgressbar.dismiss();
                                                }

                                                // Last link of the chain, reached only when the
                                                // counts parsed without an exception.
                                                loadExamListData();

                                            } catch (Exception e) {
                                                if (mProgressbar != null && mProgressbar.isShowing()) {
                                                    mProgressbar.dismiss();
                                                }
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } else {
                                    // Log an error message if the activity is not attached
                                    Log.e("TodayUpdatesFragment", "Fragment is not attached to an activity");
                                    response.close();
                                }
                            } else {
                                response.close();
                                // Same handling as for the punch request: the unread body is
                                // closed, then the error is reported through onFailure.
                                onFailure(call, new IOException("HTTP " + response.code()));
                            }
                        }
                    });
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    /**
     * Network gate for the exam request. When offline, the toast appears and the exam card and
     * outer container keep their earlier visibility.
     */
    private void loadExamListData(){
        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
            getExamLists();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Shows the progress dialog, requests exams for the organisation, student and academic year,
     * and fills the exam card. This is the final step of the chain.
     */
    private void getExamLists() {
        // The dialog appears only for this last request, and only if it is not already showing.
        if (mProgressbar != null && !(mProgressbar.isShowing())) {
            mProgressbar.show();
        }
        OkHttpClient client = new OkHttpClient();
        String graphQuery;
        String side = "query";
        String operation = "GetExamsList_Android";
        String variable = "";

        // With OrganizationId "20" from onActivityCreated and the example ids, this reads
        // organisationID :20,studentEnrollmentID :125,academicYearID :7.
        variable =  "organisationID :" + Integer.parseInt(OrganizationId) +
                ",studentEnrollmentID :" + Integer.parseInt(studentEnrollmentId) +
                ",academicYearID :" + Integer.parseInt(academicYearId);

        String Query = "getExamsList_Android";
        // Each exam object is handed whole to ExaminationAdapter; this class reads none of these
        // fields itself.
        String inside_query = "messageType\n" +
                "  createdDate\n" +
                "  date\n" +
                "  date1\n" +
                "  messageID\n" +
                "  title\n" +
                "  description1\n" +
                "  messageFrom\n" +
                "  messageTo\n" +
                "  filePath\n" +
                "  fileName\n" +
                "  fromDate\n" +
                "  todate\n" +
                "  toId\n" +
                "  description\n" +
                "  fromId\n" +
                "  isHoliday\n" +
                "  photo\n" +
                "  eventTypeID\n" +
                "  eventTypeName\n" +
                "  isExam";

        try {
            JSONObject mJsonObj = new JSONObject();
            graphQuery = side + " " + operation + " {\n" + "    " + Query + "(\n" + variable + "    ) {\n" + "  " + inside_query + "\n" + "    }\n" + "}";
            mJsonObj.put("query", graphQuery);
            mJsonObj.put("variables", new JSONObject());

            RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJsonObj.toString());
            Request mRequest = new Request.Builder()
                    .url(ApiClient.getBaseUrl(context) + "AppGraph/")
                    .header("apikey", headerEnc)
                    .header("DataValue", dbName)
                    .post(mRequestBody)
                    .build();

            client.newCall(mRequest)

                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, final IOException e) {
                            // Check if the activity is attached to a context
                            if (isAdded() && getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mProgressbar != null && mProgressbar.isShowing()) {
                                            mProgressbar.dismiss();
                                        }
                                        try {
                                            Utility.showAlertDialog(activity);
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                // Log an error message if the activity is not attached
                                Log.e("TodayUpdatesFragment", "Fragment is not attached to an activity");
                            }
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            // The dialog is dismissed as soon as any response arrives, before the
                            // status check, so it is gone on both the success path and the error
                            // path.
                            if (mProgressbar != null && mProgressbar.isShowing()) {
                                mProgressbar.dismiss();
                            }
                            if (response.isSuccessful()) {
                                // Check if the activity is attached to a context
                                if (isAdded() && getActivity() != null) {
                                    final String responseJson = response.body().string();
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                JSONObject mObject = new JSONObject(responseJson);
                                                JSONObject data = mObject.getJSONObject("data");
                                                // As in the other handlers, a missing or null "data"
                                                // or array throws here, and the catch leaves the
                                                // exam card and outer container unchanged.
                                                JSONArray mJsonArray = data.getJSONArray("getExamsList_Android");

                                                // Drop entries from an earlier load so they are not shown twice
                                                mCalenderList.clear();
                                                // Each array element is added to the list as it is;
                                                // an empty array leaves the list empty.
                                                if (mJsonArray.length() > 0) {
                                                    for (int i = 0; i < mJsonArray.length(); i++) {
                                                        JSONObject mExam = mJsonArray.getJSONObject(i);
                                                        mCalenderList.add(mExam);
                                                    }
                                                }

                                                // With no exams the card is hidden; otherwise a new
                                                // adapter over the refilled list replaces the
                                                // previous one, and the card is shown.
                                                if (mCalenderList.isEmpty() || mCalenderList == null) {
                                                    cardView.setVisibility(View.GONE);
                                                } else {
                                                    ExaminationAdapter adapter = new ExaminationAdapter(TodayUpdatesFragment.this.context, mCalenderList);
                                                    nonScroll_examination.setAdapter(adapter);
                                                    cardView.setVisibility(View.VISIBLE);
                                                }
                                                // The outer container becomes visible only here,
                                                // after all three responses have been handled. A
                                                // failure at any earlier step leaves it as the
                                                // layout or a previous load left it.
                                                total_view.setVisibility(View.VISIBLE);

                                                if (mProgressbar != null && mProgressbar.isShowing()) {
                                                    mProgressbar.dismiss();
                                                }

                                            } catch (Exception e) {
                                                if (mProgressbar != null && mProgressbar.isShowing()) {
                                                    mProgressbar.dismiss();
                                                }
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } else {
                                    // Log an error message if the activity is not attached
                                    Log.e("TodayUpdatesFragment", "Fragment is not attached to an activity");
                                    response.close();
                                }
                            } else {
                                response.close();
                                onFailure(call, new IOException("HTTP " + response.code()));
                            }
                        }
                    });
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }
    @Override
    public void onPause() {
        // mProgressbar is non-null here because onActivityCreated runs before the fragment can
        // pause.
        if (mProgressbar.isShowing()) {
            mProgressbar.dismiss();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        // Every resume requests the punch times again, and that request goes on to pull counts and
        // exams, so the cards reflect changes made on the screens they open. This call skips the
        // connectivity gate, so when offline it ends in onFailure's alert rather than a toast.
        getPunchinTimes();
        super.onResume();
    }
}
