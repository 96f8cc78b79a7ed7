/*
 * Fills comment rows with a circular avatar, nickname, like count, text, time and a reply label.
 * The like icon and the count colour show whether the viewer has liked the comment. The like
 * area's click is not handled here: it is registered as a child click, so the hosting screen
 * receives it through the adapter's child-click callback.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.remote.model.PostComment;
import com.selronix.vttv2.ui.widget.GlideApp;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<PostComment, BaseViewHolder> {

    private Context mContext;
    public CommentAdapter(Context context, @Nullable List<PostComment> data) {
        super(R.layout.item_comment, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, PostComment postComment) {
        // A null entry returns at once and leaves the recycled row showing whatever it held
        // before.
        if (postComment == null) {
            return;
        }
        GlideApp.with(mContext)
                .load(postComment.getPic())
                .placeholder(R.drawable.image_loading)
                .circleCrop()
                .dontAnimate()
                .into((ImageView) baseViewHolder.getView(R.id.iv_avatar));
        // Numbers become text by appending an empty string. The reply label gets the count in
        // front only when the count is above zero, so 3 shows the count before the label and 0
        // shows the label alone.
        baseViewHolder.setText(R.id.tv_user, postComment.getNickname())
                .setText(R.id.tv_likeCount, postComment.getUp_count() + "")
                .setText(R.id.tv_content, postComment.getContext())
                .setText(R.id.tv_comment_time, postComment.getCreate_time_str())
                .setText(R.id.tv_replyCount, postComment.getReply_count() > 0 ? postComment.getReply_count() + "回复" : "回复");
        // The background is cleared in the else branch so a recycled row that had replies does not
        // keep the badge shape.
        if (postComment.getReply_count() > 0) {
            baseViewHolder.getView(R.id.tv_replyCount).setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_replay));
        } else {
            baseViewHolder.getView(R.id.tv_replyCount).setBackground(null);
        }
        if (postComment.getUp()) {
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(R.drawable.ic_like_gray_selected)
                    .into(((ImageView) baseViewHolder.getView(R.id.iv_btnLike)));
            ((TextView) baseViewHolder.getView(R.id.tv_likeCount))
                    .setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            // Reset to the unliked state, since the view may be recycled from a liked item
            GlideApp.with(mContext).asBitmap().load(R.drawable.ic_like_gray).into(((ImageView) baseViewHolder.getView(R.id.iv_btnLike)));
            ((TextView) baseViewHolder.getView(R.id.tv_likeCount)).setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light_black));
        }
        baseViewHolder.addOnClickListener(R.id.ll_up);
    }
}
