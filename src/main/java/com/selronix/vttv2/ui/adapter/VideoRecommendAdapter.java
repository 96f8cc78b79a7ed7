/*
 * Binds recommended posts as rows with a title, a source name and a comment count. When the post
 * has a thumbnail, a rounded image is shown, plus a duration label for video posts. Rows without a
 * thumbnail hide the whole image block.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.remote.model.Post;
import com.selronix.vttv2.ui.widget.GlideApp;
import com.selronix.vttv2.utils.GlideRoundTransformCenterCrop;
import com.selronix.vttv2.utils.StringUtil;

import java.util.List;

public class VideoRecommendAdapter extends BaseQuickAdapter<Post, BaseViewHolder> {

    private Context mContext;

    public VideoRecommendAdapter(Context context, @Nullable List<Post> list) {
        super(R.layout.item_video_recommend, list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Post item) {
        helper.setText(R.id.tvRecTitle, item.getTitle());
        helper.setText(R.id.tvSource, item.getSource_name());
        // The count is followed by the fixed "评论" text, so 12 comments show as "12评论".
        helper.setText(R.id.tvCommentCount, item.getComment_count() + "评论");

        String thumbUrl = "";
        // Only a non-empty thumb field leads to loading an image. A null or empty one goes to the
        // branch that hides the image block.
        if (!TextUtils.isEmpty(item.getThumb()) && item.getThumb() != "") {
            // A comma means the field holds several images. StringUtil.toImage splits it, and only
            // the "img_1" entry is shown, while a single URL is used as it is.
            if (item.getThumb().contains(",")) {
                thumbUrl = StringUtil.toImage(item.getThumb()).get("img_1");
            } else if (!item.getThumb().contains(",")) {
                thumbUrl = item.getThumb();
            }

            // The image block is made visible here and hidden below for posts without a thumb, so
            // a recycled row keeps no previous image.
            helper.getView(R.id.rlRightImg).setVisibility(View.VISIBLE);
            // The path is resolved through AppContext.imgUrl, and GlideRoundTransformCenterCrop is
            // given 4 for its rounded corners.
            GlideApp.with(mContext)
                    .load(AppContext.imgUrl(thumbUrl))
                    .transform(new GlideRoundTransformCenterCrop(4))
                    .placeholder(R.drawable.bg_article_loading)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into((ImageView) helper.getView(R.id.ivRightImg));
            // Duration is shown for video posts only and hidden for other types, so recycled views
            // do not keep it.
            if ("video".equals(item.getType())) {
                helper.getView(R.id.tvDuration).setVisibility(View.VISIBLE);
                helper.setText(R.id.tvDuration, item.getDuration());
            } else {
                helper.getView(R.id.tvDuration).setVisibility(View.GONE);
            }

        } else {
            // The whole image block is removed from the layout, so the text takes its space.
            helper.getView(R.id.rlRightImg).setVisibility(View.GONE);
        }
    }
}
