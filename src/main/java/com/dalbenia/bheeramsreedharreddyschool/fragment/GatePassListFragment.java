/*
 * Shows one status's gate passes in a RecyclerView. newInstance stores the status in the
 * arguments, and onCreateView reads it back and wires the adapter and row clicks. onResume fetches
 * the passes for the stored enrollment id, academic year and status each time the fragment
 * resumes. The result replaces gatePassList, is handed to the adapter, and toggles the no-data
 * text. A row tap looks up the pass by the row's adapter position and sends it to onGatePassClick.
 */
package com.dalbenia.bheeramsreedharreddyschool.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.activity.GatePassQrcodeActivity;
import com.dalbenia.bheeramsreedharreddyschool.interfaces.GatePassListener;
import com.dalbenia.bheeramsreedharreddyschool.model.StudentGatePassModel;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiClient;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiInterface;
import com.dalbenia.bheeramsreedharreddyschool.services.ScreenCallback;
import com.dalbenia.bheeramsreedharreddyschool.utils.TransparentProgressDialog;
import com.dalbenia.bheeramsreedharreddyschool.utils.Utility;

import java.util.ArrayList;

/**
 * The student's gate passes of one status ("PreApproved", "Pending" or "History"). Tapping a
 * pre-approved pass shows its QR code.
 */
public class GatePassListFragment extends Fragment implements GatePassListener {
    private String status;
    private RecyclerView mGatePassRv;
    private TextView mNoDataTv;
    private TransparentProgressDialog mProgressbar;
    private DateRangeGatePassAdapter adapter;
    /**
     * Starts empty so the adapter has a list before the first answer arrives. Click lookups index
     * into this list, so it must hold the same records, in the same order, as the adapter.
     */
    private ArrayList<StudentGatePassModel> gatePassList = new ArrayList<>();

    /**
     * The status travels in the arguments, which the system restores when it rebuilds the
     * fragment.
     */
    public static GatePassListFragment newInstance(String status) {
        GatePassListFragment fragment = new GatePassListFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gate_pass_list, container, false);
        status = getArguments().getString("status");
        mProgressbar = new TransparentProgressDialog(getActivity(), R.drawable.spinner_loading_imag);
        mNoDataTv = view.findViewById(R.id.no_data_tv);
        mGatePassRv = view.findViewById(R.id.gate_pass_rv);
        mGatePassRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DateRangeGatePassAdapter(getActivity(), gatePassList);
        mGatePassRv.setAdapter(adapter);
        // Setting the listener as each row attaches gives every row shown, recycled ones included,
        // a click handler.
        mGatePassRv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View row) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGatePassClick(gatePassList.get(mGatePassRv.getChildAdapterPosition(v)));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View row) {
            }
        });
        return view;
    }

    /**
     * Fetches again on every resume, so returning from the QR screen or switching tabs shows fresh
     * passes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Both ids are stored as strings and parsed, with "0" used when a key is absent.
        SharedPreferences prefs = getActivity().getSharedPreferences("", Context.MODE_PRIVATE);
        ApiInterface apiInterface = ApiClient.getClient1(getActivity()).create(ApiInterface.class);
        new ScreenCallback<ArrayList<StudentGatePassModel>>(getActivity(), mProgressbar) {
            @Override
            public void onData(ArrayList<StudentGatePassModel> body) {
                // Replaced before the adapter is updated, so a row's adapter position maps to the
                // same index here.
                gatePassList = body;
                adapter.updateList(body);
                // The no-data text is shown only when the answer is an empty list.
                mNoDataTv.setVisibility(body.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }.send(apiInterface.getStudentGatePasses(Integer.parseInt(prefs.getString("studentEnrollmentIdKey", "0")),
                Integer.parseInt(prefs.getString("academicyearIdKey", "0")), status, Utility.getSchoolApiKey(getActivity())));
    }

    @Override
    public void onGatePassClick(StudentGatePassModel model) {
        // Only pre-approved passes react to a tap; taps in the other tabs do nothing.
        if (status.equals("PreApproved")) {
            Intent intent = new Intent(getActivity(), GatePassQrcodeActivity.class);
            // The pass id is sent as a string extra, together with the point-of-contact name.
            intent.putExtra("gate_pass_id", String.valueOf(model.getGatePassID()));
            intent.putExtra("name", model.getPointOfContactName());
            startActivity(intent);
        }
    }
}
