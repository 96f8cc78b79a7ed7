/*
 * Fills recommendation rows from Post items with title, read count, source name and an optional
 * rounded thumbnail. The layout is fixed at construction, and the Glide load uses the context
 * field inherited from BaseQuickAdapter.
 */
package com.selronix.vttv2.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.remote.model.Post;
import com.selronix.vttv2.ui.widget.GlideApp;
import com.selronix.vttv2.utils.GlideRoundTransformCenterCrop;

import java.util.List;

public class ArticleRecommendAdapter extends BaseQuickAdapter<Post, BaseViewHolder> {
    public ArticleRecommendAdapter( @Nullable List<Post> data) {
        super(R.layout.item_article_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Post item) {
        helper.setText(R.id.tvRecTitle,item.getTitle());
        helper.setText(R.id.tvPvTxt,item.getShow_count()+"次阅读");
        helper.setText(R.id.tvSource,item.getSource_name());
        // The image view is hidden when there is no thumb, and in that case no load starts.
        helper.getView(R.id.ivRightImg).setVisibility(TextUtils.isEmpty(item.getThumb())? View.GONE:View.VISIBLE);
        if(!TextUtils.isEmpty(item.getThumb())){
            String url = item.getThumb();
            // A thumb may hold several comma-separated URLs and only the first is loaded:
            // "a.jpg,b.jpg" gives "a.jpg".
            if (url.contains(",")) {
                String[] imageUrls = item.getThumb().split(",");
                url = imageUrls[0];
            }
            // DiskCacheStrategy.RESOURCE stores the transformed, rounded result on disk rather
            // than the original download.
            GlideApp
                    .with(mContext)
                    .asBitmap()
                    .transform(new GlideRoundTransformCenterCrop(4))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(url)
                    .into((ImageView) helper.getView(R.id.ivRightImg));
        }
    }


}
