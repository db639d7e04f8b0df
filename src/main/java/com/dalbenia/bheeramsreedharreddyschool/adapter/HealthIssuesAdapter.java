/*
 * Backs a list of health issue records. Each row shows a date, doctor, issue type and remarks,
 * plus an attachment link that is visible only when the record has a usable file path. Edit and
 * delete taps pass the row's model to a HealthIssueDetails callback. An attachment tap picks a
 * viewer screen from the file's extension and starts it with the title and URL as extras.
 * Listeners are attached once per inflated view and read the model from the tapped view's tag,
 * which each bind refreshes; a ViewHolder kept in the row's tag saves repeated lookups.
 */
package com.dalbenia.bheeramsreedharreddyschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.activity.LearningAudioActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.LearningVideoWebViewActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.PdfViewActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.ViewFileFromUrlActivity;
import com.dalbenia.bheeramsreedharreddyschool.model.HealthIssuesModel;
import com.dalbenia.bheeramsreedharreddyschool.utils.Constants;
import com.dalbenia.bheeramsreedharreddyschool.utils.Filename;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HealthIssuesAdapter extends BaseAdapter{

	private Context mContext;
	private ArrayList<HealthIssuesModel> healthIssues=new ArrayList<HealthIssuesModel>();
	private LayoutInflater inflater;
	private HealthIssueDetails healthIssueDetails;
	/**
	 * Compared against the lower-cased extension, so entries must be lower case to match; these
	 * lists send attachments to the audio or video screen.
	 */
	private List<String> audioExtensions, videoExtensions;
	
	public HealthIssuesAdapter (Context context, ArrayList<HealthIssuesModel> healthIssues,HealthIssueDetails healthIssueDetails ) {
		this.mContext=context;
		this.healthIssues = healthIssues;
		this.healthIssueDetails=healthIssueDetails;
		audioExtensions     = Arrays.asList(Constants.audioExtensions);
		videoExtensions     = Arrays.asList(Constants.videoExtensions);
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		// A null list gives zero rows instead of failing on size().
		if ( healthIssues == null) {
			return 0;
		} else {
			return  healthIssues.size();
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
		if (itemView== null) {
			mViewHolder=new ViewHolder();
			itemView=inflater.inflate(R.layout.list_item_health_issues, null);
			mViewHolder.mDate=(TextView)itemView.findViewById(R.id.txv_health_issues_date);
			mViewHolder.mDoctor=(TextView)itemView.findViewById(R.id.txv_health_issues_doctor);
			mViewHolder.mType=(TextView)itemView.findViewById(R.id.txv_health_issues_type);
			mViewHolder.mAttachment=(TextView)itemView.findViewById(R.id.txv_health_issues_attachment);
			mViewHolder.mRemarks=(TextView)itemView.findViewById(R.id.txv_health_issues_remarks);
			mViewHolder.mEdit=(ImageView)itemView.findViewById(R.id.img_edit);
			mViewHolder.mDelete=(ImageView)itemView.findViewById(R.id.img_delete);
			mViewHolder.mMainLL=(RelativeLayout)itemView.findViewById(R.id.ll_main);

			mViewHolder.mEdit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					HealthIssuesModel healthIssuesModel= (HealthIssuesModel)v.getTag();
					if( healthIssueDetails != null ) {
						healthIssueDetails.editHealthIssue(healthIssuesModel);
					}
				}
			});
			
			mViewHolder.mDelete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					HealthIssuesModel healthIssuesModel= (HealthIssuesModel)v.getTag();
					if( healthIssueDetails != null ) {
						healthIssueDetails.deleteHealthIssue(healthIssuesModel);
					}
				}
			});
			
			// The link is already hidden when there is no path, but the path is checked again when
			// it is tapped, and a toast appears if it is missing.
			mViewHolder.mAttachment.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = null;

					HealthIssuesModel healthIssuesModel= (HealthIssuesModel)v.getTag();

					String fileAddress = healthIssuesModel.getFilePath();

					if(fileAddress != null && (fileAddress.length() > 0) && !(fileAddress.equalsIgnoreCase("null"))) {
						// Filename is built with '/' and '.' as separators, and its extension()
						// result chooses which screen opens the file.
						Filename file   = new Filename(fileAddress, '/', '.');
						String fileType = file.extension();

						// The order of checks decides the screen: "pdf" in any case first, then
						// audio, then video. Anything else, such as "report.docx", goes to
						// ViewFileFromUrlActivity.
						if (fileType.equalsIgnoreCase("pdf")) {
							intent = new Intent(mContext, PdfViewActivity.class);
						} else if (audioExtensions.contains(fileType.toLowerCase())) {
							intent = new Intent(mContext, LearningAudioActivity.class);
						} else if (videoExtensions.contains(fileType.toLowerCase())) {
							intent = new Intent(mContext, LearningVideoWebViewActivity.class);
						} else {
							intent = new Intent(mContext, ViewFileFromUrlActivity.class);
						}
						
						// NEW_TASK lets startActivity work when mContext is not an Activity, such
						// as an application context.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// The target screen receives the issue type under "Title" and the
						// unchanged path under "URL".
						intent.putExtra("Title",healthIssuesModel.getStudentMedicalHistoryType());
						intent.putExtra("URL",fileAddress);
						mContext.startActivity(intent);

					} else {
						Toast.makeText(mContext, "No Docs Found!", Toast.LENGTH_SHORT).show();
					}
				}
			});
			
			itemView.setTag(mViewHolder);
		} else {
			mViewHolder=(ViewHolder)itemView.getTag();
		}
		// Even positions get the list background colour and odd ones white; setting both keeps
		// recycled rows from carrying an old shade.
		if (position % 2 == 0) {
			mViewHolder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_bg_color));
		}else {
			mViewHolder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
		}
		// The tags on all three tappable views are refreshed on every bind, so the listeners
		// created once per view act on this row's record.
		HealthIssuesModel model=healthIssues.get(position);
		mViewHolder.mAttachment.setTag(model);
		mViewHolder.mEdit.setTag(model);
		mViewHolder.mDelete.setTag(model);
		String date     = model.getDate();
		String doctor   = model.getDoctorName();
		String type     = model.getStudentMedicalHistoryType();
		String file     = model.getFilePath();
		String remarks  = model.getComments();
		
		// Each text is shown as HTML only when it is non-null, non-empty and not "null" in any
		// case; otherwise "--" appears.
		if(date != null && (date.length() > 0) && !(date.equalsIgnoreCase("null"))) {
			mViewHolder.mDate.setText(Html.fromHtml(date));
		} else {
			mViewHolder.mDate.setText("--");
		}
		
		if(doctor != null && (doctor.length() > 0) && !(doctor.equalsIgnoreCase("null"))) {
			mViewHolder.mDoctor.setText(Html.fromHtml(doctor));
		} else {
			mViewHolder.mDoctor.setText("--");
		}
		
		if(type != null && (type.length() > 0) && !(type.equalsIgnoreCase("null"))) {
			mViewHolder.mType.setText(Html.fromHtml(type));
		} else {
			mViewHolder.mType.setText("--");
		}
		
		if(remarks != null && (remarks.length() > 0) && !(remarks.equalsIgnoreCase("null"))) {
			mViewHolder.mRemarks.setText(Html.fromHtml(remarks));
		} else {
			mViewHolder.mRemarks.setText("--");
		}
		
		// The link follows the same validity rule as the texts. GONE also frees its space, so a
		// row without a file is shorter.
		if(file != null && (file.length() > 0) && !(file.equalsIgnoreCase("null"))) {
			mViewHolder.mAttachment.setVisibility(View.VISIBLE);
		}else {
			mViewHolder.mAttachment.setVisibility(View.GONE);
		}
		
		return itemView;
	}
	
	public static class ViewHolder{
		TextView  mDate;
		TextView  mDoctor;
		TextView  mType;
		TextView  mAttachment;
		TextView  mRemarks;
		ImageView mEdit;
		ImageView mDelete;
		RelativeLayout mMainLL;
	}
	
	/**
	 * Implemented by the owner of the list; the adapter only forwards the tapped model for editing
	 * or deletion.
	 */
	public interface HealthIssueDetails {
		void editHealthIssue(HealthIssuesModel healthIssuesModel);
		
		void deleteHealthIssue(HealthIssuesModel healthIssuesModel);
	}
}
