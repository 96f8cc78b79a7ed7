/*
 * Binds saved-post entries to list rows. Each row shows the title, the save time after a fixed
 * prefix, and a rounded thumbnail when the item has one. Screens register an open handler and a
 * delete handler through the setters. convert reads those handlers when a row is bound, so a
 * handler set after a row is bound reaches that row only when it is bound again.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.remote.model.PostCollection;
import com.selronix.vttv2.ui.widget.GlideApp;
import com.selronix.vttv2.utils.GlideRoundTransformCenterCrop;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<PostCollection, BaseViewHolder> {
    private Context mContext;
    /**
     * Called with the tapped item when the row body is tapped; while it is null, convert binds no
     * row click.
     */
    private OpenArticleClickListener openArticleListener;
    private DeleteArticleClickListener deleteArticleListener;

    public OpenArticleClickListener getOpenArticleListener() {
        return openArticleListener;
    }

    public void setOpenArticleListener(OpenArticleClickListener openArticleListener) {
        this.openArticleListener = openArticleListener;
    }

    public DeleteArticleClickListener getDeleteArticleListener() {
        return deleteArticleListener;
    }

    public void setDeleteArticleListener(DeleteArticleClickListener deleteArticleListener) {
        this.deleteArticleListener = deleteArticleListener;
    }

    public CollectionAdapter(Context context, List<PostCollection> data) {
        super(R.layout.item_post_collection, data);
        this.mContext = context;
    }

    /**
     * Runs for every bind, including recycled rows, so every view it touches must be set for the
     * new item.
     */
    protected void convert(BaseViewHolder helper, final PostCollection data) {
        helper.setText(R.id.title_text, data.getTitle());
        helper.setText(R.id.time_text, "收藏于" + data.getCreate_time());
        // With no thumbnail the image is hidden; the other branch shows it again, since a recycled
        // row may come from an empty-thumb item.
        if (TextUtils.isEmpty(data.getThumb())) {
            helper.getView(R.id.thumb_img).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.thumb_img).setVisibility(View.VISIBLE);
            // RESOURCE disk caching stores the decoded, rounded bitmap, so a later bind of the
            // same thumbnail reuses it instead of transforming again.
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(data.getThumb())
                    .transform(new GlideRoundTransformCenterCrop(4))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into((ImageView) helper.getView(R.id.thumb_img));
        }

        if (deleteArticleListener != null) {
            helper.getView(R.id.llDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it follows inserts or removals above the row. It can be
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    deleteArticleListener.onclick(data, helper.getAdapterPosition());
                }
            });
        }

        if (openArticleListener != null) {
            helper.getView(R.id.item_article).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openArticleListener.onclick(data);
                }
            });
        }
    }

    /**
     * postion is the adapter position at the moment of the tap, not the position at bind time.
     */
    public interface DeleteArticleClickListener {
        void onclick(PostCollection model, int postion);
    }

    public interface OpenArticleClickListener {
        void onclick(PostCollection model);
    }
}
