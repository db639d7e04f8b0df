/*
 * Fetches the objective exam list for one fixed type id and exam type and shows it in a ListView
 * through ExamMonthsAdapter, with a no-data text for an empty result. Loading happens once per
 * onActivityCreated. That method reads the student's ids from shared preferences as strings, then
 * setUpIds binds the views and calls getExams. getExams checks the network before
 * getObjectiveExamDetailsByExamType queues the request. onResume does not reload; it only logs a
 * page event with the stored user name to Firebase Analytics. The fetched list is held in a static
 * field shared by all instances.
 */
package com.dalbenia.bheeramsreedharreddyschool.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.adapter.ExamMonthsAdapter;
import com.dalbenia.bheeramsreedharreddyschool.model.ExamMonthWiseDataModelClass;
import com.dalbenia.bheeramsreedharreddyschool.model.ObjectiveExamDetailsModel;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiClient;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiInterface;
import com.dalbenia.bheeramsreedharreddyschool.utils.TransparentProgressDialog;
import com.dalbenia.bheeramsreedharreddyschool.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IPEFragment extends Fragment {
    //Tag for the fragment class
    public static final String TAG = IPEFragment.class.getName();
    /**
     * Static and public, so it outlives any single instance. Each successful response replaces the
     * reference outright rather than filling the list in place.
     */
    public static ArrayList<ExamMonthWiseDataModelClass> mExamList = new ArrayList<ExamMonthWiseDataModelClass>();

    //Initializing the Global variables
    private Context context;
    private Activity activity;
    private TransparentProgressDialog mProgressbar;
    private ConnectivityManager conMgr;
    /**
     * These stay strings until the request, where each is parsed to int.
     */
    private String mUserId, mStudentEnrollmentID, classId, mAcadamicYearId, mCourseTypeId, mCourseYearId;
    private String mOrgId, mLocId, branchId;
    private Typeface fontRoboto;
    private ListView mListView;
    private TextView mShowNodataText;
    /**
     * typeId and examType never change in this class, and both are passed to the request and to
     * the adapter.
     */
    private int typeId = 1;
    private int examType = -1;

    /**
     * A public no-argument constructor lets the system re-create the fragment after a
     * configuration change or process restart.
     */
    public IPEFragment() {

    }

    @Override
    public void onResume() {
        super.onResume();
        //Get UserName
        String strusername = context.getSharedPreferences("",
                context.MODE_PRIVATE).getString("usernamekey", "");
        //Sending Values to firebase
        // Obtain the FirebaseAnalytics instance.
        Bundle bundle = new Bundle();
        bundle.putString("user_name", strusername);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // This event is logged on every resume, not only the first display, so each return to the
        // page is counted again.
        mFirebaseAnalytics.logEvent("PAGE_IPE_EXAMS", bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ipe_exams, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();
        // The application context serves preferences, assets, toasts and the API client, and the
        // activity is kept for the alert dialog.
        context = activity.getApplicationContext();

        setHasOptionsMenu(true);
        //setting font style for fragment
        fontRoboto = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        //gettting sharedpreference values

        SharedPreferences sharedpreferences = context.getSharedPreferences("",
                context.MODE_PRIVATE);
        // Each read falls back to the field's current value, which is null on first creation, so a
        // missing key leaves the field null. Only the branch id falls back to "0".
        mUserId = sharedpreferences.getString("UseridKey",
                mUserId);
        mStudentEnrollmentID = sharedpreferences.getString("studentEnrollmentIdKey",
                mStudentEnrollmentID);
        classId = sharedpreferences.getString("ClassidKey",
                classId);
        mAcadamicYearId = sharedpreferences.getString("academicyearIdKey",
                mAcadamicYearId);
        mCourseYearId = sharedpreferences.getString("CourseYearIDKey",
                mCourseYearId);
        mCourseTypeId = sharedpreferences.getString("CourseTypeIDKey",
                mCourseTypeId);
        mOrgId = sharedpreferences.getString("orgnizationIdKey",
                mOrgId);
        mLocId = sharedpreferences.getString("LocIdKey",
                mLocId);
        branchId = sharedpreferences.getString("BranchIdKey", "0");
        //getting layout ids
        setUpIds();
    }

    //This function is used to get layout Ids
    private void setUpIds() {
        // setUpIds reads views through getView(), so it must run after onCreateView. It ends by
        // starting the load, so data is fetched once per view creation and not on each resume.
        mProgressbar = new TransparentProgressDialog(getActivity(), R.drawable.spinner_loading_imag);
        mShowNodataText = (TextView) getView().findViewById(R.id.alert_message_text);
        mShowNodataText.setText("No Data Available");
        mShowNodataText.setTypeface(fontRoboto);
        // Stays hidden until a response shows the list is empty.
        mShowNodataText.setVisibility(View.GONE);
        mListView = (ListView) getView().findViewById(R.id.exams_list);
        getExams();
    }

    //Checking internet connection
    private void getExams() {
        conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {

            getObjectiveExamDetailsByExamType();

        } else {
            // With no connection only a toast appears, and a new load needs the view to be created
            // again.
            Toast.makeText(getActivity(),
                    "Check your Network Connection",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This function is used to get the list of exams for the exam type
     */
    private void getObjectiveExamDetailsByExamType() {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }

        ApiInterface apiInterface = ApiClient.getClient1(context).create(ApiInterface.class);
        // Every stored id must be a whole-number string. A missing key leaves null, and
        // Integer.parseInt throws NumberFormatException on null or non-numeric text. At that point
        // the spinner is already showing.
        Call<ObjectiveExamDetailsModel> call = apiInterface.GetObjectiveExamDetailsByExamType(Integer.parseInt(classId), Integer.parseInt(branchId), Integer.parseInt(mAcadamicYearId), Integer.parseInt(mOrgId), 0, Integer.parseInt(mStudentEnrollmentID), typeId, examType, Utility.getSchoolApiKey(context));
        call.enqueue(new Callback<ObjectiveExamDetailsModel>() {
            @Override
            public void onResponse(Call<ObjectiveExamDetailsModel> call, Response<ObjectiveExamDetailsModel> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if (response != null && response.body() != null) {
                    // clear() empties the list object the previous adapter was given. The field is
                    // then pointed at the server's list, and the new adapter is bound to that
                    // list.
                    mExamList.clear();
                    mExamList = response.body().getExamDetails();
                    ExamMonthsAdapter examMonthsAdapter = new ExamMonthsAdapter(context, mExamList, examType, typeId);
                    mListView.setAdapter(examMonthsAdapter);
                    // The adapter is installed before this check, so an empty result still sets an
                    // adapter and then hides the list behind the no-data text.
                    if (mExamList.size() > 0) {
                        mShowNodataText.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                    } else {
                        mShowNodataText.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<ObjectiveExamDetailsModel> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    // The spinner is closed before the alert on both the response and failure
                    // paths.
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }
}
