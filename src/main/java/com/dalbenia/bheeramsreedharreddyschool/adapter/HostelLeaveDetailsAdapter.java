/*
 * Shows a list of leave records in a RecyclerView, one card per entry of the list given to the
 * constructor. onCreateViewHolder inflates the row layout, and MyViewHolder looks up its text
 * views once. onBindViewHolder then copies the leave type name, the from and to dates, the remarks
 * and the created date of the model at that position into those views. The list is held by
 * reference, so getItemCount follows its current size, but the RecyclerView only redraws after the
 * caller notifies the adapter of a change.
 */
package com.dalbenia.bheeramsreedharreddyschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.model.HostelLeaveDetailsModel;

import java.util.ArrayList;

public class HostelLeaveDetailsAdapter extends RecyclerView.Adapter<HostelLeaveDetailsAdapter.MyViewHolder>{

    private ArrayList<HostelLeaveDetailsModel> hostelLeaveDetails;
    private Context context;
    private int academicYearId;


    public HostelLeaveDetailsAdapter(Context context, ArrayList<HostelLeaveDetailsModel> hostelLeaveDetails, int academicYearId) {
        this.hostelLeaveDetails = hostelLeaveDetails;
        this.context = context;
        this.academicYearId = academicYearId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row take layout params from
        // the RecyclerView, while leaving it to the RecyclerView to add the view.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hostel_leave_deatils_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // All five views are written on every bind because holders are reused; a view left unset
        // would keep the text of the row the holder showed before.
        HostelLeaveDetailsModel hostelLeaveDetailsModel = hostelLeaveDetails.get(position);
        holder.leaveType.setText(hostelLeaveDetailsModel.getLeaveTypeName());
        holder.leaveFrom.setText(hostelLeaveDetailsModel.getLeaveFromDate());
        holder.leaveTo.setText(hostelLeaveDetailsModel.getLeaveToDate());
        holder.remarks.setText(hostelLeaveDetailsModel.getRemarks());
        holder.leaveAppDate.setText(hostelLeaveDetailsModel.getCreatedDate());
    }

    @Override
    public int getItemCount() {
        return hostelLeaveDetails.size();

    }

    /**
     * Caches the card and the five text views so that binding does no view lookups; as a
     * non-static inner class, each holder also keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        CardView mCv;
        TextView leaveType;
        TextView leaveFrom;
        TextView leaveTo;
        TextView remarks;
        TextView leaveAppDate;

        public MyViewHolder(View view) {
            super(view);

            mCv = (CardView)view.findViewById(R.id.hld_cv);

            leaveType  = (TextView) view.findViewById(R.id.leave_type);
            leaveFrom  = (TextView) view.findViewById(R.id.leave_from);
            leaveTo  = (TextView) view.findViewById(R.id.leave_to);
            remarks  = (TextView) view.findViewById(R.id.remarks);
            leaveAppDate  = (TextView) view.findViewById(R.id.leave_application_date);

        }

    }
}
