/*
 * Binds ranked contribution rows: title, optional rounded thumbnail, a rank badge, the source's
 * circular avatar and name, a score and an id label. The rank is derived from the row's adapter
 * position, so list order is the ranking. setImage maps the top three ranks to medal drawables.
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
import com.selronix.vttv2.api.remote.model.HotContribute;
import com.selronix.vttv2.ui.widget.GlideApp;
import com.selronix.vttv2.utils.GlideRoundTransformCenterCrop;

import java.util.List;

public class HotContributeAdapter extends BaseQuickAdapter<HotContribute, BaseViewHolder> {

    private Context mContext;

    public HotContributeAdapter(Context context, List<HotContribute> data) {
        super(R.layout.item_hot_contribute, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotContribute item) {

        helper.setText(R.id.title_text, item.getTitle());

        // A row without a thumbnail URL collapses the image with GONE. The else branch must set
        // VISIBLE again because a recycled view may have been hidden by an earlier item.
        if (TextUtils.isEmpty(item.getThumb())) {
            helper.getView(R.id.thumb_img).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.thumb_img).setVisibility(View.VISIBLE);
            GlideApp.with(this.mContext)
                .asBitmap()
                .load(item.getThumb())
                .transform(new GlideRoundTransformCenterCrop(4))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into((ImageView) helper.getView(R.id.thumb_img));
        }
        // Adapter position 0 gives rank 1.
        int rank = helper.getAdapterPosition() + 1;
        helper.setText(R.id.rank_text, String.valueOf(rank));

        // Ranks 1 to 3 show a medal and hide the number, ranks 4 to 10 show only the number, and
        // ranks above 10 hide both. For example, position 6 gives rank 7 with the text shown;
        // position 12 gives rank 13 with neither shown.
        if (rank > 3) {
            helper.setVisible(R.id.rank_img, false);
            helper.setVisible(R.id.rank_text, rank <= 10);
        } else {
            helper.setVisible(R.id.rank_img, true);
            helper.setVisible(R.id.rank_text, false);
            ImageView view = helper.getView(R.id.rank_img);
            setImage(view, rank);
        }

        ImageView view = helper.getView(R.id.source_pic);

        if (TextUtils.isEmpty(item.getSource_pic())) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            GlideApp.with(this.mContext)
                    .asBitmap()
                    .load(item.getSource_pic())
                    .circleCrop()
                    .into((ImageView) helper.getView(R.id.source_pic));
        }

        helper.setText(R.id.source_name, item.getSource_name());
        // The score is concatenated into a string because setText with an int would be read as a
        // string resource id.
        helper.setText(R.id.llUpNum, item.getScore() + "");
        helper.setText(R.id.llIdTxt, "投稿编号: " + item.getCid());


    }


    /**
     * Numbers outside 1 to 3 leave the image as it was.
     */
    public void setImage(ImageView view, int number) {

        switch (number) {
            case 1:
                view.setImageResource(R.drawable.ic_rank1);
                break;
            case 2:
                view.setImageResource(R.drawable.ic_rank2);
                break;
            case 3:
                view.setImageResource(R.drawable.ic_rank3);
                break;
            default:
                break;
        }


    }


}
