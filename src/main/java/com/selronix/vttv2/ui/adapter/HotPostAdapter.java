/*
 * Binds hot-post rows with a title, the first image parsed from the thumb field, and share and
 * money counts. It also toggles two views, x4 and x5, that setImage switches according to the rank
 * taken from the row's position.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.remote.model.PostHot;
import com.selronix.vttv2.ui.widget.GlideApp;
import com.selronix.vttv2.utils.GlideRoundTransformCenterCrop;
import com.selronix.vttv2.utils.StringUtil;

import java.util.List;
import java.util.Map;

public class HotPostAdapter extends BaseQuickAdapter<PostHot, BaseViewHolder> {

    private Context mContext;

    public HotPostAdapter(Context context, List<PostHot> data) {
        super(R.layout.item_hot_post, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostHot item) {

        helper.setText(R.id.title_text, item.getTitle());

        ImageView view = helper.getView(R.id.thumb_img);

        // StringUtil.toImage turns the thumb field into a map. Only its "img_1" entry is loaded,
        // and a null or empty map hides the image view.
        Map<String, String> map = StringUtil.toImage(item.getThumb());

        if (map == null || map.isEmpty()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            GlideApp.with(this.mContext)
                .asBitmap()
                .load(map.get("img_1"))
                .transform(new GlideRoundTransformCenterCrop(4))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(view);
        }
        // Position plus one is passed to setImage as the rank, so position 0 is rank 1.
        setImage(helper, helper.getAdapterPosition() + 1);
        helper.setText(R.id.llShareNum, item.getShare_count() + "");
        // String concatenation keeps the counts from being taken as string resource ids; the money
        // count gets a ￥ prefix.
        helper.setText(R.id.llMoneyNum, "￥" + item.getMoney_count() + "");
    }


    /**
     * Ranks up to 12 show both x4 and x5, ranks 13 to 25 hide x5, and ranks above 25 hide both.
     * Rank 13 therefore hides only x5.
     */
    public void setImage(BaseViewHolder helper, int number) {

        if (number > 25) {
            helper.setVisible(R.id.x4, false);
            helper.setVisible(R.id.x5, false);
        } else if (number > 12) {
            helper.setVisible(R.id.x5, false);
        } else {
            helper.setVisible(R.id.x4, true);
            helper.setVisible(R.id.x5, true);
        }
    }


}
