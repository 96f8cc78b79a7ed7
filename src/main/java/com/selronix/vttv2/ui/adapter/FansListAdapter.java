/*
 * Fills rows for invited fans with a circular avatar, nickname, profit, grandson count, last-login
 * time after a fixed prefix, and the invite code in parentheses. The active flag only recolours
 * the activeText view; that view's text comes from the layout, not from this code.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.response.FansResponse;
import com.selronix.vttv2.ui.widget.GlideApp;

import java.util.List;

public class FansListAdapter extends BaseQuickAdapter<FansResponse, BaseViewHolder> {

    private Context mContext;

    public FansListAdapter(Context context, List<FansResponse> data) {
        super(R.layout.item_invite_fans, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FansResponse fansResponse) {
        ImageView pic = baseViewHolder.getView(R.id.picImg);
        GlideApp.with(mContext).asBitmap().load(fansResponse.getFansPic()).circleCrop().into(pic);

        baseViewHolder.setText(R.id.nicknameTxt, fansResponse.getFansNickname());
        // Numeric fields become text through string concatenation, because setText given a bare
        // int would treat it as a string resource id.
        baseViewHolder.setText(R.id.profitTxt, "" + fansResponse.getPercenProfit());

        baseViewHolder.setText(R.id.grandsonNumText, "" + fansResponse.getGrandsonNum());
        baseViewHolder.setText(R.id.lastLoginTimeText, "最后登录：" + fansResponse.getFansLastLoginTime());
        ((TextView) baseViewHolder.getView(R.id.inviteCodeTxt)).setText("(" + fansResponse.getFansInvite() + ")");

        ((TextView) baseViewHolder.getView(R.id.activeText)).setTextColor(ContextCompat.getColor(mContext, fansResponse.getActive() ? R.color.colorPrimary : R.color.text_color_light_black));
    }
}
