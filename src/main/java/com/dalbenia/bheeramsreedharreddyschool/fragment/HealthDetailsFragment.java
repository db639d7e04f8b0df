/*
 * Each time its view is created, sends one request for the student's dental records. The answer is
 * bound to the list through a DentalAdapter, and the no-data text is shown when the list is empty.
 * The callback captures the inflated view, so it fills the view from the same onCreateView call
 * that started the request.
 */
package com.dalbenia.bheeramsreedharreddyschool.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.adapter.DentalAdapter;
import com.dalbenia.bheeramsreedharreddyschool.model.HealthBMIModel;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiClient;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiInterface;
import com.dalbenia.bheeramsreedharreddyschool.services.ScreenCallback;
import com.dalbenia.bheeramsreedharreddyschool.utils.TransparentProgressDialog;
import com.dalbenia.bheeramsreedharreddyschool.utils.Utility;

import java.util.ArrayList;

/**
 * The health details tab: the student's dental entries.
 */
public class HealthDetailsFragment extends Fragment {

    public HealthDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_health_details, container, false);
        ApiInterface apiInterface = ApiClient.getClient1(getActivity()).create(ApiInterface.class);
        // Mode 0 is MODE_PRIVATE. The enrollment id is stored as a string and defaults to "0".
        int studentEnrollmentId = Integer.parseInt(getActivity().getSharedPreferences("", 0).getString("studentEnrollmentIdKey", "0"));
        // Each view creation builds its own progress dialog for this single request.
        new ScreenCallback<ArrayList<HealthBMIModel>>(getActivity(), new TransparentProgressDialog(getActivity(), R.drawable.spinner_loading_imag)) {
            @Override
            public void onData(ArrayList<HealthBMIModel> body) {
                ((ListView) view.findViewById(R.id.lst_dental)).setAdapter(new DentalAdapter(getActivity(), body));
                // The no-data text is shown only when the answer is an empty list; otherwise it is
                // hidden.
                view.findViewById(R.id.no_data_tv).setVisibility(body.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }.send(apiInterface.getStudentDentalDetails(studentEnrollmentId, Utility.getSchoolApiKey(getActivity())));
        return view;
    }
}
