/*
 * Binds video feed rows. Each row of view type 1 holds an inline player set up with the post's
 * video and thumbnail. The row also shows title and counters, and has share, favourite, comment
 * and like buttons. Those buttons report to the adapter's child-click listener, and the favourite
 * and like icons reflect the post's current state. Items of any other type get no layout or
 * binding here.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.R;
import com.selronix.vttv2.bean.VideoListItem;
import com.selronix.vttv2.ui.widget.EasyJCVideoPlayer;
import com.selronix.vttv2.ui.widget.GlideApp;

import java.util.List;

public class VideoListAdapter extends BaseMultiItemQuickAdapter<VideoListItem, BaseViewHolder> {
    private Context mContext;
    private final static int AD = 10;

    public VideoListAdapter(Context context, @Nullable List<VideoListItem> data) {
        super(data);
        this.mContext = context;
        // This registers type 1 as the only view type, so each VideoListItem must report type 1 to
        // be shown with this layout.
        addItemType(1, R.layout.item_video_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListItem item) {
        // The check matches the single registered type. Items of other types are skipped, not
        // bound.
        if (helper.getItemViewType() == 1) {
            EasyJCVideoPlayer videoPlayer = helper.getView(R.id.videoPlayer);

            // The thumbnail is loaded into the player's own thumbImageView, with resource-level
            // disk caching and a centre crop.
            GlideApp.with(mContext).asBitmap().load(item.getPost().getThumb()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().into(videoPlayer.thumbImageView);

            helper.setText(R.id.title_txt, item.getPost().getTitle());
            // Numbers are prefixed with "" so setText treats them as text and not as string
            // resource ids.
            helper.setText(R.id.tv_playCount, "" + item.getPost().getUp_count());
            helper.setText(R.id.tv_commentCount, "" + item.getPost().getComment_count());

            // The four ids are sent to one child-click listener, which tells the buttons apart by
            // view id.
            helper.addOnClickListener(R.id.iv_share)
                    .addOnClickListener(R.id.iv_favor)
                    .addOnClickListener(R.id.iv_comment)
                    .addOnClickListener(R.id.iv_btnLike);

            // The player gets the mp4 URL and the post's play count, duration, id and thumb, so it
            // can show and track this exact post.
            videoPlayer.setUp(item.getPost().getMp4(), 1, "",
                    item.getPost().getPlay_count(), item.getPost().getDuration(),
                    item.getPost().getId(), item.getPost().getThumb());

            ImageView ivFav = helper.getView(R.id.iv_favor_img);

            // The favourite and like icons are set in both branches, so recycled rows always show
            // this post's state.
            if(item.getPost().isCollection()) {
                ivFav.setImageResource(R.drawable.ic_favor_pressed);
            } else {
                ivFav.setImageResource(R.drawable.ic_video_list_fav);
            }

            ImageView ivLike = helper.getView(R.id.iv_like_img);

            if(item.getPost().isUp()) {
                ivLike.setImageResource(R.drawable.ic_like_gray_selected);
            } else {
                ivLike.setImageResource(R.drawable.ic_video_list_like);
            }
        }
    }
}
