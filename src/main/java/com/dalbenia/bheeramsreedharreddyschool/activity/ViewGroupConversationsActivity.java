/*
 * Lists the conversation topics of one school chat group as cards and opens a topic's comment
 * screen when one is tapped or when the intent names it. onCreate reads the group id, name and
 * optional topic id from the intent, setUpIds reads the enrollment, organization and academic year
 * from shared preferences, and getStaffPosts checks connectivity before
 * getSchoolConversationStaffTopics fetches the topics with Retrofit. Each response with a body
 * refills two lists: one is shown unfiltered and the other is what the search box filters.
 * addDataToUI rebuilds the cards from whichever list is chosen. Media players held in
 * videoOrImgList are paused on pause and released on destroy.
 */
package com.dalbenia.bheeramsreedharreddyschool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.view.MenuItemCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.adapter.DetailAdapter;
import com.dalbenia.bheeramsreedharreddyschool.model.ClassWallTopicsModel;
import com.dalbenia.bheeramsreedharreddyschool.model.Doc;
import com.dalbenia.bheeramsreedharreddyschool.model.FilePathModelClass;
import com.dalbenia.bheeramsreedharreddyschool.model.GroupsConversationModel;
import com.dalbenia.bheeramsreedharreddyschool.model.ViewGroupConversationModel;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiClient;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiInterface;
import com.dalbenia.bheeramsreedharreddyschool.utils.ExpandedListViewCustom;
import com.dalbenia.bheeramsreedharreddyschool.utils.Filename;
import com.dalbenia.bheeramsreedharreddyschool.utils.TransparentProgressDialog;
import com.dalbenia.bheeramsreedharreddyschool.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewGroupConversationsActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    private LinearLayout mGroupConversationsList;
    private TransparentProgressDialog mProgressbar;
    private ConnectivityManager conMgr;
    private FloatingActionButton mNewConversionFab;
    private int lastScrollPosition;

    private TextView mNoDataTv;
    private Activity myActivity;
    private String mOrgId;
    private String testschoolChatGroupID;
    private int academicYearId;
    /**
     * Group id from the SchoolChatGroupID extra, sent as the group filter of the topics request;
     * getIntExtra gives 0 when the extra is absent.
     */
    private int schoolChatGroupID;
    private String groupId;
    private String topicId;
    private RadioGroup mType;
    private RadioButton mStaffPost, mStudentPosts;
    private String mStudentEnrollmentID;

    private GroupsConversationModel groupInfoModel;
    /**
     * Topics from the last response with a body; shown again whenever the search text is cleared.
     */
    private ArrayList<ClassWallTopicsModel> groupConversationList1 = new ArrayList<>();
    /**
     * Same topics as groupConversationList1, scanned by onQueryTextChange when filtering; both are
     * replaced together on each response with a body.
     */
    private ArrayList<ClassWallTopicsModel> groupConversationListDup = new ArrayList<>();
    private SearchView searchView;

    /**
     * Static, so one editor slot is shared by every instance; both topic-opening paths use it to
     * store studenttopicId before starting the comments screen.
     */
    private static SharedPreferences.Editor mEditor;
    /**
     * Becomes true once the intent's topic has been opened or found missing and is never reset, so
     * every later reload in this instance shows the list.
     */
    private boolean isBack = false;
    private boolean isStaff = false;
    /**
     * Video and image attachments built by addMainAttachmentsToUI, whose players resetVideos and
     * releaseVideos stop; stays null until that method runs, which both of them check.
     */
    private ArrayList<FilePathModelClass> videoOrImgList;
    private ArrayList<GroupsConversationModel> groupsList;
    private TextView txtStaffPost;
    private String SchoolChatGroupName = "";
    /**
     * Topic id text from the RectschoolConversationTopicID extra; empty means just show the list,
     * any other value names a topic to open on the first load that finds it.
     */
    private String schoolConversationTopicID ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_group_conversations);
        myActivity = ViewGroupConversationsActivity.this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        schoolChatGroupID = intent.getIntExtra("SchoolChatGroupID", 0);
        SchoolChatGroupName = intent.getStringExtra("SchoolChatGroupName");
        // The topic id arrives as text and is compared as text against each fetched topic's id.
        schoolConversationTopicID = intent.getStringExtra("RectschoolConversationTopicID");

        setTitle(SchoolChatGroupName);
        setUpIds();
    }

    private void setUpIds() {
        // Same preferences file the topic-opening paths later write studenttopicId into.
        SharedPreferences settings = getApplicationContext().getSharedPreferences("", Context.MODE_PRIVATE);
        // Each getString falls back to the field's current value, which is null on first creation,
        // when its key is missing.
        mStudentEnrollmentID = settings.getString("studentEnrollmentIdKey", mStudentEnrollmentID);
        mOrgId = settings.getString("orgnizationIdKey", mOrgId);
        testschoolChatGroupID = settings.getString("testschoolChatGroupID", testschoolChatGroupID);
        // The academic year is stored as text; a missing key parses "0" to 0, and non-numeric text
        // makes parseInt throw NumberFormatException.
        academicYearId = Integer.parseInt(settings.getString("academicyearIdKey", "0"));
        // The dialog must exist before getStaffPosts runs, because the request shows it and both
        // callbacks dismiss it.
        mProgressbar = new TransparentProgressDialog(ViewGroupConversationsActivity.this, R.drawable.spinner_loading_imag);
        mGroupConversationsList = (LinearLayout) findViewById(R.id.lst_conversations);
        ScrollView mParentScrollView = (ScrollView) findViewById(R.id.scroll_view);
        mNoDataTv = (TextView) findViewById(R.id.no_data_tv);
        // Starts the first load; onResume runs right after onCreate and calls this again, so a
        // fresh start sends two requests.
        getStaffPosts();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the comments screen refetches the topics, so read markers come from the
        // server's latest state.
        getStaffPosts();
    }

    private void getStaffPosts() {
        conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only fetches when an active network reports itself both available and connected;
        // otherwise a toast is shown and the current cards stay as they are.
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
            getSchoolConversationStaffTopics();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void getSchoolConversationStaffTopics() {
        // Skips show when the dialog is already up, as happens when the onCreate and onResume
        // loads overlap.
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        ApiInterface apiService = ApiClient.getClient1(getApplicationContext()).create(ApiInterface.class);
        // Enrollment and organization ids are parsed from their stored text, so parseInt throws
        // NumberFormatException before the call if either is null or not numeric.
        Call<ArrayList<ClassWallTopicsModel>> call = apiService.getSchoolConversationStaffTopicsLatest(Integer.parseInt(mStudentEnrollmentID), academicYearId, Integer.parseInt(mOrgId), schoolChatGroupID, -1, Utility.getSchoolApiKey(this));
        // Retrofit on Android delivers both callbacks on the main thread, which lets them touch
        // the views directly.
        call.enqueue(new Callback<ArrayList<ClassWallTopicsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ClassWallTopicsModel>> call, Response<ArrayList<ClassWallTopicsModel>> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                // A response without a body, such as an error status, falls through to the alert
                // dialog and leaves the current cards unchanged.
                if (response != null && response.body() != null) {
                    ArrayList<ClassWallTopicsModel> topicList = new ArrayList<>();
                    topicList = response.body();
                    // Fresh list objects replace the old ones, so a filter already typed in the
                    // search box is not reapplied until the text changes again.
                    groupConversationList1 = new ArrayList<>();
                    groupConversationList1.clear();
                    groupConversationListDup = new ArrayList<>();
                    groupConversationListDup.clear();
                    // A non-empty list is copied into both lists; an empty one shows the no-data
                    // message instead of cards.
                    if (topicList.size() > 0) {
                        groupConversationList1.addAll(topicList);
                        groupConversationListDup.addAll(topicList);
                        // With no topic named in the intent, the full list is shown straight away.
                        if (schoolConversationTopicID.equalsIgnoreCase("")){
                            addDataToUI(topicList, isStaff);
                            mGroupConversationsList.setVisibility(View.VISIBLE);
                            mNoDataTv.setVisibility(View.GONE);
                        }
                        else {
                            // Open the topic passed in the intent once; later loads show the list
                            if (!isBack){
                                // Only the first topic whose id text matches the intent value is
                                // opened, and isBack is set before leaving. When the user comes
                                // back, onResume reloads and the else branch shows the list
                                // instead of reopening the topic. If no topic matches, the list is
                                // shown straight away.
                                for (int i = 0;i<topicList.size();i++){
                                    // The id is turned into text so it can be compared with the
                                    // intent's string; for example id 42 becomes "42" and matches
                                    // an extra of "42".
                                    String id = String.valueOf(topicList.get(i).getSchoolConversationTopicID());
                                    if (id.equalsIgnoreCase(schoolConversationTopicID)){
                                        isBack = true;
                                        mEditor = getSharedPreferences("", MODE_PRIVATE).edit();
                                        // At this point the extra equals the text of a numeric id,
                                        // so parseInt succeeds.
                                        mEditor.putInt("studenttopicId", Integer.parseInt(schoolConversationTopicID));
                                        // commit writes synchronously, so the stored id is in
                                        // place before startActivity runs.
                                        mEditor.commit();
                                        Intent intent = new Intent(getApplicationContext(), StaffPostToStudentCommentsActivity.class);
                                        final ClassWallTopicsModel model = topicList.get(i);
                                        Gson gson = new Gson();
                                        // The whole topic travels as a JSON string extra; the
                                        // receiving screen has to parse it back into the same
                                        // model.
                                        String datamodel = gson.toJson(model);
                                        intent.putExtra("ClassWallTopicsModel", datamodel);
                                        startActivity(intent);
                                    }
                                }
                                // Still false here only when no topic id matched the extra.
                                if (!isBack) {
                                    isBack = true;
                                    addDataToUI(topicList, isStaff);
                                    mGroupConversationsList.setVisibility(View.VISIBLE);
                                    mNoDataTv.setVisibility(View.GONE);
                                }
                            }
                            else {
                                addDataToUI(topicList, isStaff);
                                mGroupConversationsList.setVisibility(View.VISIBLE);
                                mNoDataTv.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        // Hides the card container so that only the no-data message is visible.
                        mGroupConversationsList.setVisibility(View.GONE);
                        mProgressbar.dismiss();
                        mNoDataTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Shown for a response without a body; the progress dialog was already
                    // dismissed above.
                    Utility.showAlertDialog(myActivity);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ClassWallTopicsModel>> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                // Network or conversion failures leave the current cards in place and only show
                // the alert.
                Utility.showAlertDialog(myActivity);
            }
        });
    }

    /**
     * Removes every child, then inflates one card per topic in list order; full loads and each
     * search keystroke both rebuild every card, and isStaffPost is not read.
     */
    private void addDataToUI(ArrayList<ClassWallTopicsModel> pClassWallTopicsModelArrayList, boolean isStaffPost) {
        mGroupConversationsList.removeAllViews();
        View viewChild;
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (final ClassWallTopicsModel model : pClassWallTopicsModelArrayList) {
            // Inflated without a parent, so the item root's layout attributes are dropped and the
            // LinearLayout's defaults apply.
            viewChild = vi.inflate(R.layout.conversation_list_item, null);
            ImageView viewerIcon = (ImageView) viewChild.findViewById(R.id.viewericon);
            TextView name = (TextView) viewChild.findViewById(R.id.schoolconversationtopicname);
            TextView cretedate = (TextView) viewChild.findViewById(R.id.create_date);
            // An IsRead value of 0 shows the unread icon; any other value hides it.
            if (model.getIsRead() == 0){
                viewerIcon.setVisibility(View.VISIBLE);
            }
            else {
                viewerIcon.setVisibility(View.GONE);
            }
            name.setText(model.getSchoolConversationTopicName());
            cretedate.setText(model.getCreatedDate());
            CardView cardView = viewChild.findViewById(R.id.cv_main);
            cardView.setTag(model);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same steps as the intent-driven open: store the topic id, serialize the
                    // model, then start the comments screen.
                    mEditor = getSharedPreferences("", MODE_PRIVATE).edit();
                    mEditor.putInt("studenttopicId", model.getSchoolConversationTopicID());
                    mEditor.commit();
                    Intent intent = new Intent(getApplicationContext(), StaffPostToStudentCommentsActivity.class);
                    Gson gson = new Gson();
                    String datamodel = gson.toJson(model);
                    intent.putExtra("ClassWallTopicsModel", datamodel);
                    startActivity(intent);
                }
            });
            mGroupConversationsList.addView(viewChild);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow finishes the activity; the item is still passed to super, whose result is
        // returned.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(true);
        searchView = (SearchView) MenuItemCompat.getActionView(item);
        // The search field inside the SearchView is found by appcompat's id so its text, hint and
        // cursor can be made white.
        EditText searchEditText = (EditText) searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(Utility.getColor(getApplicationContext(), R.color.white));
        searchEditText.setHintTextColor(Utility.getColor(getApplicationContext(), R.color.white));
        Utility.setCursorColor(searchEditText, getResources().getColor(R.color.white));
        // Text changes call onQueryTextChange on this activity, which refilters the cards.
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Matches case-insensitively on a substring of the name or the description; for example
        // "Ma" becomes "ma" and keeps a topic named "Maths test" and one described as "summary of
        // week". Empty text restores the full list.
        if (newText.length() > 0) {
            ArrayList<ClassWallTopicsModel> arrayList = new ArrayList<>();
            for (int i = 0; i < groupConversationListDup.size(); i++) {
                ClassWallTopicsModel model = groupConversationListDup.get(i);
                String topicName = model.getSchoolConversationTopicName();
                String topicDesc = model.getTopicDescription();
                if (topicName.toLowerCase().contains(newText.toLowerCase()) || topicDesc.toLowerCase().contains(newText.toLowerCase())) {
                    arrayList.add(model);
                }
            }
            addDataToUI(arrayList, isStaff);
        } else {
            addDataToUI(groupConversationList1, isStaff);
        }
        // The filtering already ran above; false leaves any further handling to the SearchView.
        return false;
    }

    @Override
    protected void onPause() {
        // The pending request is not cancelled; its callback only dismisses the dialog if it is
        // showing.
        if (null != mProgressbar && mProgressbar.isShowing()) {
            mProgressbar.dismiss();
        }
        // Pauses players but keeps them, so playback can resume after the activity returns.
        resetVideos();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases players for good; after this their PlayerView entries must not be played again.
        releaseVideos();
        super.onDestroy();
    }
    private void releaseVideos() {
        if (null != videoOrImgList && videoOrImgList.size() > 0) {
            for (FilePathModelClass filePathModelClass : videoOrImgList) {
                // Only entries whose PlayerView holds a player are touched; each one switches back
                // to its thumbnail and download icon.
                if (null != filePathModelClass.getPlayerView() && null != filePathModelClass.getPlayerView().getPlayer()) {
                    filePathModelClass.getPlayerView().getPlayer().release();
                    filePathModelClass.getDownloadImage().setVisibility(View.VISIBLE);
                    filePathModelClass.getImage().setVisibility(View.VISIBLE);
                    filePathModelClass.getVideoView().setVisibility(View.GONE);
                }
            }
        }
    }
    private void resetVideos() {
        if (null != videoOrImgList && videoOrImgList.size() > 0) {
            for (FilePathModelClass filePathModelClass : videoOrImgList) {
                if (null != filePathModelClass.getPlayerView() && null != filePathModelClass.getPlayerView().getPlayer()) {
                    // setPlayWhenReady(false) pauses without freeing the player, unlike release in
                    // releaseVideos.
                    filePathModelClass.getPlayerView().getPlayer().setPlayWhenReady(false);
                    filePathModelClass.getDownloadImage().setVisibility(View.VISIBLE);
                    filePathModelClass.getImage().setVisibility(View.VISIBLE);
                    filePathModelClass.getVideoView().setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * Sorts attachments by the extension of their path: video, png, jpg and jpeg files go to the
     * media adapter, everything else to the links adapter; for example "clip.MP4" and "photo.jpg"
     * become media while "notes.pdf" becomes a link.
     */
    private void addMainAttachmentsToUI(List<Doc> pDocList, ExpandedListViewCustom pProgramAttachmentMainLinks, ExpandedListViewCustom pAttachmentVideoLinks) {
        FilePathModelClass filePathModelClass;
        ArrayList<FilePathModelClass> mImgFileList = new ArrayList<>();
        mImgFileList.clear();
        // A new list replaces the old one, so resetVideos and releaseVideos only see the
        // attachments of the latest call.
        videoOrImgList = new ArrayList<>();
        videoOrImgList.clear();
        for (final Doc docs : pDocList) {
            filePathModelClass = new FilePathModelClass();
            filePathModelClass.setFileName(docs.getFileName());
            filePathModelClass.setFilePath(docs.getFilePath());
            filePathModelClass.setDisplayFileName(docs.getFileName());
            String imageUrl = docs.getFilePath();
            // The extension is taken from the file path, split on '/' for folders and '.' for the
            // extension.
            Filename fileNameOrig = new Filename(imageUrl, '/', '.');
            String fileExtension = fileNameOrig.extension();
            if (fileExtension.equalsIgnoreCase("AVI") || fileExtension.equalsIgnoreCase("MP4") || fileExtension.equalsIgnoreCase("M4P") ||
                    fileExtension.equalsIgnoreCase("M4V") || fileExtension.equalsIgnoreCase("WMV") || fileExtension.equalsIgnoreCase("MOV") ||
                    fileExtension.equalsIgnoreCase("WEBM") || fileExtension.equalsIgnoreCase("MPG") || fileExtension.equalsIgnoreCase("MP2") ||
                    fileExtension.equalsIgnoreCase("MPEG") || fileExtension.equalsIgnoreCase("MPE") || fileExtension.equalsIgnoreCase("MPV") ||
                    fileExtension.equalsIgnoreCase("OGG") || fileExtension.equalsIgnoreCase("FLV") || fileExtension.equalsIgnoreCase("MKV")||fileExtension.equalsIgnoreCase("png")||fileExtension.equalsIgnoreCase("jpg")||fileExtension.equalsIgnoreCase("jpeg")) {
                videoOrImgList.add(filePathModelClass);
            } else {
                mImgFileList.add(filePathModelClass);
            }
        }
        pProgramAttachmentMainLinks.setAdapter(new DetailAdapter(getApplicationContext(), this, mImgFileList, "Announcements"));
        pAttachmentVideoLinks.setAdapter(new DetailAdapter(getApplicationContext(), this, videoOrImgList, "Announcements"));
    }
    /**
     * Same connectivity gate as getStaffPosts, placed in front of the notification-settings
     * request.
     */
    private void saveSchoolConversationNotificationSettings(ViewGroupConversationModel pTopicsModelArrayList, boolean pIsChecked)
    {
        conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected())
        {
            saveConversationNotificationSettings(pTopicsModelArrayList,pIsChecked);
        }
        else
        {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }
    private void saveConversationNotificationSettings(ViewGroupConversationModel pTopicsModelArrayList, boolean pIsChecked)
    {
        if (mProgressbar != null && !mProgressbar.isShowing())
        {
            mProgressbar.show();
        }
        ApiInterface apiService =
                ApiClient.getClient1(getApplicationContext()).create(ApiInterface.class);
        // Sent as a map of text values, with the checkbox state encoded as EnableNotifications 1
        // or 0.
        HashMap<String, String> params = new HashMap<>();
        params.put("StudentEnrollmentID", mStudentEnrollmentID);
        params.put("AcademicYearID", String.valueOf(academicYearId));
        params.put("SchoolChatGroupID", String.valueOf(groupInfoModel.getGroupId()));
        params.put("SchoolConversationTopicID", String.valueOf(pTopicsModelArrayList.getSchoolConversationTopicID()));
        params.put("EnableNotifications", String.valueOf(pIsChecked ? 1 : 0));
        params.put("apikey", Utility.getSchoolApiKey(this));
        Call<String> call = apiService.SaveSchoolConversationNotificationSettings(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response)
            {
                if (mProgressbar != null && mProgressbar.isShowing())
                {
                    mProgressbar.dismiss();
                }
                // Only a missing body is reported; a response with a body produces no message.
                if (response == null || response.body() == null)
                {
                    Utility.showAlertDialog(myActivity);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t)
            {
                if (mProgressbar != null && mProgressbar.isShowing())
                {
                    mProgressbar.dismiss();
                }
                // On failure the dialog is dismissed and an alert is shown; the setting is not
                // retried.
                Utility.showAlertDialog(myActivity);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
