/*
 * Binds question rows with the asker's circle-cropped picture, nickname and creation time, then a
 * summary followed by a colored "   ...详情" suffix, then the first attached image.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.remote.model.CashCard;
import com.selronix.vttv2.api.response.article.QcPostListResp;
import com.selronix.vttv2.ui.widget.GlideApp;

import java.util.List;

public class QCAdapter extends BaseQuickAdapter<QcPostListResp.ListBean, BaseViewHolder> {
    private Context mContext;

    private List<QcPostListResp.ListBean> mListBean;

    public QCAdapter(Context context, List<QcPostListResp.ListBean> data) {
        super(R.layout.item_qc_list);
        this.mContext = context;
        this.mListBean = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, QcPostListResp.ListBean entity) {

        GlideApp.with(this.mContext)
            .asBitmap()
            .circleCrop()
            .load(entity.getPic())
            .into((ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_c_name, entity.getNickname());
        helper.setText(R.id.tv_create_time, entity.getCreate_time());

        // getSummary must not be null, since the StringBuilder constructor throws on a null
        // string. The suffix is three spaces, three dots and two characters, eight in all.
        StringBuilder builder = new StringBuilder(entity.getSummary()).append("   ...详情");
        SpannableStringBuilder spannable = new SpannableStringBuilder(builder);
        // The span runs from the summary length to that length plus eight, so it colors exactly
        // the suffix. With a 10-character summary it covers indices 10 to 18.
        spannable.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FF35CD6E")), entity.getSummary().length(),
                entity.getSummary().length() + 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_content, spannable);
        // Only the first image is loaded; a question without images loads null, which clears the
        // view.
        GlideApp.with(this.mContext)
            .load(entity.getImages() == null || entity.getImages().isEmpty() ? null : entity.getImages().get(0))
            .into((ImageView) helper.getView(R.id.iv_imge));
    }




    private void changTxtStyle(TextView tv, CashCard item) {
        //如果被选中，就变成加粗，白色字体，否则就正常字体，灰色
        tv.getPaint().setFakeBoldText(item.isSelected());
        tv.setTextColor(item.isSelected() ? Color.WHITE : ContextCompat.getColor(mContext, R.color.text_color_light_black));

    }
}
