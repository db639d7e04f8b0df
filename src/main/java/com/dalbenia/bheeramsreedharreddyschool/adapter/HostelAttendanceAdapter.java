/*
 * Shows hostel attendance as a RecyclerView list with one row per date. Each row holds a
 * non-scrolling inner list of that date's attendance entries. Binding a row sets the date text and
 * attaches a new HostelAttendanceTypeAdapter built from the model's attendance type list, so the
 * inner list is rebuilt each time the row is bound. The constructor loads a Roboto font from
 * assets and opens shared preferences.
 */
package com.dalbenia.bheeramsreedharreddyschool.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.model.HostelAttendanceModel;
import com.dalbenia.bheeramsreedharreddyschool.utils.NonScrollListView;

import java.util.ArrayList;

public class HostelAttendanceAdapter extends RecyclerView.Adapter<HostelAttendanceAdapter.MyViewHolder>
{
    private Context context;

    private ArrayList<HostelAttendanceModel> hostelAttendanceModellist =new ArrayList<HostelAttendanceModel>();

    private int academicYearId;

    SharedPreferences mSharedPref;

    private static Typeface font;

    LayoutInflater inflater;


    public HostelAttendanceAdapter(Context context, ArrayList<HostelAttendanceModel> hostelAttendanceModellist, int academicYearId){

        this.context=context;

        this.hostelAttendanceModellist=hostelAttendanceModellist;

        this.academicYearId=academicYearId;

        // The font is static, so all instances share it, and each new adapter reloads it from
        // assets and replaces it.
        font = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");

        mSharedPref = this.context.getSharedPreferences("",Context.MODE_PRIVATE);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView and leaves attaching it to the RecyclerView.
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.hostel_attendance_list_item,parent,false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final HostelAttendanceModel hostel=hostelAttendanceModellist.get(position);


        holder.attendanceDate.setText(hostel.getAttendanceDate1());
        // Each bind replaces the inner adapter, so a recycled holder never shows the previous
        // date's entries.
        HostelAttendanceTypeAdapter adapter = new HostelAttendanceTypeAdapter(context, hostel.getAttendanceType());
        holder.attendanceType.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows instead of failing on size().
        if ( hostelAttendanceModellist == null) {
            return 0;
        } else {

            return  hostelAttendanceModellist.size();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView attendanceDate;
        NonScrollListView attendanceType;

        public MyViewHolder(View view) {
            super(view);

            attendanceDate=(TextView) view.findViewById(R.id.attendance_date2);
            attendanceType = (NonScrollListView) view.findViewById(R.id.lst_attendance_types);
           }
    }

}
