/*
 * Lists clinical evaluation records, each showing a date, a name and comments, with edit and
 * delete icons. Taps on those icons are passed to a ClinicalEvaluationsDetails callback supplied
 * to the constructor, which receives the model of the tapped row. The icon listeners are attached
 * once per inflated view. Each bind stores the current row's model in the icons' tags, so a
 * recycled view reports the row it now shows.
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
import com.dalbenia.bheeramsreedharreddyschool.model.ClinicalEvaluationsModel;

import java.util.ArrayList;

public class ClinicalEvaluationsAdapter extends BaseAdapter {
    private ClinicalEvaluationsDetails clinicalEvaluationsDetails;
    private Context mContext;
    private ArrayList<ClinicalEvaluationsModel> clinicalEvaluations = new ArrayList<>();
    private LayoutInflater inflater;

    public ClinicalEvaluationsAdapter(Context mContext, ArrayList<ClinicalEvaluationsModel> clinicalEvaluations, ClinicalEvaluationsDetails clinicalEvaluationsDetails) {
        this.mContext = mContext;
        this.clinicalEvaluations = clinicalEvaluations;
        this.clinicalEvaluationsDetails = clinicalEvaluationsDetails;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        if (clinicalEvaluations == null) {
            return 0;
        }
        return clinicalEvaluations.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View mainView = view;
        final ViewHolder holder;

        if (mainView == null) {
            holder = new ViewHolder();
            mainView = inflater.inflate(R.layout.list_item_past_medical_history, null);

            holder.mDate = (TextView) mainView.findViewById(R.id.txv_past_medical_history_date);
            holder.mName = (TextView) mainView.findViewById(R.id.txv_past_medical_history_name);
            holder.mComments = (TextView) mainView.findViewById(R.id.txv_past_medical_history_comments);
            holder.mEdit = (ImageView) mainView.findViewById(R.id.img_edit);
            holder.mDelete = (ImageView) mainView.findViewById(R.id.img_delete);
            holder.mMainLL = (RelativeLayout) mainView.findViewById(R.id.ll_main);

            holder.mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The model is read from the icon's tag at tap time rather than captured here,
                    // because once the view is recycled this listener outlives the row it was
                    // created for.
                    ClinicalEvaluationsModel clinicalEvaluations = (ClinicalEvaluationsModel) view.getTag();
                    // With no callback supplied, edit and delete taps do nothing.
                    if (clinicalEvaluationsDetails != null) {
                        clinicalEvaluationsDetails.editClinicalEvaluations(clinicalEvaluations);
                    }
                }
            });


            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClinicalEvaluationsModel clinicalEvaluations = (ClinicalEvaluationsModel) view.getTag();
                    if (clinicalEvaluationsDetails != null) {
                        clinicalEvaluationsDetails.deleteClinicalEvaluations(clinicalEvaluations);
                    }
                }
            });


            mainView.setTag(holder);
        } else {
            holder = (ViewHolder) mainView.getTag();
        }

        // Even positions get the list item background colour and odd ones white, which gives
        // striped rows. Both cases are set because a recycled view keeps its previous colour.
        if (position % 2 == 0) {
            holder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_bg_color));
        } else {
            holder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }

        ClinicalEvaluationsModel clinicalEvaluation = clinicalEvaluations.get(position);
        // Both icons carry the same model, which their listeners read back on tap.
        holder.mEdit.setTag(clinicalEvaluation);
        holder.mDelete.setTag(clinicalEvaluation);

        String dateStr = clinicalEvaluation.getDate();
        String nameStr = clinicalEvaluation.getClinicalEvaluationName();
        String commentsStr = clinicalEvaluation.getComments();

        // A null, empty or literal "null" string in any letter case shows "--". Anything else is
        // parsed as HTML, so markup in the text is rendered as styling.
        if (dateStr != null && !(dateStr.length() <= 0) && !dateStr.equalsIgnoreCase("null")) {
            holder.mDate.setText(Html.fromHtml(dateStr));
        } else {
            holder.mDate.setText("--");
        }

        if (nameStr != null && !(nameStr.length() <= 0) && !nameStr.equalsIgnoreCase("null")) {
            holder.mName.setText(Html.fromHtml(nameStr));
        } else {
            holder.mName.setText("--");
        }

        if (commentsStr != null && !(commentsStr.length() <= 0) && !commentsStr.equalsIgnoreCase("null")) {
            holder.mComments.setText(Html.fromHtml(commentsStr));
        } else {
            holder.mComments.setText("--");
        }

        return mainView;
    }

    public static class ViewHolder {
        TextView mDate;
        TextView mName;
        TextView mComments;
        RelativeLayout mMainLL;
        ImageView mEdit;
        ImageView mDelete;
    }

    /**
     * Implemented by whoever passes it to the constructor; both methods receive the model of the
     * row whose icon was tapped.
     */
    public interface  ClinicalEvaluationsDetails{
       void  editClinicalEvaluations( ClinicalEvaluationsModel clinicalEvaluations);
       void  deleteClinicalEvaluations( ClinicalEvaluationsModel clinicalEvaluations);
    }
}
