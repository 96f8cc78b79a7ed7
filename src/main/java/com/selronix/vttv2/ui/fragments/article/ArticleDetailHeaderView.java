/*
 * Builds the header above an article: a like panel, a report button and a list of recommended
 * posts. The constructor inflates and binds the layout before initData fills it, because initData
 * uses the bound views. initData passes the post's like state to ArticleLikeView, sets up the list
 * and requests recommendations. Clicks on a recommendation go to the listener set through
 * setOnItemClickListener.
 */
package com.selronix.vttv2.ui.fragments.article;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobads.CpuAdView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.remote.model.Post;
import com.selronix.vttv2.api.remote.model.PostData;
import com.selronix.vttv2.ui.activity.article.RePortActivity;
import com.selronix.vttv2.ui.adapter.ArticleRecommendAdapter;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;
import com.selronix.vttv2.utils.UmengEventUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文章内容顶部头部视图
 */
public class ArticleDetailHeaderView extends FrameLayout {

    @BindView(R.id.bd_webview)
    RelativeLayout mBdWebView;
    @BindView(R.id.recView)
    RecyclerView mRecView;
    @BindView(R.id.likePanel)
    ArticleLikeView likePanel;
    @BindView(R.id.bannerView1)
    FrameLayout bannerView1;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;
    @BindView(R.id.bd_bannerView1)
    RelativeLayout bdBannerView1;
    @BindView(R.id.bd_bannerView2)
    RelativeLayout bdBannerView2;
    @BindView(R.id.relcommandLayout)
    LinearLayout relcommandLayout;
    @BindView(R.id.btn_report)
    RelativeLayout mBtnReport;
    @BindView(R.id.tv_report)
    TextView mTextView;
    private ArticleRecommendAdapter mAdapter;
    /**
     * The adapter's backing list, empty until recommendations arrive.
     */
    private List<Post> mDatas = new ArrayList<>();
    private Context mContext;
    private PostData mPostData;
    /**
     * Must be set before the user taps a recommended item, because onItemClick calls it without a
     * null check.
     */
    public OnItemClickListener onItemClickListener;
    /**
     * Used only by the report button. It is passed in separately from mPostData.
     */
    private long PostId;


    public ArticleDetailHeaderView(@NonNull Context context, @NonNull PostData postData, long postId) {
        super(context);
        mContext = context;
        mPostData = postData;
        this.PostId = postId;
        // initView must come first, because the bound fields stay null until ButterKnife.bind
        // runs.
        initView();
        initData();


    }

    private void initView() {

        inflate(mContext, R.layout.header_article_detail, this);
        ButterKnife.bind(this);
        // The report screen opens with the constructor's postId.
        mBtnReport.setOnClickListener(v -> RePortActivity.start(mContext, PostId));


    }

    private void initData() {
        // The count and the like come from mPostData. A null like leaves the panel clickable; a
        // non-null one disables it.
        likePanel.setData(mPostData.getPost().getUp_count(), mPostData.getLike(), mPostData.getPost().getId());

        mRecView.setLayoutManager(new LinearLayoutManagerFixed(mContext));
        mAdapter = new ArticleRecommendAdapter(mDatas);
        mRecView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position is an index into the adapter's current data, and the post's type and id
                // are passed on to the listener.
                Post post = mAdapter.getItem(position);
                onItemClickListener.click(post.getType(), post.getId());
                UmengEventUtils.umengEventClick(mContext, "recommend_article");
            }
        });

        // Recommendations are requested with the id of mPostData's post, not with the PostId
        // field.
        getRecommend(mPostData.getPost().getId());
    }


    /**
     * 创建并显示精选页内容。
     */
    private void showSelectedCpuWebPageBlock() {
        String channelId = "21345";
        CpuAdView cpuAdView = new CpuAdView(mContext,
                "YOUR_BAIDU_APP_ID", channelId, null);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mBdWebView.addView(cpuAdView, adParams);
    }


    private void getRecommend(Long pid) {
        // The request runs on an IO thread, and results come back on the main thread so onNext can
        // touch views.
        ApiFactory.getArticleAPI().recList(pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Post>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // On failure the section stays visible with its empty list.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<Post> recs) {
                        // A null or empty result hides both the section layout and the list.
                        if (recs == null || recs.size() == 0) {
                            relcommandLayout.setVisibility(View.GONE);
                            mRecView.setVisibility(View.GONE);
                            return;
                        }
                        // setNewData replaces the adapter's contents with the received posts.
                        mAdapter.setNewData(recs);
                    }


                });

    }


    public void setOnItemClickListener(OnItemClickListener listener) {

        onItemClickListener = listener;
    }

    public interface OnItemClickListener {

        void click(String type, Long id);
    }

}
