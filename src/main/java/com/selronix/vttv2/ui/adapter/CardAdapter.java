/*
 * Renders cash-out option cards whose look follows each CashCard's selected flag. A selected card
 * gets the selected background and bold white text, and an unselected one gets the plain box and
 * light black text. The constructor passes only the layout, so items are supplied afterwards.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.remote.model.CashCard;

public class CardAdapter extends BaseQuickAdapter<CashCard, BaseViewHolder> {

    private Context mContext;

    public CardAdapter(Context context) {
        super(R.layout.item_cash_card);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CashCard item) {
        helper.setText(R.id.v_profit_txt, item.getVirtual_money()+"花豆").setText(R.id.profit_text,item.getCash_monry()+"");
        View view = helper.getView(R.id.itemLayout);
        view.setBackground(mContext.getResources().getDrawable(item.isSelected()?R.drawable.cash_card_box_selected:R.drawable.cash_card_box));
        changTxtStyle(helper.getView(R.id.profit_text),item);
        changTxtStyle(helper.getView(R.id.rmb_txt),item);
        changTxtStyle(helper.getView(R.id.v_profit_txt),item);
    }

    /**
     * Called for all three text views in convert, so the amount, currency and bean texts switch
     * together with the background.
     */
    private void changTxtStyle(TextView textView, CashCard item) {
        textView.getPaint().setFakeBoldText(item.isSelected());
        textView.setTextColor(item.isSelected()?Color.WHITE: ContextCompat.getColor(mContext, R.color.text_color_light_black));
    }
}
