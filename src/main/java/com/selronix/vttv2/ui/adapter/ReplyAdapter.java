/*
 * Binds comment replies into rows showing the avatar, nickname, like count, text and time, plus a
 * like button that reflects whether the user has already liked the reply. Clicks on the like area
 * are handed to the adapter's child-click listener, which the owner registers.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.remote.model.PostReply;
import com.selronix.vttv2.ui.widget.GlideApp;

import java.util.List;

public class ReplyAdapter extends BaseQuickAdapter<PostReply, BaseViewHolder> {
    /**
     * This hides the inherited mContext, so every Glide call and colour lookup uses the context
     * passed to the constructor.
     */
    private Context mContext;

    public ReplyAdapter(Context context, @Nullable List<PostReply> data) {
        super(R.layout.item_comment, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostReply item) {
        // The avatar URL goes through AppContext.imgUrl and is cropped to a circle, with a loading
        // placeholder until it arrives.
        GlideApp.with(mContext).load(AppContext.imgUrl(item.getPic())).placeholder(R.drawable.image_loading).circleCrop().dontAnimate().into((ImageView) helper.getView(R.id.iv_avatar));
        // Prefixing the count with "" turns it into text, so setText is not given an int that it
        // would read as a string resource id.
        helper.setText(R.id.tv_user, item.getNickname())
                .setText(R.id.tv_likeCount,"" + item.getUp_count())
                .setText(R.id.tv_content, item.getContext())
                .setText(R.id.tv_comment_time, item.getCreate_time());

        // Both branches set the icon and the text colour, so a recycled row never keeps the other
        // state's look.
        if (item.getUp()) {
            GlideApp.with(mContext).asBitmap().load(R.drawable.ic_like_gray_selected).into((ImageView) helper.getView(R.id.iv_btnLike));
            ((TextView)helper.getView(R.id.tv_likeCount)).setTextColor(Color.RED);
        }
        else {
            GlideApp.with(mContext).asBitmap().load(R.drawable.ic_like_gray).into((ImageView) helper.getView(R.id.iv_btnLike));
            ((TextView)helper.getView(R.id.tv_likeCount)).setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light_black));
        }
        // Only the ll_up container is registered, so a tap elsewhere in the row does not reach the
        // child-click listener.
        helper.addOnClickListener(R.id.ll_up);
    }
}
