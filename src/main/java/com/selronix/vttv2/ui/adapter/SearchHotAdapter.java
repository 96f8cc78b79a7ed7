/*
 * Lists hot topics as ranked rows. Each row shows a 1-based rank badge, coloured by position, next
 * to the topic name. A mark label appears only when the topic carries a mark.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.remote.model.PostTopicName;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<PostTopicName,BaseViewHolder> {

    private Context mContext;
    public SearchHotAdapter(List<PostTopicName> data, Context mContext) {
        super(R.layout.item_search_hot, data);

        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostTopicName item) {
        helper.setText(R.id.tv_hot_title,item.getName());
        // The rank comes from the adapter position, so it is right only while rows stay in rank
        // order in the list.
        int position = helper.getAdapterPosition();
        TextView indexTxt = helper.getView(R.id.indexTxt);
        // For example, position 0 shows "1" and position 5 shows "6".
        indexTxt.setText(String.valueOf(position + 1));
        // Positions 0 to 2 get their own colours, and every later position shares textBlue. A
        // colour resource loaded through getDrawable becomes a solid colour fill.
        switch (position) {
            case 0:
                indexTxt.setBackground(ContextCompat.getDrawable(mContext, R.color.text_color_light_red));
                break;
            case 1:
                indexTxt.setBackground(ContextCompat.getDrawable(mContext, R.color.text_color_light_oragen));
                break;
            case 2:
                indexTxt.setBackground(ContextCompat.getDrawable(mContext, R.color.colorOragne));
                break;
            default:
                indexTxt.setBackground(ContextCompat.getDrawable(mContext, R.color.textBlue));
                break;
        }

        // A null or empty mark hides the label. Setting it in both cases keeps recycled rows from
        // showing a stale mark.
        helper.setVisible(R.id.markTxt,!TextUtils.isEmpty(item.getMark()));
    }
}
