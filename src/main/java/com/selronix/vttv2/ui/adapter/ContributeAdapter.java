/*
 * Shows post categories as selectable cards. Each item's selected flag picks the card background
 * and, through changTxtStyle, chooses bold white text or normal dark text. The constructor passes
 * no list, so rows appear only once data is set on the adapter.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.remote.model.PostCategory;

public class ContributeAdapter extends BaseQuickAdapter<PostCategory, BaseViewHolder> {
    private Context mContext;

    public ContributeAdapter(Context context) {
        super(R.layout.item_contribute_category);
        this.mContext = context;
    }

    protected void convert(BaseViewHolder helper, PostCategory item) {
        helper.setText(R.id.category_text, item.getName());
        helper.getView(R.id.itemLayout)
                .setBackground(mContext.getResources().getDrawable(item.isSelected() ? R.drawable.cash_card_box_selected : R.drawable.cash_card_box));
        changTxtStyle(helper.getView(R.id.category_text), item);
    }

    /**
     * Both the bold flag and the colour are set on every bind, so a recycled card never keeps the
     * selected look of an earlier item.
     */
    private void changTxtStyle(TextView textView, PostCategory item) {
        textView.getPaint().setFakeBoldText(item.isSelected());
        textView.setTextColor(item.isSelected() ? Color.WHITE : ContextCompat.getColor(mContext, R.color.text_color_light_black));
    }

}
