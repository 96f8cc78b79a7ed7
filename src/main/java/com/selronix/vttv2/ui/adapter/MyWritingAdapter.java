/*
 * Binds the user's own posts with a title, publish time, optional thumbnail, a contribute button
 * whose color and label follow the post's contribute state, and edit controls that depend on
 * whether the post is a video. Four listener interfaces are injected through setters. convert
 * wires each row's delete, update, open and contribute clicks only for listeners already set at
 * bind time, so setters must run before rows are bound or the list must be rebound afterwards.
 * Delete and update report the row position read when clicked; open and contribute report only the
 * post.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.remote.model.Post;
import com.selronix.vttv2.api.remote.model.PostContribute;
import com.selronix.vttv2.api.remote.model.WritingPost;
import com.selronix.vttv2.ui.widget.GlideApp;
import com.selronix.vttv2.utils.GlideRoundTransformCenterCrop;

import java.util.List;

public class MyWritingAdapter extends BaseQuickAdapter<WritingPost, BaseViewHolder> {
    private Context mContext;
    /**
     * Each listener may stay null, and then its click is not wired at all.
     */
    private DeleteArticleClickListener deleteArticleListener;
    private OpenArticleClickListener openArticleListener;
    private UpdateArticleClickListener updateArticleListener;
    private ContributeArticleClickListener mContributeArticleListener;

    public OpenArticleClickListener getOpenArticleListener() {
        return openArticleListener;
    }

    public void setOpenArticleListener(OpenArticleClickListener openArticleListener) {
        this.openArticleListener = openArticleListener;
    }

    public DeleteArticleClickListener getDeleteArticleListener() {
        return deleteArticleListener;
    }

    public void setDeleteArticleListener(DeleteArticleClickListener listener) {
        this.deleteArticleListener = listener;
    }


    public UpdateArticleClickListener getUpdateArticleListener() {
        return updateArticleListener;
    }

    public void setUpdateArticleListener(UpdateArticleClickListener updateArticleListener) {
        this.updateArticleListener = updateArticleListener;
    }

    public ContributeArticleClickListener getContributeArticleListener() {
        return mContributeArticleListener;
    }

    public void setContributeArticleListener(ContributeArticleClickListener mContributeArticleListener) {
        this.mContributeArticleListener = mContributeArticleListener;
    }

    public MyWritingAdapter(Context context, List<WritingPost> data) {
        super(R.layout.item_my_writing, data);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final WritingPost data) {
        helper.setText(R.id.title_text, data.getTitle());
        // The creation time is shown after the 发布于 prefix.
        helper.setText(R.id.time_text, "发布于" + data.getCreate_time());

        if (TextUtils.isEmpty(data.getThumb())) {
            helper.getView(R.id.thumb_img).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.thumb_img).setVisibility(View.VISIBLE);
            GlideApp.with(this.mContext)
                .asBitmap()
                .load(data.getThumb())
                .transform(new GlideRoundTransformCenterCrop(4))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into((ImageView) helper.getView(R.id.thumb_img));
        }
        final Button pushButton = helper.getView(R.id.llPush);
        // A null state means the post was never submitted: green button, 投稿. await gives red 投稿中
        // and passed gives orange 已投稿. Any other value falls through to orange 投稿失败.
        if (data.getContribute_state() == null) {
            pushButton.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.push_button_green));
            pushButton.setText("投稿");
        } else if (PostContribute.ContributeState.await.equals(data.getContribute_state())) {
            pushButton.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.push_button_red));
            pushButton.setText("投稿中");
        } else if (PostContribute.ContributeState.passed.equals(data.getContribute_state())) {
            pushButton.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.push_button_orange));
            pushButton.setText("已投稿");
        } else {
            pushButton.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.push_button_orange));
            pushButton.setText("投稿失败");
        }

        TextView updateView = helper.getView(R.id.llUpdate);
        ImageView iv_video_play = helper.getView(R.id.ic_video_play);
        // Only the exact type "video" hides the update control and shows the play icon. Any other
        // type, null included, keeps the update control visible.
        if ("video".equals(data.getType())) {
            updateView.setVisibility(View.GONE);
            iv_video_play.setVisibility(View.VISIBLE);
        } else {
            updateView.setVisibility(View.VISIBLE);
            iv_video_play.setVisibility(View.GONE);
        }

        if (deleteArticleListener != null) {
            // A new listener is set on each bind so that it captures this row's post. The position
            // is read at click time, so it follows rows that have moved; RecyclerView returns -1
            // while the row is being removed.
            helper.getView(R.id.llDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteArticleListener.onclick(data, helper.getAdapterPosition());
                }
            });
        }

        if (updateArticleListener != null) {
            helper.getView(R.id.llUpdate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateArticleListener.onclick(data, helper.getAdapterPosition());
                }
            });
        }


        if (openArticleListener != null) {
            // The whole item_article view acts as the open target for the post.
            helper.getView(R.id.item_article).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openArticleListener.onclick(data);
                }
            });
        }


        if (mContributeArticleListener != null) {
            // Contribute clicks are wired only for posts that have never been submitted; other
            // rows drop the handler a recycled view may still hold for an earlier post.
            if (data.getContribute_state() == null) {
                pushButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContributeArticleListener.onclick(data);
                    }
                });
            } else {
                pushButton.setOnClickListener(null);
            }

        }

    }


    /**
     * Callbacks receive the WritingPost typed as Post; delete and update also receive the adapter
     * position read at click time.
     */
    public interface DeleteArticleClickListener {
        void onclick(Post post, int position);
    }

    public interface UpdateArticleClickListener {
        void onclick(Post post, int position);
    }

    public interface ContributeArticleClickListener {
        void onclick(Post post);
    }

    public interface OpenArticleClickListener {
        void onclick(Post post);
    }

}
