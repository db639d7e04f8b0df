/*
 * Fills the inner attendance list of a hostel attendance row. Each item shows an attendance timing
 * name beside its status, with "--" in place of a missing status. getView inflates a new row and
 * holder on every call; the view passed in is not reused.
 */
package com.dalbenia.bheeramsreedharreddyschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.model.HostelAttendanceModelClass;

import java.util.ArrayList;

public class HostelAttendanceTypeAdapter extends BaseAdapter {
		
		private Context context;
		private ArrayList<HostelAttendanceModelClass> hostelAttendanceModelClasslist =new ArrayList<HostelAttendanceModelClass>();
		public HostelAttendanceTypeAdapter(Context context,  ArrayList<HostelAttendanceModelClass> hostelAttendanceModelClasslist) {
			this.context=context;
			this.hostelAttendanceModelClasslist =  hostelAttendanceModelClasslist;
		}
		
	@Override
	public int getCount() {
		// The list given to the constructor must not be null, because size() is called on it
		// directly.
		return hostelAttendanceModelClasslist.size();
	}

	@Override
	public HostelAttendanceModelClass getItem(int position) {		
		return hostelAttendanceModelClasslist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder mViewHolder=new ViewHolder();
		View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.hostel_attendance_list,parent,false);


		mViewHolder.mAttendanceDate=(TextView)itemView.findViewById(R.id.txv_attendance_date);
		mViewHolder.mAttendanceStatus=(TextView)itemView.findViewById(R.id.txv_fee_attendance_status);
	
		
		HostelAttendanceModelClass hamc=hostelAttendanceModelClasslist.get(position);
				String attendanceType=hamc.getAttendenceStatus();
				String defaultStr = "--";
				// A null, empty or "null" status (in any case) becomes "--", so "NULL" shows "--"
				// and "Present" shows as given. The timing name is set without such a check.
				if(attendanceType==null || (attendanceType.length() == 0) || (attendanceType.equalsIgnoreCase("null"))){
					attendanceType = defaultStr;
				}
				mViewHolder.mAttendanceDate .setText(hamc.getAttendanceTimingName());
				mViewHolder.mAttendanceStatus.setText(attendanceType);
		
				return itemView;
	}
	/**
	 * Filled anew in each getView call and never stored on the view.
	 */
	class ViewHolder {
		TextView mAttendanceDate;
		TextView mAttendanceStatus;
	}
	
}
