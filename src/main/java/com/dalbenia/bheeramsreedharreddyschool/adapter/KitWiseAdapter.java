/*
 * Fills a grid of kit cards, each showing the kit name, the item and quantity totals, an optional
 * price and an action label. A tap on that label is reported to the BuyKits callback, together
 * with the academic year and class given to the constructor. The click listener is attached only
 * once, when a card view is first inflated, so it learns which kit was tapped from the position
 * that every getView call stores as the label's tag. getView first copies its position into the
 * pos field and then reads the kit back through that field.
 */
package com.dalbenia.bheeramsreedharreddyschool.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.interfaces.BuyKits;
import com.dalbenia.bheeramsreedharreddyschool.model.KitWiseModelClass;
import com.dalbenia.bheeramsreedharreddyschool.utils.Utility;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class KitWiseAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<KitWiseModelClass> kitWiseList = new ArrayList<KitWiseModelClass>();
    private LayoutInflater inflater;
    private int academicYearId;
    private int classId;
    private Typeface fontRoboto;
    private BuyKits buyKits;
    /**
     * Holds the position of the latest getView call; getView sets it on entry and uses it both for
     * tagging and for looking up the kit.
     */
    private int pos;

    public KitWiseAdapter(Context context, ArrayList<KitWiseModelClass> kitWiseList, int academicYearId,int classId,BuyKits buyKits) {
        this.mContext = context;
        this.kitWiseList = kitWiseList;
        this.academicYearId = academicYearId;
        this.classId = classId;
        this.buyKits = buyKits;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The font is loaded once here and applied to each newly inflated card, not on every bind.
        fontRoboto = Utility.getFontStyle(context);
    }
    @Override
    public int getCount() {
        return kitWiseList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    public static class ViewHolder {
        TextView mKitName, mTotalItems, mTotalItemQuantity, mKitPrice,mBuyKit;
        CardView mMainCV;

    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        this.pos = pos;
        final ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.grid_item_kit_wise, null);
            holder.mKitName = (TextView) convertView.findViewById(R.id.txv_kit_name);
            holder.mTotalItems = (TextView) convertView.findViewById(R.id.txv_total_items);
            holder.mTotalItemQuantity = (TextView) convertView.findViewById(R.id.txv_total_quantity);
            holder.mKitPrice = (TextView) convertView.findViewById(R.id.txv_kit_price);
            holder.mBuyKit = (TextView) convertView.findViewById(R.id.txv_buy);
            holder.mMainCV = (CardView) convertView.findViewById(R.id.cv);
            holder.mKitName.setTypeface(fontRoboto,Typeface.BOLD);
            holder.mTotalItems.setTypeface(fontRoboto);
            holder.mTotalItemQuantity.setTypeface(fontRoboto);
            holder.mKitPrice.setTypeface(fontRoboto);
            holder.mBuyKit.setTypeface(fontRoboto,Typeface.BOLD);
            // This listener outlives the row it was made for because the view is recycled, so it
            // must read the position from the tag rather than from the pos argument.
            holder.mBuyKit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the Integer set in getView, and its string form is parsed back;
                    // e.g. tag 3 gives "3" and selects the fourth kit in the list.
                    int pos = Integer.parseInt(v.getTag().toString().trim());
                    KitWiseModelClass kwmc = kitWiseList.get(pos);
                    buyKits.buyKit(academicYearId,classId,kwmc);

                }
            });
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Both tags are refreshed on every call, recycled or not, so a reused card never reports
        // the kit it showed earlier.
        holder.mBuyKit.setTag(this.pos);
        holder.mMainCV.setTag(this.pos);

        KitWiseModelClass kwmc = kitWiseList.get(this.pos);
        holder.mKitName.setText(kwmc.getKitName());
        holder.mTotalItems.setText("Total Items: "+kwmc.getTotalItems());
        holder.mTotalItemQuantity.setText("Total Quantity: "+kwmc.getItemQuantity());

        // A price of zero or less hides the text with INVISIBLE, which keeps its space so the card
        // layout stays the same; a positive price such as 499.5 shows "Kit Price: Rs.499.5".
        if(kwmc.getKitAmount()>0) {

            holder.mKitPrice.setText("Kit Price: Rs." + new DecimalFormat("##.##").format(kwmc.getKitAmount()));
            holder.mKitPrice.setVisibility(View.VISIBLE);
        }
        else{
            holder.mKitPrice.setVisibility(View.INVISIBLE);
        }

        // The label depends on two fields: purchased with payment mode 0 gives "Proceed To Pay",
        // purchased with any other mode gives "View Items", and any purchase flag other than 1
        // gives "Buy".
        if(kwmc.getIsPurchased()==1){
            if(kwmc.getPaymentModeId() ==0){
                holder.mBuyKit.setText("Proceed To Pay");

            }
            else{
                holder.mBuyKit.setText("View Items");
            }
        }
        else{
            holder.mBuyKit.setText("Buy");
        }
        // Visibility is set on every bind, so the label is shown on every card, recycled or new.
        holder.mBuyKit.setVisibility(View.VISIBLE);

        return convertView;
    }
}
