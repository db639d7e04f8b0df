/*
 * Shows three health lists and handles the edit and delete callbacks from their adapters. Edits
 * open editComments, whose dialog sends the new remarks; deletes open confirmDelete, whose dialog
 * sends the delete. Both send through save, which calls loadHistory to fetch all three lists
 * again. recordParams builds the fields both requests share, and the record type string
 * ("HealthIssue", "Immunization" or "ClinicalEvaluation") tells the server which kind of record
 * the id belongs to.
 */
package com.dalbenia.bheeramsreedharreddyschool.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.adapter.ClinicalEvaluationsAdapter;
import com.dalbenia.bheeramsreedharreddyschool.adapter.HealthImmunizationsAdapter;
import com.dalbenia.bheeramsreedharreddyschool.adapter.HealthIssuesAdapter;
import com.dalbenia.bheeramsreedharreddyschool.model.ClinicalEvaluationsModel;
import com.dalbenia.bheeramsreedharreddyschool.model.HealthImmunizationModel;
import com.dalbenia.bheeramsreedharreddyschool.model.HealthIssuesModel;
import com.dalbenia.bheeramsreedharreddyschool.model.SavingResponseModel;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiClient;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiInterface;
import com.dalbenia.bheeramsreedharreddyschool.services.ScreenCallback;
import com.dalbenia.bheeramsreedharreddyschool.utils.TransparentProgressDialog;
import com.dalbenia.bheeramsreedharreddyschool.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

/**
 * The health history tab: health issues, immunizations and clinical evaluations. Each record can
 * have its comments edited, or be deleted after a confirmation; the lists then load again.
 */
