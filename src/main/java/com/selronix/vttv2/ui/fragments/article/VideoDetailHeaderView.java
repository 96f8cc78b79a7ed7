/*
 * Header shown above video detail content. It inflates its own layout and binds its child views.
 * Once setVideoDetail is called, it fills in the title, play count and like state and loads a list
 * of recommended posts. Recommendations are fetched on an IO thread and delivered on the main
 * thread straight into the adapter. Taps on a recommended item are forwarded as type and id to the
 * listener passed to setVideoDetail.
 */
package com.selronix.vttv2.ui.fragments.article;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.remote.model.Post;
import com.selronix.vttv2.api.remote.model.PostData;
import com.selronix.vttv2.ui.adapter.VideoRecommendAdapter;
import com.selronix.vttv2.ui.helper.ShareHelper;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoDetailHeaderView extends FrameLayout {

    @BindView(R.id.recView)
    RecyclerView mRecView;
    @BindView(R.id.tv_videoTitle)
    TextView mVideoTitle;
    @BindView(R.id.tv_playCount)
    TextView mPlayCount;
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
    @BindView(R.id.bd_webview)
    RelativeLayout mBdWebView;

    private PostData postData = null;
    private Context mContext;
    private ShareHelper mShareHelper;
    private VideoRecommendAdapter mAdapter;
    /**
     * Starts empty and is handed to the adapter as its initial list; the network result later
     * replaces the adapter's data through setNewData.
     */
    private List<Post> mDatas = new ArrayList<>();

    public VideoDetailHeaderView(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * Inflating with this as the root attaches the layout's views to this FrameLayout, so binding
     * against this same view finds them.
     */
    private void initView() {
        inflate(mContext, R.layout.header_video_detail, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Must be called after construction. postData must carry both a post and a video, since both
     * are dereferenced without checks. Each call builds a new layout manager and adapter and
     * issues a fresh recommendation request.
     */
    public void setVideoDetail(PostData postData, ShareHelper shareHelper, OnItemClickListener onItemClickListener) {
        init(postData);
        this.postData = postData;
        mShareHelper = shareHelper;
        mRecView.setLayoutManager(new LinearLayoutManagerFixed(mContext));
        mAdapter = new VideoRecommendAdapter(mContext, mDatas);
        mRecView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Post item = mAdapter.getItem(position);
                onItemClickListener.click(item.getType(),item.getId());
            }
        });
        getRecommend(postData.getPost().getId());
        showSelectedCpuWebPageBlock();
    }

    private void init(PostData postData) {
        Post post = postData.getPost();
        mVideoTitle.setText(post.getTitle());
        // The play count is concatenated with a fixed label string, so the number is shown as-is
        // with no formatting.
        mPlayCount.setText(postData.getVideo().getPlay_count() + "次播放");
        likePanel.setData(postData.getPost().getUp_count(), postData.getLike(), post.getId());
    }

    /**
     * Completion and errors are ignored, so a failed request leaves the recommendation list as it
     * was, which is empty on the first load.
     */
    private void getRecommend(Long postId) {
        ApiFactory.getArticleAPI()
                .recList(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Post>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<Post> response) {
                        mAdapter.setNewData(response);
                    }
                });
    }

    /**
     * Public listener settable from outside; item taps in the recommendation list use the listener
     * argument given to setVideoDetail.
     */
    public OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * The second argument is the clicked post's id.
     */
    public interface OnItemClickListener{
        
        void click(String type, Long id);
    }

    private void initBannerAd() {
    }

    private void loadBannerAd(String adCode, FrameLayout adContainer, int width, int height) {
    }

    private void showSelectedCpuWebPageBlock() {
    }

}
