/*
 * Lists the school conversation groups for the stored student. When built with a chat group id, it
 * can open that group's conversation straight away. onActivityCreated reads the ids and setUpIds
 * binds the views. onResume then calls getGroups on every resume; getGroups checks for a
 * connection and sends the groups request. A non-empty response goes into a ClassWallGroupAdapter.
 * The exception is when a redirect id is set and isBack is still false: the nested group data is
 * then searched, and ViewGroupConversationsActivity starts for the first match. isBack carries
 * over between reloads, so after the first attempt later resumes only show the list.
 */
package com.dalbenia.bheeramsreedharreddyschool.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.activity.ViewGroupConversationsActivity;
import com.dalbenia.bheeramsreedharreddyschool.adapter.ClassWallGroupAdapter;
import com.dalbenia.bheeramsreedharreddyschool.interfaces.GroupConversationListener;
import com.dalbenia.bheeramsreedharreddyschool.model.ClassWallGroupNameModelClass;
import com.dalbenia.bheeramsreedharreddyschool.model.ClassWallSubGroupModelClass;
import com.dalbenia.bheeramsreedharreddyschool.model.GroupsConversationModel;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiClient;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiInterface;
import com.dalbenia.bheeramsreedharreddyschool.utils.TransparentProgressDialog;
import com.dalbenia.bheeramsreedharreddyschool.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversationGroupFragment extends Fragment implements GroupConversationListener {

    private Activity activity;
    private Context context;
    private RecyclerView mGroupsRv;
    private SharedPreferences mSharedPref;
    private SharedPreferences.Editor mEditor;
    /**
     * These two have no default. If a key is absent, getString returns null, and Integer.parseInt
     * on it in the request throws. Both must be stored before this screen opens.
     */
    private String mStudentEnrollmentID;
    private String mOrgId;
    /**
     * Starts empty and is replaced by the response list on each reload.
     */
    private ArrayList<ClassWallGroupNameModelClass> classwallGroupList = new ArrayList<>();
    private ArrayList<GroupsConversationModel> modelList;
    private TextView mNoDataTv;
    private ConnectivityManager conMgr;

    private Switch notiSwitch;
    private String schoolChatGroupID;
    private String schoolConversationTopicID;
    private TransparentProgressDialog mProgressbar;
    /**
     * An empty redirect id means plain list mode.
     */
    private String redirectschoolChatGroupID="",redirectschoolConversationTopicID="";
    GroupConversationListener listener;
    /**
     * Becomes true once the redirect activity has been started, or no group matched, so later
     * reloads show the list instead of redirecting again.
     */
    private boolean isBack=false;
    /**
     * Parsed once when the activity is created, with "0" when a key is absent.
     */
    private int branchId, academicYearId;
    /**
     * With no redirect ids, every successful load just shows the list.
     */
    public ConversationGroupFragment(){
    }

    /**
     * ChatGroupId is compared as text with each group's id, and on a match it is parsed to int for
     * the intent extra, so it must be numeric.
     */
    public ConversationGroupFragment(String ChatGroupId,String ConversationTopicId){
        redirectschoolChatGroupID = ChatGroupId;
        redirectschoolConversationTopicID = ConversationTopicId;

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_conversations, container,
                false);
    }

    /**
     * Runs before the first onResume, so the ids and views are ready when getGroups first runs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        listener = this;
        // The application context is used for services, toasts, the adapter and starting the
        // redirect activity.
        context = activity.getApplicationContext();
        setHasOptionsMenu(true);

        mSharedPref = context.getSharedPreferences("", Context.MODE_PRIVATE);
        mStudentEnrollmentID = mSharedPref.getString("studentEnrollmentIdKey", mStudentEnrollmentID);
        mOrgId = mSharedPref.getString("orgnizationIdKey", mOrgId);
        // These two are parsed straight away, so a stored value that is not numeric throws here
        // rather than at request time.
        branchId = Integer.parseInt(mSharedPref.getString("BranchIdKey", "0"));
        academicYearId = Integer.parseInt(mSharedPref.getString("academicyearIdKey", "0"));
        setUpIds();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from a conversation opened by the
        // redirect. By then isBack is true, so that reload shows the list.
        getGroups();
    }

    private void setUpIds() {
        mProgressbar = new TransparentProgressDialog(activity, R.drawable.spinner_loading_imag);

        mGroupsRv = (RecyclerView) getView().findViewById(R.id.groups_rv);
        RecyclerView.LayoutManager mManager = new LinearLayoutManager(activity);
        mGroupsRv.setLayoutManager(mManager);
        mNoDataTv = (TextView) getView().findViewById(R.id.no_data_tv);
        notiSwitch = (Switch) getView().findViewById(R.id.switch_notification);

        // The list starts visible with the no-data text hidden; the response then decides which
        // one shows.
        mGroupsRv.setVisibility(View.VISIBLE);
        mNoDataTv.setVisibility(View.GONE);

    }

    @Override
    public void groupOnItemClick(GroupsConversationModel model, boolean isNotificationSwitch, boolean isEnabled) {
        // Only acts for a non-null model whose row was tapped, not its notification switch, and
        // then only reports a missing connection.
        if(model!=null && !isNotificationSwitch){
            conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMgr.getActiveNetworkInfo() == null || !conMgr.getActiveNetworkInfo().isAvailable()
                    || !conMgr.getActiveNetworkInfo().isConnected()) {
                Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
            }

        }
    }
    /**
     * When offline it only shows a toast, and the list keeps whatever adapter it last had.
     */
    private void getGroups() {
        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            getSchoolConversationGroups();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }




    private void getSchoolConversationGroups() {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }

        ApiInterface apiInterface = ApiClient.getClient1(context).create(ApiInterface.class);
        // The arguments go in this order: enrollment id, academic year, organization, branch, then
        // the school API key.
        Call<ArrayList<ClassWallGroupNameModelClass>> call = apiInterface.getSchoolConversationGroups_New(Integer.parseInt(mStudentEnrollmentID),academicYearId, Integer.parseInt(mOrgId),branchId, Utility.getSchoolApiKey(context));
        call.enqueue(new Callback<ArrayList<ClassWallGroupNameModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<ClassWallGroupNameModelClass>> call, Response<ArrayList<ClassWallGroupNameModelClass>> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }

                // Retrofit gives a null body for non-2xx responses, so server errors land in the
                // alert branch below.
                if (response != null && response.body() != null) {
                    classwallGroupList.clear();
                    classwallGroupList = response.body();

                    // Only a list with at least one group gets an adapter. An empty list swaps the
                    // list for the no-data text.
                    if (classwallGroupList.size() > 0) {
                        if(redirectschoolChatGroupID.equalsIgnoreCase("")) {
                            ClassWallGroupAdapter adapter = new ClassWallGroupAdapter(context, classwallGroupList);
                            mGroupsRv.setAdapter(adapter);
                            mNoDataTv.setVisibility(View.GONE);
                            mGroupsRv.setVisibility(View.VISIBLE);
                        }else{
                            // If no group matches the redirect id, the groups are listed
                            // straight away and the redirect is not tried again.
                            if(!isBack) {
                                // open the conversation of the group this fragment was redirected to
                                for (int i = 0; i < classwallGroupList.size() && !isBack; i++) {
                                    ArrayList<ClassWallSubGroupModelClass> data = classwallGroupList.get(i).getData();
                                    for (int j = 0; j < data.size(); j++) {
                                        // The group id is turned into text and compared with the
                                        // redirect id, ignoring case. For example, a group id of
                                        // 42 matches a redirect id of "42".
                                        if (String.valueOf(data.get(j).getSchoolChatGroupID()).equalsIgnoreCase(redirectschoolChatGroupID)) {
                                            isBack=true;
                                            Intent intent = new Intent(context, ViewGroupConversationsActivity.class);
                                            intent.putExtra("SchoolChatGroupID", Integer.parseInt(redirectschoolChatGroupID));
                                            intent.putExtra("SchoolChatGroupName", data.get(j).getSchoolChatGroupName());
                                            // The topic id is passed on as the string it was
                                            // given, while the group id above is passed as an int.
                                            intent.putExtra("RectschoolConversationTopicID", redirectschoolConversationTopicID);
                                            // NEW_TASK is needed because the activity is started
                                            // from the application context, not from an Activity.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            // break leaves the inner loop, and isBack stops
                                            // the outer one, so the group opens once.
                                            break;
                                        }
                                    }
                                }
                                // No match was found. Setting isBack here means later reloads skip
                                // the search and go straight to the list.
                                if (!isBack) {
                                    isBack = true;
                                    ClassWallGroupAdapter adapter = new ClassWallGroupAdapter(context, classwallGroupList);
                                    mGroupsRv.setAdapter(adapter);
                                    mNoDataTv.setVisibility(View.GONE);
                                    mGroupsRv.setVisibility(View.VISIBLE);
                                }
                            }else{
                                // A redirect has already been tried, so this reload only shows the
                                // list.
                                ClassWallGroupAdapter adapter = new ClassWallGroupAdapter(context, classwallGroupList);
                                mGroupsRv.setAdapter(adapter);
                                mNoDataTv.setVisibility(View.GONE);
                                mGroupsRv.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        mNoDataTv.setVisibility(View.VISIBLE);
                        mGroupsRv.setVisibility(View.GONE);
                    }
                } else {
                    // A null body, which covers non-2xx statuses, shows the generic alert.
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ClassWallGroupNameModelClass>> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    // The spinner closes before the alert appears for network or conversion
                    // failures.
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }


}
