/*
 * Binds a feedback conversation in which each QuesitionMessage uses one of four row layouts: text
 * or image, sent either by the user or by the service side. convert first fills the message body
 * according to the row type. It then sets the time, a circle-cropped avatar chosen by the
 * message's isMe flag, and the send progress and error markers from the message status. Only the
 * user's own rows register child clicks, and these reach the base adapter's item-child click
 * callback. getPosition finds the row of a message object the caller already holds.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.response.QuesitionMessageResp;
import com.selronix.vttv2.bean.QuesitionMessage;
import com.selronix.vttv2.ui.widget.GlideApp;

import java.util.List;

public class FeedBackAdapter extends BaseMultiItemQuickAdapter<QuesitionMessage, BaseViewHolder> {

    /**
     * Avatar URLs fixed at construction: the user avatar is shown for isMe messages and the
     * service avatar for all others.
     */
    private String mUserAvatar;
    private String mServiceAvatar;
    private Context mContext;

    public FeedBackAdapter(Context context, List<QuesitionMessage> data, String userAvatar, String serviceAvatar) {
        super(data);
        mContext = context;
        mUserAvatar = userAvatar;
        mServiceAvatar = serviceAvatar;
        // 0: own text, 1: other text, 2: own image, 3: other image
        addItemType(QuesitionMessage.TYPE_TEXT_ME, R.layout.item_contact_text_me);
        addItemType(QuesitionMessage.TYPE_TEXT_OTHER, R.layout.item_contact_text_other);
        addItemType(QuesitionMessage.TYPE_IMAGE_ME, R.layout.item_contact_image_me);
        addItemType(QuesitionMessage.TYPE_IMAGE_OTHER, R.layout.item_contact_image_other);

    }

    @Override
    protected void convert(BaseViewHolder helper, QuesitionMessage item) {
        QuesitionMessageResp.Message message = item.getMessage();
        // The switch follows the row's view type, not a message field. For the image types,
        // getContext() is handed to Glide as the image source rather than shown as text.
        switch (helper.getItemViewType()) {
            case QuesitionMessage.TYPE_TEXT_ME: {
                helper.setText(R.id.tv_content, message.getContext());
                // Registers tv_content as a clickable child so taps reach the item-child click
                // listener; rows from the other side skip this.
                helper.addOnClickListener(R.id.tv_content);
            }
            break;
            case QuesitionMessage.TYPE_TEXT_OTHER: {
                helper.setText(R.id.tv_content, message.getContext());
                break;
            }
            case QuesitionMessage.TYPE_IMAGE_ME: {
                Glide.with(mContext).load(message.getContext()).into((ImageView) helper.getView(R.id.iv_pic));
                helper.addOnClickListener(R.id.iv_pic);
                break;
            }
            case QuesitionMessage.TYPE_IMAGE_OTHER: {
                Glide.with(mContext).load(message.getContext()).into((ImageView) helper.getView(R.id.iv_pic));
                break;
            }
        }
        // Time, avatar and both status markers are set for all four layouts, so each of them must
        // contain tv_time, iv_avatar, pb_send_loading and iv_send_error.
        helper.setText(R.id.tv_time, message.getTime());

        Log.i("消息测试>>>>",""+message.isMe()+message.isStatusNormal()+message.getUsers()+message.getContext()+message.getType()+message.getReplied_users()+message.getStatus());

        GlideApp.with(mContext)
            .asBitmap()
            .load(message.isMe() ? mUserAvatar : mServiceAvatar)
            .circleCrop()
            .into((ImageView) helper.getView(R.id.iv_avatar));



        // setGone shows a view when its flag is true and removes it otherwise, so the spinner
        // appears only while loading and the error icon only on error. Both are rebound each time,
        // so a recycled row never keeps an earlier message's markers.
        helper.setGone(R.id.pb_send_loading, message.isStatusLoading())
            .setGone(R.id.iv_send_error, message.isStatusError());
    }


    /**
     * Scans from the last row back to the first and compares by reference, so only the same
     * instance matches. An equal copy, an absent message or an empty list gives -1. With rows [a,
     * b, c], getPosition(c) returns 2 after a single comparison.
     */
    public int getPosition(QuesitionMessage message) {
        List<QuesitionMessage> items = getData();
        if (items.isEmpty()) {
            return -1;
        }

        for (int i = items.size() - 1; i >= 0; i--) {
            if (message == items.get(i)) {
                return i;
            }
        }
        return -1;
    }
}
