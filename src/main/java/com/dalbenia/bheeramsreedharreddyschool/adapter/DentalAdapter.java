/*
 * Lists dental hygiene entries as rows of an entry date and a comment, read from HealthBMIModel
 * objects and drawn with the chest measurement item layout. Rows alternate by position between the
 * list item background colour and white. The view holder is kept in the view's tag, so recycled
 * rows skip the findViewById lookups.
 */
package com.dalbenia.bheeramsreedharreddyschool.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.model.HealthBMIModel;

import java.util.ArrayList;

public class DentalAdapter extends BaseAdapter {
    private static final String TAG = DentalAdapter.class.getName();

    private Context mContext;
    private ArrayList<HealthBMIModel> mHealthBMIDetailsList;
    private LayoutInflater inflater;

    public DentalAdapter(Context mContext, ArrayList<HealthBMIModel> mHealthBMIDetailsList) {
        this.mContext = mContext;
        this.mHealthBMIDetailsList = mHealthBMIDetailsList;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
        if (mHealthBMIDetailsList == null) {
            return 0;
        }
        return mHealthBMIDetailsList.size();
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
            mainView = inflater.inflate(R.layout.list_item_chest_measurment, null);

            holder.mDate = (TextView) mainView.findViewById(R.id.txv_date);
            // The layout's size field holds the dental hygiene comment here.
            holder.mComments = (TextView) mainView.findViewById(R.id.txv_size);
            holder.mMainLL = (LinearLayout) mainView.findViewById(R.id.ll_chest_measurment);

            mainView.setTag(holder);
        } else {
            holder = (ViewHolder) mainView.getTag();
        }
        holder.mComments.setText("Comments");

        // Position 0 gets the list item colour, 1 white, and 2 the list item colour again. Both
        // branches run so recycled rows lose their old colour.
        if (position % 2 == 0) {
            holder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_bg_color));
        } else {
            holder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }

        HealthBMIModel healthBMIModel = mHealthBMIDetailsList.get(position);
        String dateStr = healthBMIModel.getEntryDate();
        String commentsStr = healthBMIModel.getDentalHygiene();

        // Null, empty or a literal "null" in any letter case becomes "--"; other text is parsed as
        // HTML, so its markup shows as styling.
        if (dateStr != null && !(dateStr.length() <= 0) && !dateStr.equalsIgnoreCase("null")) {
            holder.mDate.setText(Html.fromHtml(dateStr));
        } else {
            holder.mDate.setText("--");
        }

        // The same rule applies to the dental hygiene text, so a missing value shows "--" rather
        // than the word null.
        if (commentsStr != null && !(commentsStr.length() <= 0) && !commentsStr.equalsIgnoreCase("null")) {
            holder.mComments.setText(Html.fromHtml(commentsStr));
        } else {
            holder.mComments.setText("--");
        }

        return mainView;
    }

    public static class ViewHolder {
        TextView mDate;
        TextView mComments;
        LinearLayout mMainLL;
    }
}
