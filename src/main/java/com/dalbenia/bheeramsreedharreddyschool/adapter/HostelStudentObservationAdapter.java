/*
 * Lists hostel observations for a student and opens an entry's attachment when its attachment link
 * is tapped. Binding writes the date and timing on two lines, the remarks and who gave the
 * observation, and stores the row's model as the tag of the attachment view. The click handler
 * reads that tag back, takes the attachment URL and picks a viewer activity by file extension:
 * PDF, audio, video or any other file. It passes the URL as the "URL" extra. The audio and video
 * extension lists are built once in the constructor from Constants arrays and are shared by all
 * rows.
 */
package com.dalbenia.bheeramsreedharreddyschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.activity.LearningAudioActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.LearningVideoWebViewActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.PdfViewActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.ViewFileFromUrlActivity;
import com.dalbenia.bheeramsreedharreddyschool.model.HostelStudentObservationModel;
import com.dalbenia.bheeramsreedharreddyschool.utils.Constants;
import com.dalbenia.bheeramsreedharreddyschool.utils.Filename;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HostelStudentObservationAdapter extends RecyclerView.Adapter<HostelStudentObservationAdapter.MyViewHolder>{

    private ArrayList<HostelStudentObservationModel> hostelStudentObservationModel;
    private Context context;
    private int academicYearId;
    private List<String> videoExtensions;
    private List<String> audioExtensions;

    public HostelStudentObservationAdapter(Context context, ArrayList<HostelStudentObservationModel> hostelStudentObservationModel, int academicYearId) {
        this.hostelStudentObservationModel = hostelStudentObservationModel;
        this.context = context;
        this.academicYearId = academicYearId;
        // Arrays.asList wraps each array as a fixed-size list view, and contains() on it is a
        // linear scan of the entries.
        audioExtensions = Arrays.asList(Constants.audioExtensions);
        videoExtensions = Arrays.asList(Constants.videoExtensions);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hostel_student_observation_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        HostelStudentObservationModel hostelStudentObservationModelObj = hostelStudentObservationModel.get(position);
        // The \r\n puts the timing on a second line under the date inside one TextView; string
        // concatenation turns a null date or timing into the text "null".
        holder.observationDate.setText(hostelStudentObservationModelObj.getObservationDate() + "\r\n" + hostelStudentObservationModelObj.getTiming());
        holder.observationRemarks.setText(hostelStudentObservationModelObj.getObservationRemarks());
        holder.observedBy.setText(hostelStudentObservationModelObj.getObservationGivenBy());
        // Storing the model on the view lets the listener find the row's data at click time,
        // instead of capturing a position that can change when the holder is reused.
        holder.attachment.setTag(hostelStudentObservationModelObj);
        // setPaintFlags replaces every paint flag with underline alone, so the text looks like a
        // link and any other paint flags on the view are cleared.
        holder.attachment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // A new listener is attached on every bind; it holds no row data itself and depends only
        // on the tag set above.
        holder.attachment.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HostelStudentObservationModel hostelStudentObservationModelObj =
                                (HostelStudentObservationModel)view.getTag();
                        String url = hostelStudentObservationModelObj.getPhotoUploads();
                        // Three cases count as no attachment and fall through to the toast: a null
                        // URL, an empty one, and the literal text "null" in any letter case.
                        if(url != null && url.length()>0 && !url.equalsIgnoreCase("null")){
                            Filename fileNameObj = new Filename(url, '/', '.');
                            String extension = fileNameObj.extension();
                            Intent intent = null;
                            // PDF is matched case-insensitively, while the audio and video lists
                            // are checked with the lowercased extension, so they match only
                            // entries stored in lowercase. The order matters: an extension found
                            // in both lists opens the audio viewer. For example, "MP3" goes to
                            // LearningAudioActivity if "mp3" is in the audio list, and an
                            // extension in neither list goes to ViewFileFromUrlActivity.
                            if (extension.equalsIgnoreCase("pdf")) {
                                intent = new Intent(context, PdfViewActivity.class);
                            } else if (audioExtensions.contains(extension.toLowerCase())) {
                                intent = new Intent(context, LearningAudioActivity.class);
                            } else if (videoExtensions.contains(extension.toLowerCase())) {
                                intent = new Intent(context, LearningVideoWebViewActivity.class);
                            } else {
                                intent = new Intent(context, ViewFileFromUrlActivity.class);
                            }
                            // The new-task flag lets startActivity run from a context that is not
                            // an Activity, which the stored context may be.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Each target activity receives the full URL under the "URL" key, not
                            // the extracted extension.
                            intent.putExtra("URL", url);
                            context.startActivity(intent);
                        }
                        else{
                            Toast.makeText(context, "No Docs Found!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
    }

    @Override
    public int getItemCount() {
        return hostelStudentObservationModel.size();

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView observationDate;
        TextView observationRemarks;
        TextView attachment;
        TextView observedBy;

        public MyViewHolder(View view) {
            super(view);
            observationDate = (TextView) view.findViewById(R.id.observation_date);
            observationRemarks = (TextView) view.findViewById(R.id.observation_remarks);
            attachment = (TextView) view.findViewById(R.id.attachment);
            observedBy = (TextView) view.findViewById(R.id.observed_by);

        }

    }
}
