/*
 * Shows each past search string as one text row, with no click wiring or other state in the
 * adapter.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

    private Context mContext;
    public SearchHistoryAdapter(Context context,@Nullable List<String> data) {
        super(R.layout.item_search_history, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item is written as given, so a null or empty string gives an empty row.
        helper.setText(R.id.tv_history_name, item);

    }
}
