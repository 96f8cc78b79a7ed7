/*
 * Draws the fan leaderboard: avatar, nickname, fan count, like count, a rank badge or rank number,
 * and a like icon that follows whether the viewer liked that user. Taps on the like icon are left
 * to the host screen through the adapter's child-click callback.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.remote.model.RankVo;
import com.selronix.vttv2.ui.widget.GlideApp;

public class FansRankAdapter extends BaseQuickAdapter<RankVo, BaseViewHolder> {

    private Context mContext;

    public FansRankAdapter(Context context) {
        super(R.layout.item_fans_rank);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RankVo rankVo) {
        ImageView imageView = baseViewHolder.getView(R.id.picImg);
        GlideApp.with(mContext).asBitmap().load(rankVo.getPic()).circleCrop().into(imageView);
        baseViewHolder.setText(R.id.nicknameTxt, rankVo.getNickname())
                .setText(R.id.fansNumTxt, rankVo.getFansNum() + "个徒弟")
                .setText(R.id.likeNumText, "" + rankVo.getLinkNum())
                .setText(R.id.rank_text, "" + rankVo.getRank());
        // getRank() is unboxed for this comparison. Ranks 2 and 3 pick their own image, while rank
        // 1 and any other value up to 3, such as 0, keep the default rank1 image. Example: rank 2
        // shows ic_rank2 and hides the number, and rank 7 shows the text 7 instead.
        if (rankVo.getRank() <= 3L) {
            int res = R.drawable.ic_rank1;
            switch (rankVo.getRank().intValue()) {
                case 2:
                    res = R.drawable.ic_rank2;
                    break;
                case 3:
                    res = R.drawable.ic_rank3;
                    break;
            }
            baseViewHolder.setVisible(R.id.rankImg, true).setVisible(R.id.rank_text, false);
            ImageView rankImg = baseViewHolder.getView(R.id.rankImg);
            GlideApp.with(mContext).asBitmap().load(res).into(rankImg);
        } else {
            baseViewHolder.setVisible(R.id.rankImg, false).setVisible(R.id.rank_text, true);
        }

        ImageView likeImg = baseViewHolder.getView(R.id.likeImg);
        // The like icon is reloaded on every bind from isMylike, so recycled rows always match the
        // current item.
        GlideApp.with(mContext).asBitmap().load(rankVo.isMylike() ? R.drawable.ic_like_gray_selected : R.drawable.ic_like_gray).into(likeImg);
        baseViewHolder.addOnClickListener(R.id.likeImg);
    }

}
