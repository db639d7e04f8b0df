/*
 * Fetches one student's attendance summary for each subject from the school API and draws it as a
 * table that is built in code. onActivityCreated reads the ids from shared preferences and then
 * calls init, which binds the views, hides the table and starts loadAttendanceDetails. That method
 * checks for a connection before getAttendance shows a spinner and sends an asynchronous Retrofit
 * request. The response callback closes the spinner. It then either fills the table through
 * createTableUI or shows the no-data message. The three TextView factories at the end style the
 * header, body and total cells with the same weighted column widths.
 */
package com.dalbenia.bheeramsreedharreddyschool.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.model.ConsolidatedAttendanceModel;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiClient;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiInterface;
import com.dalbenia.bheeramsreedharreddyschool.utils.TransparentProgressDialog;
import com.dalbenia.bheeramsreedharreddyschool.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConsolidatedAttendanceFragment extends Fragment {
    /**
     * context holds the application context and serves preferences, assets, system services,
     * toasts and the API client. activity serves views, table rows and dialogs, which need an
     * activity.
     */
    private Context context;
    private Activity activity;

    private SharedPreferences mSharedPref;
    /**
     * Each id keeps "0" when its key is absent. The ids used in the request are parsed to int only
     * in getAttendance, so a stored value that is not numeric throws a NumberFormatException
     * there.
     */
    private String mUserId = "0";
    private String mStudentEnrollmentID = "0";
    private String mClassId = "0";

    private TableLayout mAttendanceTl;

    private Typeface mRobotoRegular;
    private ConnectivityManager conMgr;

    //Progressbar
    private TransparentProgressDialog mProgressbar;

    //nodata
    private TextView mShowNodataText;

    /**
     * Wraps the table. It stays hidden until a non-empty list arrives, so an earlier or empty
     * result never shows a bare header.
     */
    private LinearLayout mainLL;
    private String mOrgId = "0";
    private String mAcadamicYearId = "0";
    private String mBranchSectionId = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_consolidated_attendance, container,
                false);
    }


    /**
     * Runs after onCreateView, so getView() in init already returns the inflated layout.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        context = activity.getApplicationContext();
        setHasOptionsMenu(true);


        mSharedPref = context.getSharedPreferences("", Context.MODE_PRIVATE);
        mUserId = mSharedPref.getString("UseridKey", mUserId);
        mClassId = mSharedPref.getString("ClassidKey", mClassId);
        mStudentEnrollmentID = mSharedPref.getString("studentEnrollmentIdKey", mStudentEnrollmentID);
        mAcadamicYearId = mSharedPref.getString("academicyearIdKey", mAcadamicYearId);
        mBranchSectionId = mSharedPref.getString("BranchSectionIDKey",mBranchSectionId);
        mRobotoRegular = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");

        // Unlike the other ids, the organization id falls back to 20 when its key is absent.
        mOrgId = mSharedPref.getString("orgnizationIdKey", "20");

        // Must come after the preference reads, because init leads straight into the request that
        // uses these ids.
        init();
    }

    private void init() {
        mProgressbar = new TransparentProgressDialog(activity, R.drawable.spinner_loading_imag);

        mAttendanceTl = (TableLayout) getView().findViewById(R.id.tl_attendance);

        mainLL = (LinearLayout) getView().findViewById(R.id.ll_main);
        // INVISIBLE rather than GONE keeps the block's space in the layout while it is hidden.
        mainLL.setVisibility(View.INVISIBLE);

        mShowNodataText = (TextView) getView().findViewById(R.id.alert_message_text);
        // Only the text is set here; the response callback decides whether the message is visible.
        mShowNodataText.setText("Attendance not Available");
        mShowNodataText.setTypeface(mRobotoRegular);

        loadAttendanceDetails();
    }

    /**
     * When offline it only shows a toast. No spinner is shown, the table stays hidden and nothing
     * retries, so the request runs only when the view is created.
     */
    private void loadAttendanceDetails() {
        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            getAttendance();
        } else {
            Toast.makeText(context, "Check your Network Connection",
                    Toast.LENGTH_SHORT).show();
        }

    }

    private void getAttendance() {
        // The check stops a second show() if the spinner is already up.
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }

        ApiInterface apiInterface = ApiClient.getClient1(context).create(ApiInterface.class);

        // The arguments go in this order: enrollment id, academic year, organization,
        // branch-section, then the school API key.
        Call<ArrayList<ConsolidatedAttendanceModel>> call = apiInterface.getConsolidatedAttendanceReport(Integer.parseInt(mStudentEnrollmentID), Integer.parseInt(mAcadamicYearId), Integer.parseInt(mOrgId), Integer.parseInt(mBranchSectionId), Utility.getSchoolApiKey(context));
        // enqueue returns at once. Retrofit on Android delivers both callbacks on the main thread,
        // which is why they can touch views directly.
        call.enqueue(new Callback<ArrayList<ConsolidatedAttendanceModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ConsolidatedAttendanceModel>> call, Response<ArrayList<ConsolidatedAttendanceModel>> response) {
                // The spinner closes first, so it goes away whichever branch follows.
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if (response != null && response.body() != null) {
                    final ArrayList<ConsolidatedAttendanceModel> dayAttendenceList = response.body();
                    // The old rows are cleared before the list is checked, so an empty result
                    // leaves an empty, hidden table and no stale rows.
                    mAttendanceTl.removeAllViews();
                    // A non-empty list shows the table and hides the message. An empty list does
                    // the opposite.
                    if (dayAttendenceList != null && !dayAttendenceList.isEmpty()){
                        createTableUI(dayAttendenceList);
                        mShowNodataText.setVisibility(View.GONE);
                        mainLL.setVisibility(View.VISIBLE);
                    } else {
                        mShowNodataText.setVisibility(View.VISIBLE);
                        mainLL.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Retrofit returns a null body for non-2xx responses, so server errors end up
                    // here as well as empty bodies.
                    // No alert once the screen has gone, since its window is no longer there.
                    if (isAdded()) {
                        Utility.showAlertDialog(activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ConsolidatedAttendanceModel>> call, Throwable t) {
                // Retrofit calls onFailure for a network error or when it cannot build the request
                // or convert the response. A server error status goes to onResponse instead.
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if (isAdded()) {
                    Utility.showAlertDialog(activity);
                }
            }
        });
    }


    //builds the attendance table: header, one row per subject and a total row
    private void createTableUI(ArrayList<ConsolidatedAttendanceModel> consolidated_attedance_list) {
        // Clears again so the method gives the same table whether or not the caller has cleared
        // it.
        mAttendanceTl.removeAllViews();

        TableRow tr_head = new TableRow(activity);

        // The weights give 1.5 + 1 + 1 + 1 = 4.5 in all. The subject column gets 1.5/4.5, a third
        // of the row, and each count column gets about 22%. Body and total rows use the same
        // weights, so the columns line up.
        TextView subject = getHeaderElementTextView("Subject Name", 1.5f);
        TextView total_classes = getHeaderElementTextView("Total", 1f);
        TextView present = getHeaderElementTextView("Present", 1f);
        TextView absent = getHeaderElementTextView("Absent", 1f);

        tr_head.addView(subject);
        tr_head.addView(total_classes);
        tr_head.addView(present);
        tr_head.addView(absent);
        tr_head.setBackgroundColor(activity.getResources().getColor(R.color.ColorPrimary));
        mAttendanceTl.addView(tr_head);

        /**
         * Create Rows
         */
        int sum_total = 0, sum_present = 0, sum_absent = 0;
        // The sums build up while the rows are made. For example, two subjects with totals 20 and
        // 18, present 17 and 15 and absent 3 and 3 give a total row of 38, 32 and 6.
        for (int i=0; i<consolidated_attedance_list.size(); i++){

            ConsolidatedAttendanceModel consolidated_attendance_data = consolidated_attedance_list.get(i);
            sum_total += consolidated_attendance_data.getGrTotclass();
            sum_present += consolidated_attendance_data.getGrTotPresent();
            sum_absent += consolidated_attendance_data.getGrTotAbsent();
            TableRow tablerow = new TableRow(activity);

            // String.valueOf on a null subject name puts the text "null" in the cell.
            TextView subject_v = getElementTextView(String.valueOf(consolidated_attendance_data.getSubjectName()),1.5f);
            TextView total = getElementTextView(String.valueOf(consolidated_attendance_data.getGrTotclass()),1f);
            TextView present_v = getElementTextView(String.valueOf(consolidated_attendance_data.getGrTotPresent()),1f);
            TextView absent_v = getElementTextView(String.valueOf(consolidated_attendance_data.getGrTotAbsent()),1f);

            tablerow.addView(subject_v);
            tablerow.addView(total);
            tablerow.addView(present_v);
            tablerow.addView(absent_v);

            // Rows alternate by index: the first subject row (i = 0) is white, the second grey,
            // and so on.
            if ( i % 2 == 0 )
                tablerow.setBackgroundColor(Color.WHITE);
            else
                tablerow.setBackgroundColor(Color.parseColor("#D8D8D8"));
            mAttendanceTl.addView(tablerow);

        }

        /**
         * Total Row: the sums of the rows above
         */
        TableRow tablerow = new TableRow(activity);
        // The yellow background sets the total row apart from the striped rows.
        tablerow.setBackgroundColor(activity.getResources().getColor(R.color.yellow));

        // Passing 1 as pos takes the plain black branch of getElementMonthTextView, so the label
        // is not underlined.
        TextView total_v = getElementMonthTextView(String.valueOf("Total"),1.5f,1);
        TextView total = getElementTextView(String.valueOf(sum_total),1f);
        TextView present_v = getElementTextView(String.valueOf(sum_present),1f);
        TextView absent_v = getElementTextView(String.valueOf(sum_absent),1f);

        tablerow.addView(total_v);
        tablerow.addView(total);
        tablerow.addView(present_v);
        tablerow.addView(absent_v);
        mAttendanceTl.addView(tablerow);
    }

    /**
     * A width of 0 plus weight v makes the cell's width come only from its share of the row's
     * weight. setTextSize(16) is in sp, and the 10 px top and 20 px bottom padding are in pixels.
     */
    TextView getElementTextView(String value, float v){
        TextView view = new TextView(activity);
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, v);
        view.setLayoutParams(params);
        view.setText(value);
        view.setTextSize(16);
        view.setTextColor(Color.BLACK);
        view.setTypeface(mRobotoRegular);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0,10,0,20);
        view.setBackgroundResource(R.drawable.border);
        return view;
    }

    /**
     * pos 0 gives blue underlined text and any other value gives black. The only call in this file
     * passes 1.
     */
    TextView getElementMonthTextView(String value, float v, int pos){
        TextView view = new TextView(activity);
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, v);
        view.setLayoutParams(params);
        view.setText(value);
        view.setTextSize(16);
        if (pos==0){
            view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            view.setTextColor(Color.BLUE);
        } else {
            view.setTextColor(Color.BLACK);
        }

        view.setTypeface(mRobotoRegular);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0,10,0,20);
        view.setBackgroundResource(R.drawable.border);
        return view;
    }

    /**
     * Header cells use the system serif face in white, on the row's primary color, with even 5/7
     * px padding. Body cells use Roboto with uneven vertical padding.
     */
    TextView getHeaderElementTextView(String value, float v){
        TextView view = new TextView(activity);
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, v);

        view.setLayoutParams(params);

        view.setText(value);
        view.setTextSize(16);
        view.setTextColor(Color.WHITE);
        view.setTypeface(Typeface.SERIF);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundResource(R.drawable.border);
        view.setPadding(5, 7, 5, 7);
        return view;
    }

    /**
     * The spinner lives in the activity's window, so it closes with the screen rather than on an
     * answer that lands after the screen has gone.
     */
    @Override
    public void onDestroy() {
        if (mProgressbar != null && mProgressbar.isShowing()) {
            mProgressbar.dismiss();
        }
        super.onDestroy();
    }
}
