/*
 * Lists the kits for the student's class in a grid and runs each kit through a three-step flow
 * from one button: buy, then pay, then view its items. KitWiseAdapter gets this activity as its
 * BuyKits callback, so a tap lands in buyKit, which picks the step from the kit's state. Buying
 * and paying both reload the grid, so the next tap sees the new state. The ids are read once in
 * onCreate, and one shared API interface and progress dialog serve every request.
 */
package com.dalbenia.bheeramsreedharreddyschool.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.adapter.KitWiseAdapter;
import com.dalbenia.bheeramsreedharreddyschool.interfaces.BuyKits;
import com.dalbenia.bheeramsreedharreddyschool.model.KitWiseModelClass;
import com.dalbenia.bheeramsreedharreddyschool.model.Model;
import com.dalbenia.bheeramsreedharreddyschool.model.SavingResponseModel;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiClient;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiInterface;
import com.dalbenia.bheeramsreedharreddyschool.services.ScreenCallback;
import com.dalbenia.bheeramsreedharreddyschool.utils.TransparentProgressDialog;
import com.dalbenia.bheeramsreedharreddyschool.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The store kits of the student's class. A kit's button buys it, then leads to the payment, and
 * once paid shows the kit's items.
 */
public class KitsActivity extends AppCompatActivity implements BuyKits {
    private ApiInterface apiInterface;
    private TransparentProgressDialog mProgressbar;
    /**
     * These stay as the strings stored in preferences ("0" when absent). They are parsed to int
     * for each request, and the enrollment id goes into the form map unchanged.
     */
    private String mStudentEnrollmentID, mAcademicYearId, mClassId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kits);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Store");
        SharedPreferences prefs = getSharedPreferences("", MODE_PRIVATE);
        mStudentEnrollmentID = prefs.getString("studentEnrollmentIdKey", "0");
        mAcademicYearId = prefs.getString("academicyearIdKey", "0");
        mClassId = prefs.getString("ClassidKey", "0");
        apiInterface = ApiClient.getClient1(this).create(ApiInterface.class);
        mProgressbar = new TransparentProgressDialog(this, R.drawable.spinner_loading_imag);
        loadKits();
    }

    /**
     * Fetches the kits and sets a fresh adapter on the grid. Calling it again after a purchase or
     * payment therefore shows each kit's updated state.
     */
    private void loadKits() {
        new ScreenCallback<ArrayList<KitWiseModelClass>>(this, mProgressbar) {
            @Override
            public void onData(ArrayList<KitWiseModelClass> body) {
                ((GridView) findViewById(R.id.grid)).setAdapter(new KitWiseAdapter(KitsActivity.this, body,
                        Integer.parseInt(mAcademicYearId), Integer.parseInt(mClassId), KitsActivity.this));
                // An empty reply still sets an empty adapter; only this text tells the user that
                // nothing was found.
                TextView noDataTv = findViewById(R.id.no_data_tv);
                noDataTv.setText("No Kits Found");
                noDataTv.setVisibility(body.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }.send(apiInterface.getKitWiseDetails(Integer.parseInt(mStudentEnrollmentID), Integer.parseInt(mAcademicYearId),
                Integer.parseInt(mClassId), Utility.getSchoolApiKey(this)));
    }

    /**
     * The adapter calls this with the academic year and class ids it was given in loadKits. The
     * kit's purchase flag and payment mode decide which of the three requests is sent.
     */
    @Override
    public void buyKit(int academicYearId, int classId, KitWiseModelClass kit) {
        // The form fields are built for every branch, but only the buy and pay requests send them;
        // the items request uses just the kit id and the key.
        HashMap<String, String> params = new HashMap<>();
        params.put("StudentEnrollmentID", mStudentEnrollmentID);
        params.put("AcademicYearID", String.valueOf(academicYearId));
        params.put("ClassID", String.valueOf(classId));
        params.put("SchoolStoreItemGroupID", String.valueOf(kit.getKitId()));
        params.put("SchoolStoreSaleID", String.valueOf(kit.getSchoolStoreSaleId()));
        params.put("apikey", Utility.getSchoolApiKey(this));
        // An isPurchased value of 0 means the kit is not bought yet. The buy request is sent, the
        // server's message is shown as a toast, and the grid reloads.
        if (kit.getIsPurchased() == 0) {
            new ScreenCallback<SavingResponseModel>(this, mProgressbar) {
                @Override
                public void onData(SavingResponseModel body) {
                    Toast.makeText(KitsActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                    loadKits();
                }
            }.send(apiInterface.buyKit(params));
        } else if (kit.getPaymentModeId() == 0) {
            // The kit is bought but its payment mode is 0, so the pay request is sent. Its message
            // appears in a dialog, and the grid reloads behind it.
            new ScreenCallback<SavingResponseModel>(this, mProgressbar) {
                @Override
                public void onData(SavingResponseModel body) {
                    new AlertDialog.Builder(KitsActivity.this).setTitle("Payment").setMessage(body.getMessage())
                            .setPositiveButton("OK", null).show();
                    loadKits();
                }
            }.send(apiInterface.proceedToPay(params));
        } else {
            // In the remaining case the kit is bought and has a payment mode, so its items are
            // fetched and the kit name becomes the dialog title.
            final String kitName = kit.getKitName();
            new ScreenCallback<ArrayList<Model>>(this, mProgressbar) {
                @Override
                public void onData(ArrayList<Model> body) {
                    // Each item becomes one line of the form "text x value", for example "Notebook
                    // x 4". trim drops the final newline, and an empty reply gives an empty
                    // message.
                    StringBuilder items = new StringBuilder();
                    for (Model item : body) {
                        items.append(item.getText()).append(" x ").append(item.getValue()).append('\n');
                    }
                    new AlertDialog.Builder(KitsActivity.this).setTitle(kitName).setMessage(items.toString().trim())
                            .setPositiveButton("OK", null).show();
                }
            }.send(apiInterface.getKitItems(kit.getKitId(), Utility.getSchoolApiKey(this)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
