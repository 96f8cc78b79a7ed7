/*
 * Binds profit detail rows: a signed amount followed by the 花豆 unit, a digest and a creation time.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.response.ProfitDetailResponse;

public class ProfitDetailAdapter extends BaseQuickAdapter<ProfitDetailResponse, BaseViewHolder> {

    private Context mContext;

    public ProfitDetailAdapter(Context context) {
        super(R.layout.item_profit_detail);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProfitDetailResponse entity) {
         // Only positive amounts get an explicit plus sign; zero and negative amounts keep their
         // own text. So 5 shows +5花豆, 0 shows 0花豆 and -3 shows -3花豆.
         if(entity.getAddMoney()>0) {
             String add = "+" + entity.getAddMoney();
             holder.setText(R.id.title_txt, add + "花豆");
         }else {
             String add = ""+ entity.getAddMoney();
             holder.setText(R.id.title_txt, add + "花豆");
         }
        holder.setText(R.id.context_text, entity.getDigest());
        holder.setText(R.id.time_text, entity.getCreate_time_str());
    }
}
