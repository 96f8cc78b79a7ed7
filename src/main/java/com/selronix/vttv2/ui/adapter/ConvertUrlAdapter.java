/*
 * Renders link-conversion requests. Each row shows the source URL, with its remark in brackets in
 * front when there is one. Once the conversion has finished, the row also shows the resulting post
 * and a contribute button whose colour and label follow the contribute state. Open, delete and
 * contribute handlers are set through the setters and read at bind time. Only rows with no
 * contribute state get a working contribute click.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.remote.model.PostContribute;
import com.selronix.vttv2.api.remote.model.PostUrlConvert;

import java.util.List;

public class ConvertUrlAdapter extends BaseQuickAdapter<PostUrlConvert, BaseViewHolder> {

    private Context mContext;
    private OpenArticleClickListener openArticleListener;
    private DeleteArticleClickListener deleteArticleListener;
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

    public void setDeleteArticleListener(DeleteArticleClickListener deleteArticleListener) {
        this.deleteArticleListener = deleteArticleListener;
    }

    public ContributeArticleClickListener getContributeArticleListener() {
        return mContributeArticleListener;
    }

    public void setContributeArticleListener(ContributeArticleClickListener mContributeArticleListener) {
        this.mContributeArticleListener = mContributeArticleListener;
    }

    public ConvertUrlAdapter(Context context, List<PostUrlConvert> data) {
        super(R.layout.item_convert_url, data);
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final PostUrlConvert postUrlConvert) {
        String url = postUrlConvert.getSource_url();
        // Example: remark A and URL u give the text 【A】u, while an empty or null remark gives just
        // u.
        baseViewHolder.setText(R.id.url_text, !TextUtils.isEmpty(postUrlConvert.getRemark()) ? "【" + postUrlConvert.getRemark() + "】" + url : url);
        // Only the finished state shows the post block and the push button. Every other state
        // hides both, so unconverted rows offer neither the open tap on the post block nor the
        // contribute button.
        if (postUrlConvert.getState().equals(PostUrlConvert.ProcessState.finished)) {
            baseViewHolder.getView(R.id.post_item).setVisibility(View.VISIBLE);
            // The cast comes from the generic getView, which returns whatever type the caller
            // assigns to, so the layout must hold a Button with this id.
            Button llPush = baseViewHolder.getView(R.id.llPush);
            llPush.setVisibility(View.VISIBLE);
            // A null contribute state means no submission exists, which gives a green button with
            // the submit label. await gives red and passed gives orange. Any other state falls
            // through to orange with the failure label.
            if (postUrlConvert.getContribute_state() == null) {
                llPush.setBackground(ContextCompat.getDrawable(mContext, R.drawable.push_button_green));
                llPush.setText("投稿");
            } else {
                if (PostContribute.ContributeState.await.equals(postUrlConvert.getContribute_state())) {
                    llPush.setBackground(ContextCompat.getDrawable(mContext, R.drawable.push_button_red));
                    llPush.setText("投稿中");
                } else if (PostContribute.ContributeState.passed.equals(postUrlConvert.getContribute_state())) {
                    llPush.setBackground(ContextCompat.getDrawable(mContext, R.drawable.push_button_orange));
                    llPush.setText("已投稿");
                } else {
                    llPush.setBackground(ContextCompat.getDrawable(mContext, R.drawable.push_button_orange));
                    llPush.setText("投稿失败");
                }
            }
        } else {
            baseViewHolder.getView(R.id.post_item).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.llPush).setVisibility(View.GONE);
        }

        // Title and time are written for every state, including unfinished ones.
        baseViewHolder.setText(R.id.title_text, postUrlConvert.getTitle());
        baseViewHolder.setText(R.id.time_text, "发布于：" + postUrlConvert.getCreate_time_str());
        if (deleteArticleListener != null) {
            baseViewHolder.getView(R.id.llDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when tapped, so it reflects the row's current place in
                    // the list and can be -1 while the row is being removed.
                    deleteArticleListener.onclick(postUrlConvert, baseViewHolder.getAdapterPosition());
                }
            });
        }
        if (openArticleListener != null) {
            // The open click sits on the post block, which is visible only for finished
            // conversions.
            baseViewHolder.getView(R.id.post_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openArticleListener.onclick(postUrlConvert);
                }
            });
        }
        // The contribute click is bound only while no contribute state exists; otherwise it is
        // cleared, so a recycled view keeps no listener from an earlier item.
        if (mContributeArticleListener != null && postUrlConvert.getContribute_state() == null) {
            baseViewHolder.getView(R.id.llPush).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContributeArticleListener.onclick(postUrlConvert);
                }
            });
        } else {
            baseViewHolder.getView(R.id.llPush).setOnClickListener(null);
        }
    }

    /**
     * postion is the adapter position at tap time.
     */
    public interface DeleteArticleClickListener {
        void onclick(PostUrlConvert model, int postion);
    }

    public interface OpenArticleClickListener {
        void onclick(PostUrlConvert model);
    }

    /**
     * Receives only items whose contribute state was null when their row was bound.
     */
    public interface ContributeArticleClickListener {
        void onclick(PostUrlConvert model);
    }
}
