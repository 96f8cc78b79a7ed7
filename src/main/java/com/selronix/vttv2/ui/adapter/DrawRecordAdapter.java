/*
 * Shows each DrawRecord as a row holding its creation time text and its digest.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.response.DrawRecord;

import java.util.List;

public class DrawRecordAdapter extends BaseQuickAdapter<DrawRecord, BaseViewHolder> {
    private List<DrawRecord> mListBean;

    private Context mContext;

    /**
     * The list argument goes to mListBean rather than to the superclass, so the adapter starts
     * empty and shows only data given to it later.
     */
    public DrawRecordAdapter(Context mContext,List<DrawRecord> dataBean) {
        super(R.layout.item_draw_record_list);
        this.mContext = mContext;
        this.mListBean = dataBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawRecord item) {
        helper.setText(R.id.tv_create_time,item.getCreate_time_str());
        helper.setText(R.id.tv_digest,item.getDigest());
    }
}
