/*
 * Lists hostel gate-pass requests in a RecyclerView, one card per request. Each card shows the
 * student's enrollment code and class, the travel window, mode of journey, parent remarks and
 * status. Rows have no listeners. Binding copies the model's strings into the card's text views as
 * they are, with no placeholder for missing values. The view holder finds each field once when a
 * row is created, so binding only sets text.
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
import com.dalbenia.bheeramsreedharreddyschool.model.HostelGatepassModel;

import java.util.ArrayList;

public class HostelGatepassAdapter extends RecyclerView.Adapter<HostelGatepassAdapter.MyViewHolder> {

    private Context context;

    /**
     * The constructor replaces this with the caller's list, which must be non-null because
     * getItemCount calls size() on it directly.
     */
    private ArrayList<HostelGatepassModel> gatePassRequests =new ArrayList<HostelGatepassModel>();

    private int academicYearId;
    public HostelGatepassAdapter(Context context, ArrayList<HostelGatepassModel> gatePassRequests, int academicYearId){

        this.gatePassRequests=gatePassRequests;

        this.context=context;

        this.academicYearId=academicYearId;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false gives the card layout params from the RecyclerView without adding it;
        // the RecyclerView attaches the returned holder's view itself.
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.hostel_gatepass_details,parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Positions map one-to-one onto list indexes. Values are set as given, and a null string
        // shows as empty text.
        final HostelGatepassModel gtmodel = gatePassRequests.get(position);

        holder.enrollmentcode.setText(gtmodel.getStudentEnrollmentCode());
        holder.branch.setText(gtmodel.getBranchName());
        holder.classTv.setText(gtmodel.getClassName());
        holder.fromDateTime.setText(gtmodel.getFromDate());
        holder.toDateTime.setText(gtmodel.getToDate());
        holder.modeOfJourney.setText(gtmodel.getModeOfJourney());
        holder.parentRemarks.setText(gtmodel.getParentRemarks());
        holder.status.setText(gtmodel.getStatus());

    }

    @Override
    public int getItemCount() {
        return gatePassRequests.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        CardView mCv;
        TextView enrollmentcode;
        TextView branch;
        TextView classTv;
        TextView fromDateTime;
        TextView toDateTime;
        TextView modeOfJourney;
        TextView parentRemarks;
        TextView status;

        /**
         * Runs once per created row; the ids come from the hostel_gatepass_details layout inflated
         * in onCreateViewHolder.
         */
        public MyViewHolder(View view) {
            super(view);
            mCv = (CardView)view.findViewById(R.id.hg_cv);
            enrollmentcode = (TextView) view.findViewById(R.id.enrollmentcode_value);
            branch = (TextView)view.findViewById(R.id.branch_value);
            classTv = (TextView)view.findViewById(R.id.tv_class_value);
            fromDateTime = (TextView)view.findViewById(R.id.from_date_time_value);
            toDateTime = (TextView)view.findViewById(R.id.to_date_time_value);
            modeOfJourney = (TextView)view.findViewById(R.id.mode_of_journey_value);
            parentRemarks = (TextView)view.findViewById(R.id.parent_remarks_value);
            status = (TextView)view.findViewById(R.id.status_value);
        }
    }
}
