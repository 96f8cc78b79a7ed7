/*
 * Lists cash requests, showing a payment-type icon, the amount in yuan, the state name, the
 * creation time and an optional message.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.remote.model.ProfitCashRequestEntity;

import java.util.List;

public class CashRequestAdapter extends BaseQuickAdapter<ProfitCashRequestEntity, BaseViewHolder> {

    private Context mContext;

    public CashRequestAdapter(Context context, List<ProfitCashRequestEntity> data) {
        super(R.layout.item_cash, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitCashRequestEntity item) {
        // The icon is chosen from the pay type; a type not listed in the cases leaves the image
        // view unchanged.
        switch (item.getPay_type()) {
            case alipay:
                Glide.with(mContext).load(R.drawable.ic_alipay).into(((ImageView) helper.getView(R.id.type_img)));
                break;
            case wechat:
                Glide.with(mContext).load(R.drawable.ic_wepay).into(((ImageView) helper.getView(R.id.type_img)));
                break;
            case mobilecard:
                Glide.with(mContext).load(R.drawable.ic_alipay).into(((ImageView) helper.getView(R.id.type_img)));
                break;
        }
        // setGone shows the message view only when the message is non-empty, while the text is set
        // either way in the chain below.
        helper.setGone(R.id.msg_text, !TextUtils.isEmpty(item.getMsg()));
        // Each setText returns the holder, so all four fields are set in one chain, with the
        // requested money given a 元 suffix.
        helper.setText(R.id.msg_text, item.getMsg()).setText(R.id.money_text, item.getRequest_money() + "元").setText(R.id.state_name_text, item.getStateName()).setText(R.id.create_time_text, item.getCreate_time_str());

    }
}
