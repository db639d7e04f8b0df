/*
 * Backs a list of immunization records. Each row shows a date, name, vaccine type and comments on
 * alternating background shades, with edit and delete icons that pass the row's model to a
 * HealthImmunizationsDetails callback supplied by the owner. getView sets up the row's lookups and
 * click listeners once per inflated view and keeps a ViewHolder in the view's tag. On every bind
 * it rewrites the colours, the texts and the model tags the listeners read, so a recycled row
 * reports the record it currently shows. The adapter holds the caller's list itself rather than a
 * copy.
 */
package com.dalbenia.bheeramsreedharreddyschool.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.model.HealthImmunizationModel;

import java.util.ArrayList;

public class HealthImmunizationsAdapter extends BaseAdapter{

	private Context mContext;
	/**
	 * The constructor replaces this empty list with the caller's list, which may be null; getCount
	 * treats null as no rows.
	 */
	private ArrayList<HealthImmunizationModel> healthImmunizations=new ArrayList<HealthImmunizationModel>();
	private LayoutInflater inflater;
	/**
	 * Receives edit and delete taps; when it is null, taps on the icons do nothing.
	 */
	private HealthImmunizationsDetails healthImmunizationsDetails;
	
	public HealthImmunizationsAdapter (Context context, ArrayList<HealthImmunizationModel> healthImmunizations,HealthImmunizationsDetails healthImmunizationsDetails ) {
		this.mContext=context;
		this.healthImmunizations = healthImmunizations;
		this.healthImmunizationsDetails=healthImmunizationsDetails;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		// A null list gives zero rows, so the list stays empty instead of failing on size().
		if ( healthImmunizations == null) {
			return 0;
		} else {
			return  healthImmunizations.size();
		}
			
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position,  View itemView, ViewGroup parent) {
		ViewHolder mViewHolder;
		// A fresh view gets its lookups and listeners set up here, once; a recycled view brings
		// its holder back through the tag stored below.
		if (itemView== null) {
			mViewHolder=new ViewHolder();
			itemView=inflater.inflate(R.layout.list_item_health_immunizations, null);
			mViewHolder.mDate=(TextView)itemView.findViewById(R.id.txv_health_immunizations_date);
			mViewHolder.mName=(TextView)itemView.findViewById(R.id.txv_health_immunizations_name);
			mViewHolder.mType=(TextView)itemView.findViewById(R.id.txv_health_immunizations_type);
			mViewHolder.mComments=(TextView)itemView.findViewById(R.id.txv_health_immunizations_comments);
			mViewHolder.mEdit=(ImageView)itemView.findViewById(R.id.img_edit);
			mViewHolder.mDelete=(ImageView)itemView.findViewById(R.id.img_delete);
			mViewHolder.mMainLL=(RelativeLayout)itemView.findViewById(R.id.ll_main);
			
			mViewHolder.mEdit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The listener is created once per view, but the tag is reset to the bound
					// model on every bind, so this still resolves the record the row shows now.
					HealthImmunizationModel healthImmunizationModel= (HealthImmunizationModel)v.getTag();
					if( healthImmunizationsDetails != null ) {
						healthImmunizationsDetails.editHealthImmunizations(healthImmunizationModel);
					}
				}
			});
			
			mViewHolder.mDelete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					HealthImmunizationModel healthImmunizationModel= (HealthImmunizationModel)v.getTag();
					if( healthImmunizationsDetails != null ) {
						healthImmunizationsDetails.deleteHealthImmunizations(healthImmunizationModel);
					}
				}
			});
			itemView.setTag(mViewHolder);
		} else {
			mViewHolder=(ViewHolder)itemView.getTag();
		}
		// Even positions use the list background colour and odd ones white, so position 3 is
		// white. Both branches set a colour so a recycled row never keeps its earlier shade.
		if (position % 2 == 0) {
			mViewHolder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_bg_color));

		} else {
			mViewHolder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

		}
		
		HealthImmunizationModel model=healthImmunizations.get(position);
		mViewHolder.mEdit.setTag(model);
		mViewHolder.mDelete.setTag(model);
		
		String date     = model.getDate();
		String name     = model.getImmunizationName();
		String type     = model.getVaccineType();
		String comments = model.getComments();
		
		// A field is shown only when it is non-null, non-empty and not the text "null" in any
		// case; otherwise "--" appears. The value is parsed as HTML, so "&amp;" shows as "&".
		if(date != null && (date.length() > 0) && !(date.equalsIgnoreCase("null"))) {
			mViewHolder.mDate.setText(Html.fromHtml(date));
		} else {
			mViewHolder.mDate.setText("--");
		}
		
		if(name != null && (name.length() > 0) && !(name.equalsIgnoreCase("null"))) {
			mViewHolder.mName.setText(Html.fromHtml(name));
		} else {
			mViewHolder.mName.setText("--");
		}
		
		if(type != null && (type.length() > 0) && !(type.equalsIgnoreCase("null"))) {
			mViewHolder.mType.setText(Html.fromHtml(type));
		} else {
			mViewHolder.mType.setText("--");
		}
		
		if(comments != null && (comments.length() > 0) && !(comments.equalsIgnoreCase("null"))) {
			mViewHolder.mComments.setText(Html.fromHtml(comments));
		} else {
			mViewHolder.mComments.setText("--");
		}
		
		
		return itemView;
	}
	
	/**
	 * Caches the row's child views so each bind skips the findViewById lookups.
	 */
	public static class ViewHolder{
		TextView  mDate;
		TextView  mName;
		TextView  mType;
		TextView  mComments;
		ImageView mEdit;
		ImageView mDelete;
		RelativeLayout mMainLL;
	}
	
	/**
	 * Implemented by the owner of the list to act on the tapped record; the adapter only forwards
	 * the model.
	 */
	public interface HealthImmunizationsDetails {
		void editHealthImmunizations(HealthImmunizationModel healthImmunizationModel);
		
		void deleteHealthImmunizations(HealthImmunizationModel healthImmunizationModel);
	}
}
