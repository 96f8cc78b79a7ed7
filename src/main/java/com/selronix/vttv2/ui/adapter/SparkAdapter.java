/*
 * Shows a list of entries with a name and a tip, each on a coloured card chosen by its row
 * position. Clicks on the card container go to the adapter's child-click listener. Because the
 * card colour follows the position, the same item gets a different colour if it moves.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.remote.model.SparkData;

public class SparkAdapter extends BaseQuickAdapter<SparkData,BaseViewHolder> {

    private Context mContext;
    public SparkAdapter(Context mContext) {
        super(R.layout.item_spark);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SparkData item) {
        helper.setText(R.id.nameText,item.getName()).setText(R.id.tips_text,item.getTips());
        // Registering the container makes the whole card the clickable child, so one listener
        // handles every card.
        helper.addOnClickListener(R.id.container);
        // The adapter position is read at bind time and passed on, so the colour follows the row's
        // place in the list, not the data.
        int position = helper.getAdapterPosition();
        View view = helper.getView(R.id.container);
        setBackgroudColor(position,view);
    }

    /**
     * Maps positions 0 to 7 onto a cycle of card backgrounds: blue, red, green, orange, blue, zi,
     * red, green. At most one branch can match, so position 5, for example, gets bg_item_spark_zi.
     * Positions outside 0 to 7 make no call here and leave the background as it is.
     */
    private void setBackgroudColor(int position, View view){
        if(position == 0) {
            view.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_item_spark_blue));
        }
        if (position == 1){
            view.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_item_spark_red));
        }
        if (position == 2 ){
            view.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_item_spark_green));
        }
        if (position == 3){
            view.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_item_spark_orange));
        }
        if (position == 4){
            view.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_item_spark_blue));
        }
        if (position == 5 ){
            view.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_item_spark_zi));
        }
        if (position == 6){
            view.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_item_spark_red));
        }
        if (position == 7 ){
            view.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_item_spark_green));
        }
    }
}
