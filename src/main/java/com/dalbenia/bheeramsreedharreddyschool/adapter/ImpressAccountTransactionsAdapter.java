/*
 * Shows transaction entries in a ListView, using the same row layout as the deposits list. Each
 * row's five text views get the date, formatted amount, transaction id, category name and
 * description of the entry at that position. The id goes into the view used for receipts, and the
 * description into the one used for fee account names. Rows are recycled through a ViewHolder kept
 * in the view's tag, and a null list counts as empty.
 */
package com.dalbenia.bheeramsreedharreddyschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.model.TransactionsModelClass;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ImpressAccountTransactionsAdapter  extends BaseAdapter {

    Context context;
    public LayoutInflater inflater;
    ArrayList<TransactionsModelClass> transactionList = new ArrayList<TransactionsModelClass>();

    public ImpressAccountTransactionsAdapter(Context context ,
                                             ArrayList<TransactionsModelClass> transactionList) {
        this.context = context;
        this.transactionList =  transactionList;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // Returning 0 for a null list keeps getView from being called, since the ListView asks
        // only for positions below the count.
        if(transactionList==null)
        {
            return 0;
        }
        return transactionList.size();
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
            // Because the deposits layout is reused, its view ids do not match the field names:
            // txv_receipt shows the transaction id and txv_fee_account_name shows the description.
            // Renaming ids in that layout affects both adapters.
            convertView = inflater.inflate(R.layout.list_item_impress_account_deposits, null);
            holder.mDate = (TextView) convertView.findViewById(R.id.txv_date);
            holder.mAmount = (TextView) convertView.findViewById(R.id.txv_amount);
            holder.mTransactionId = (TextView) convertView.findViewById(R.id.txv_receipt);
            holder.mCategoryName = (TextView) convertView.findViewById(R.id.txv_category_name);
            holder.mDesc = (TextView) convertView.findViewById(R.id.txv_fee_account_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mDate.setText(transactionList.get(position).getDate());
        // Same "##.##" formatting as the deposits list: at most two decimals and no trailing
        // zeros, e.g. 75.25 gives "Rs.75.25" and 75.0 gives "Rs.75".
        holder.mAmount.setText("Rs."+new DecimalFormat("##.##").format(transactionList.get(position).getAmount()));
        holder.mTransactionId.setText(transactionList.get(position).getTransactionId());
        holder.mCategoryName.setText(transactionList.get(position).getCategoryName());
        holder.mDesc.setText(transactionList.get(position).getDescription());

        return convertView;
    }

    /**
     * Holds the row's text views so that rebinding a recycled row needs no findViewById calls.
     */
    public static class ViewHolder {
        TextView mDate, mAmount, mTransactionId, mCategoryName, mDesc;

    }
}
