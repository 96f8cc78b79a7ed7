/*
 * Binds system notification rows, copying each Message's title, body text and formatted creation
 * time into three text views. The adapter starts without data, and callers supply it later through
 * the base adapter.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.remote.model.Message;

/**
 * Des 系统消息通知Adapter
 */

public class MessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {


    private Context mContext;

    public MessageAdapter(Context context) {
        super(R.layout.item_message);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Message entity) {
        holder.setText(R.id.title_txt, entity.getTitle());
        holder.setText(R.id.context_text, entity.getContext());
        holder.setText(R.id.time_text, entity.getCreate_time_str());
    }
}
