/*
 * Binds StudentGatePassModel items to list rows that show the reason, gate pass id, contact number
 * and a rounded photo loaded with Picasso. The adapter keeps the list reference it is given.
 * updateList swaps that reference and redraws every row.
 */
package com.dalbenia.bheeramsreedharreddyschool.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.model.StudentGatePassModel;
import com.dalbenia.bheeramsreedharreddyschool.utils.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DateRangeGatePassAdapter extends RecyclerView.Adapter<DateRangeGatePassAdapter.MyViewHolder> {
    private ArrayList<StudentGatePassModel> gatePassList;
    Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView remarksTv,gatePassId, contactNumberTv,mFromToDate;
        ImageView picIv;

        public MyViewHolder(View view) {
            super(view);

            picIv = (ImageView) view.findViewById(R.id.pic_iv);
            gatePassId = (TextView) view.findViewById(R.id.gate_pass_id_tv);
            contactNumberTv = (TextView) view.findViewById(R.id.contact_no_tv);
            remarksTv = (TextView) view.findViewById(R.id.reason_tv);
        }
    }


    /**
     * The given list is kept by reference and not copied, so changes the caller makes to it appear
     * on the next bind.
     */
    public DateRangeGatePassAdapter(Context mContext, ArrayList<StudentGatePassModel> gatePassList) {
        this.mContext = mContext;
        this.gatePassList = gatePassList;
    }

    @Override
    public DateRangeGatePassAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.date_range_gate_pass_list_item, parent, false);

        return new DateRangeGatePassAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DateRangeGatePassAdapter.MyViewHolder holder, final int position) {
        final StudentGatePassModel model = gatePassList.get(position);
        // Concatenating with "" turns each value into text, and a null into "null". This also
        // stops a number being passed to setText(int), which would treat it as a string resource
        // id.
        holder.remarksTv.setText(""+model.getReason());
        holder.gatePassId.setText(""+model.getGatePassID());
        holder.contactNumberTv.setText(""+model.getPointOfContactNum());
        // A null or empty photo string loads the nopicture drawable instead. Either way the image
        // is resized to 80x80 and centre-cropped before the rounded transform, and nopicture is
        // also used if loading fails.
        if(model.getStudentPhoto()!=null && model.getStudentPhoto().length()>0) {
            holder.picIv.setVisibility(View.VISIBLE);
            Picasso.get().load(model.getStudentPhoto())
                    .error(R.drawable.nopicture).transform(new RoundedTransformation(80, 2))
                    .resize(80, 80).centerCrop().into(holder.picIv);
        }else{
                Picasso.get().load(R.drawable.nopicture)
                        .error(R.drawable.nopicture).transform(new RoundedTransformation(80, 2))
                        .resize(80, 80).centerCrop().into(holder.picIv);
        }

    }

    @Override
    public int getItemCount() {
        return gatePassList.size();
    }

    /**
     * Replaces the reference, and notifyDataSetChanged then rebinds all rows, since no per-item
     * change is reported.
     */
    public void updateList(ArrayList<StudentGatePassModel> list) {
        gatePassList = list;
        notifyDataSetChanged();
    }
}