public class HealthHistoryFragment extends Fragment implements HealthIssuesAdapter.HealthIssueDetails,
        HealthImmunizationsAdapter.HealthImmunizationsDetails, ClinicalEvaluationsAdapter.ClinicalEvaluationsDetails {
    /**
     * Kept so that reloads after an edit or delete can find the lists after onCreateView has
     * returned.
     */
    private View view;
    private ApiInterface apiInterface;
    private TransparentProgressDialog mProgressbar;
    /**
     * Parsed once from preferences; like apiKey, it is reused by every load, edit and delete.
     */
    private int studentEnrollmentId;
    private String apiKey;

    public HealthHistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_health_history, container, false);
        apiInterface = ApiClient.getClient1(getActivity()).create(ApiInterface.class);
        mProgressbar = new TransparentProgressDialog(getActivity(), R.drawable.spinner_loading_imag);
        studentEnrollmentId = Integer.parseInt(getActivity().getSharedPreferences("", 0).getString("studentEnrollmentIdKey", "0"));
        apiKey = Utility.getSchoolApiKey(getActivity());
        // Runs after the client, dialog, id and key are set, because loadHistory reads all four.
        loadHistory();
        return view;
    }

    /**
     * Sends three independent requests that share one progress dialog. Their answers can arrive in
     * any order, and each answer sets only its own list. Every load builds new adapters with this
     * fragment as the listener, so row actions call back into the methods below.
     */
    private void loadHistory() {
        new ScreenCallback<ArrayList<HealthIssuesModel>>(getActivity(), mProgressbar) {
            @Override
            public void onData(ArrayList<HealthIssuesModel> body) {
                ((ListView) view.findViewById(R.id.lst_health_issues)).setAdapter(new HealthIssuesAdapter(getActivity(), body, HealthHistoryFragment.this));
            }
        }.send(apiInterface.getStudentHealthIssues(studentEnrollmentId, apiKey));
        new ScreenCallback<ArrayList<HealthImmunizationModel>>(getActivity(), mProgressbar) {
            @Override
            public void onData(ArrayList<HealthImmunizationModel> body) {
                ((ListView) view.findViewById(R.id.lst_immunizations)).setAdapter(new HealthImmunizationsAdapter(getActivity(), body, HealthHistoryFragment.this));
            }
        }.send(apiInterface.getStudentImmunizations(studentEnrollmentId, apiKey));
        new ScreenCallback<ArrayList<ClinicalEvaluationsModel>>(getActivity(), mProgressbar) {
            @Override
            public void onData(ArrayList<ClinicalEvaluationsModel> body) {
                ((ListView) view.findViewById(R.id.lst_clinical_evaluations)).setAdapter(new ClinicalEvaluationsAdapter(getActivity(), body, HealthHistoryFragment.this));
            }
        }.send(apiInterface.getStudentClinicalEvaluations(studentEnrollmentId, apiKey));
    }

    /**
     * Shared by edit and delete. For example, recordParams("Immunization", 42) with enrollment id
     * 7 gives RecordType=Immunization, RecordID=42, StudentEnrollmentID=7 and apikey set to the
     * cached key.
     */
    private HashMap<String, String> recordParams(String recordType, int recordId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("RecordType", recordType);
        params.put("RecordID", String.valueOf(recordId));
        params.put("StudentEnrollmentID", String.valueOf(studentEnrollmentId));
        params.put("apikey", apiKey);
        return params;
    }

    /**
     * Sends a change, shows the answer's message and loads the lists again.
     */
    private void save(Call<SavingResponseModel> call) {
        new ScreenCallback<SavingResponseModel>(getActivity(), mProgressbar) {
            @Override
            public void onData(SavingResponseModel body) {
                Toast.makeText(getActivity(), body.getMessage(), Toast.LENGTH_SHORT).show();
                // The status is not checked, so the lists reload after any answer, and a refused
                // change just shows the records as they were.
                loadHistory();
            }
        }.send(call);
    }

    /**
     * Sends nothing until Delete is pressed; Cancel has no listener and only closes the dialog.
     */
    private void confirmDelete(final String recordType, final int recordId) {
        new AlertDialog.Builder(getActivity())
                .setMessage("Are you sure you want to delete this record?")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        save(apiInterface.deleteStudentHealthRecord(recordParams(recordType, recordId)));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Opens an input prefilled with the record's current remarks and sends the edited text only
     * when Save is pressed.
     */
    private void editComments(final String recordType, final int recordId, String comments) {
        final EditText commentsEt = new EditText(getActivity());
        commentsEt.setText(comments);
        new AlertDialog.Builder(getActivity())
                .setTitle("Remarks")
                .setView(commentsEt)
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String, String> params = recordParams(recordType, recordId);
                        // The text is trimmed before it is sent, and an empty result is still sent
                        // as the new remarks.
                        params.put("Comments", commentsEt.getText().toString().trim());
                        save(apiInterface.updateStudentHealthRecordComments(params));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Each edit and delete callback passes its model's own id getter and a fixed record type
     * string, so the server gets the right kind of record.
     */
    @Override
    public void editHealthIssue(HealthIssuesModel healthIssuesModel) {
        editComments("HealthIssue", healthIssuesModel.getStudentMedicalHistoryId(), healthIssuesModel.getComments());
    }

    @Override
    public void deleteHealthIssue(HealthIssuesModel healthIssuesModel) {
        confirmDelete("HealthIssue", healthIssuesModel.getStudentMedicalHistoryId());
    }

    @Override
    public void editHealthImmunizations(HealthImmunizationModel healthImmunizationModel) {
        editComments("Immunization", healthImmunizationModel.getStudentImmunizationId(), healthImmunizationModel.getComments());
    }

    @Override
    public void deleteHealthImmunizations(HealthImmunizationModel healthImmunizationModel) {
        confirmDelete("Immunization", healthImmunizationModel.getStudentImmunizationId());
    }

    @Override
    public void editClinicalEvaluations(ClinicalEvaluationsModel clinicalEvaluations) {
        editComments("ClinicalEvaluation", clinicalEvaluations.getStudentClinicalEvaluationId(), clinicalEvaluations.getComments());
    }

    @Override
    public void deleteClinicalEvaluations(ClinicalEvaluationsModel clinicalEvaluations) {
        confirmDelete("ClinicalEvaluation", clinicalEvaluations.getStudentClinicalEvaluationId());
    }
}
