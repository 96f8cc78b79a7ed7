/*
 * Binds sign-in calendar cells, each showing a reward text, a day label and a checkmark image for
 * days already signed. The reward text colour depends on whether the mark names the "花豆" reward.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.remote.model.UserSignEntity;

public class SignDateItemAdapter extends BaseQuickAdapter<UserSignEntity,BaseViewHolder> {

    private Context mContext;

    public SignDateItemAdapter(Context mContext) {
        super(R.layout.item_sign_date);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserSignEntity item) {
        helper.setText(R.id.v_profit_txt,item.getMark()).setText(R.id.date_txt,item.getDay());
        // This depends on getSign giving a boolean that drives the checkmark's visibility.
        helper.setVisible(R.id.isSignImg,item.getSign());
        TextView vProfitTxt = helper.getView(R.id.v_profit_txt);
        // The null check comes before contains, so a missing mark falls into the red branch and
        // does not throw.
        if(item.getMark() != null && item.getMark().contains("花豆")) {
            vProfitTxt.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light_black));
        } else {
            vProfitTxt.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light_red));
        }
    }
}
