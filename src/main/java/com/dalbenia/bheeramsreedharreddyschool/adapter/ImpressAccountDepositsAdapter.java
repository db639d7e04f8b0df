/*
 * Shows a list of deposit entries in a ListView, one row each with the date, amount, receipt,
 * category name and fee account name. getView builds a ViewHolder the first time a row view is
 * used, keeps it as the view's tag, and on every call fills its five text views from the entry at
 * that position. getCount treats a null list as empty, so getView is not asked for rows in that
 * case.
 */
package com.dalbenia.bheeramsreedharreddyschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.model.DepositsModelClass;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ImpressAccountDepositsAdapter extends BaseAdapter {

    Context context;
    public LayoutInflater inflater;
    ArrayList<DepositsModelClass> depositList = new ArrayList<DepositsModelClass>();

    public ImpressAccountDepositsAdapter(Context context ,
                                     ArrayList<DepositsModelClass> depositList) {
        this.context = context;
        this.depositList =  depositList;

        // The inflater is fetched once from the context and reused for each new row.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        if(depositList==null)
        {
            return 0;
        }
        return depositList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();
            // With a null parent, the layout_* attributes of the row's root element in the XML are
            // not applied.
            convertView = inflater.inflate(R.layout.list_item_impress_account_deposits, null);
            holder.mDate = (TextView) convertView.findViewById(R.id.txv_date);
            holder.mAmount = (TextView) convertView.findViewById(R.id.txv_amount);
            holder.mReceipt = (TextView) convertView.findViewById(R.id.txv_receipt);
            holder.mCategoryName = (TextView) convertView.findViewById(R.id.txv_category_name);
            holder.mFeeAccountName = (TextView) convertView.findViewById(R.id.txv_fee_account_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mDate.setText(depositList.get(position).getDate());
        // The "##.##" pattern keeps at most two decimals, uses half-even rounding by default and
        // drops trailing zeros, e.g. 1250.0 shows as "Rs.1250" and 1250.5 as "Rs.1250.5".
        holder.mAmount.setText("Rs."+new DecimalFormat("##.##").format(depositList.get(position).getAmount()));
        holder.mReceipt.setText(depositList.get(position).getReceipt());
        holder.mCategoryName.setText(depositList.get(position).getCategoryName());
        holder.mFeeAccountName.setText(depositList.get(position).getFeeAccountName());

        return convertView;
    }

    /**
     * Holds the row's text views so that rebinding a recycled row needs no findViewById calls.
     */
    public static class ViewHolder {
        TextView mDate, mAmount, mReceipt, mCategoryName, mFeeAccountName;

    }
}
