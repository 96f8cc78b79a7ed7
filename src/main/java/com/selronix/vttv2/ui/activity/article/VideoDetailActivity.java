/*
 * Shows one video post with its comments. setupViews reads the post id from the intent and asks
 * the presenter for the post. onGetPostSuccess then fills the bottom bar, creates the share sheet,
 * starts the player and builds the recommendation header, in that order. Comment pages, new
 * comments, favorites and likes go out through the presenter and come back through the IPostView
 * callbacks, which update mPost, the comment adapter and the icons. mPost stays null until the
 * post arrives, and playback is released whenever the screen pauses.
 */
package com.selronix.vttv2.ui.activity.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.githang.statusbar.StatusBarCompat;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.article.IPostView;
import com.selronix.vttv2.api.presenter.article.PostPresenter;
import com.selronix.vttv2.api.remote.model.Post;
import com.selronix.vttv2.api.remote.model.PostComment;
import com.selronix.vttv2.api.remote.model.PostData;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.article.PostCommentAddResponse;
import com.selronix.vttv2.api.response.article.PostCommentListResp;
import com.selronix.vttv2.base.BaseMvpActivity;
import com.selronix.vttv2.base.BaseResult;
import com.selronix.vttv2.ui.adapter.CommentAdapter;
import com.selronix.vttv2.ui.fragments.article.VideoDetailHeaderView;
import com.selronix.vttv2.ui.helper.ShareHelper;
import com.selronix.vttv2.ui.widget.GlideApp;
import com.selronix.vttv2.ui.widget.KeyMapDialog;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;
import com.selronix.vttv2.utils.UmengEventUtils;
import com.selronix.vttv2.utils.ViewUtil;
import com.selronix.vttv2.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VideoDetailActivity extends BaseMvpActivity<PostPresenter> implements IPostView {

    @BindView(R.id.videoPlayer)
    JZVideoPlayerStandard mVideoPlayer;
    @BindView(R.id.recView)
    RecyclerView mRecView;
    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.tv_comment_count)
    TextView mCommentCount;
    @BindView(R.id.iv_favor)
    ImageView mFavor;
    private List<PostComment> mDatas = new ArrayList<>();
    private CommentAdapter mAdapter;
    private int mPage = 0;
    private Long mCode;
    private VideoDetailHeaderView mDetailHeaderView;
    private PostData mPost;
    private View notDataView;
    private ShareHelper mShareHelper;
    private KeyMapDialog mKeyMapDialog;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity context, such as
     * the application context.
     */
    public static void start(Context context, Long id) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // When the "id" extra is absent, 0 is used, so the presenter is asked for post 0.
        mCode = getIntent().getLongExtra("id", 0);
        mRecView.setLayoutManager(new LinearLayoutManagerFixed(this));
        mAdapter = new CommentAdapter(this, mDatas);
        mRecView.setAdapter(mAdapter);
        // Requested only after the adapter is attached, because onGetPostSuccess hands the header
        // view to mAdapter.
        presenter.getPostData(mCode);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK, true);
    }

    @Override
    public void onGetPostSuccess(PostData post) {
        // The id echoed by the server replaces the intent id, and every later presenter call,
        // CommentActivity launch and share uses it.
        mCode = post.getPost().getId();
        mPost = post;
        initBottomBarData(mPost);
        // The share sheet is created only on the first load, so a repeated post callback keeps the
        // instance that is already built.
        if (mShareHelper == null) {
            mShareHelper = ShareHelper.newInstance(mCode, post.getPost().getTitle(), post.getThumb(), "webpage");
        }
        initVideo(post);
        // Runs after the share helper exists, because the header receives mShareHelper and would
        // otherwise get null.
        initHeaderView(post);
    }

    private void initBottomBarData(PostData postData) {
        if (postData == null) {
            return;
        }

        Post post = postData.getPost();
        // The count badge is updated only for a positive count; with 0 it keeps whatever text and
        // visibility the layout gives it.
        if (post != null && post.getComment_count() > 0) {
            mCommentCount.setText(post.getComment_count() + "");
            mCommentCount.setVisibility(View.VISIBLE);
        }

        // Only switches the icon to the pressed state and never back; the collection flag is
        // otherwise changed only by onStartFavorSuccess.
        if (postData.isCollection()) {
            mFavor.setImageResource(R.drawable.ic_favor_pressed);
        }
    }

    private void initVideo(PostData post) {
        LinkedHashMap map = new LinkedHashMap();
        // The map holds a single entry, so the player has exactly one source URL under its default
        // key.
        map.put("URL_KEY_DEFAULT", post.getVideo().getResource());
        Map<String, String> header = new HashMap<>();
        // Every video request carries the API server as Referer and the app's extended user agent.
        header.put("Referer", AppContext.API_SERVER);
        header.put("User-Agent", AppContext.getAppendUserUserAgent());
        // player data source: url map, flag, request headers
        Object[] dataSourceObjects = new Object[]{map, false, header};
        mVideoPlayer.setUp(dataSourceObjects, 0, 0, "");
        GlideApp.with(this)
                .asBitmap()
                .load(AppContext.imgUrl(post.getThumb()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .into(mVideoPlayer.thumbImageView);
        // Playback starts right away; the thumbnail load continues asynchronously into the
        // player's thumb view.
        mVideoPlayer.startVideo();
    }

    private void initHeaderView(PostData postData) {
        mDetailHeaderView = new VideoDetailHeaderView(this);
        // Each known recommendation type finishes this screen and then opens the matching detail
        // screen for the clicked code. A type outside the four listed does nothing.
        mDetailHeaderView.setVideoDetail(postData, mShareHelper, new VideoDetailHeaderView.OnItemClickListener() {
            @Override
            public void click(String type, Long code) {
                if ("text_image".equals(type)) {
                    finish();
                    ArticleDetailActivity.start(VideoDetailActivity.this, code);
                    UmengEventUtils.umengEventClick(VideoDetailActivity.this, "recommend_article");
                } else if ("video".equals(type)) {
                    finish();
                    VideoDetailActivity.start(VideoDetailActivity.this, code);
                    UmengEventUtils.umengEventClick(VideoDetailActivity.this, "recommend_video");
                } else if ("albums".equals(type)) {
                    finish();
                    AlbumDetailActivity.start(VideoDetailActivity.this, code);
                    UmengEventUtils.umengEventClick(VideoDetailActivity.this, "recommend_article");
                } else if ("fragment".equals(type)) {
                    finish();
                    FragmentDetailActivity.start(VideoDetailActivity.this, code);
                    UmengEventUtils.umengEventClick(VideoDetailActivity.this, "recommend_article");
                }
            }
        });
        // Keeps the header visible when the comment list is empty, so the post details still show
        // above the empty view.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setHeaderView(mDetailHeaderView);
    }

    /**
     * flag 1 is a first page that replaces the list, and flag 2 is a further page that is
     * appended. Example: a first page with 10 comments and isMore false replaces the data, adds
     * the no-more footer and ends loading. An empty first page instead shows the empty view and
     * turns load-more off.
     */
    @Override
    public void onGetCommentListSuccess(PostCommentListResp resp, int flag) {
        List<PostComment> list = resp.getList();
        if (flag == 1) {
            if (list.size() == 0) {
                setNotDataView();
                mAdapter.setEnableLoadMore(false);
                mAdapter.loadMoreEnd(true);
            } else {
                mPage = 0;
                if (resp.isMore()) {
                    mAdapter.setEnableLoadMore(true);
                    mAdapter.loadMoreEnd(false);
                } else {
                    mAdapter.setFooterView(getNotMoreDataView());
                    mAdapter.loadMoreEnd(true);
                }
                mAdapter.setNewData(resp.getList());
            }
        } else if (flag == 2) {
            if (resp.isMore()) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.setFooterView(getNotMoreDataView());
                mAdapter.loadMoreEnd(true);
            }
            mAdapter.addData(resp.getList());
        }
        // Runs for every flag, including values other than 1 and 2, so the load-more spinner is
        // always reset.
        mAdapter.loadMoreComplete();
    }

    @OnClick({R.id.iv_back, R.id.tv_write_comment, R.id.iv_favor, R.id.fl_comment, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_write_comment:
                comment();
                break;
            case R.id.iv_favor:
                favor();
                break;
            case R.id.fl_comment:
                CommentActivity.start(this, mCode);
                break;
            case R.id.iv_share:
                // Sharing is ignored until the post has loaded, because the helper is built in
                // onGetPostSuccess.
                if (mShareHelper != null) {
                    mShareHelper.show(getSupportFragmentManager(), "");
                }
                break;
        }
    }

    /**
     * A user who is not logged in is sent to the login screen instead. The input dialog is built
     * once and reused for later comments.
     */
    private void comment() {
        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(this, false);
            return;
        }

        if (mKeyMapDialog == null) {
            mKeyMapDialog = KeyMapDialog.newInstance("评论一下..");
            mKeyMapDialog.setSendBackListener(new KeyMapDialog.SendBackListener() {
                @Override
                public void sendBack(String inputText) {
                    // Defers the presenter call by 100 ms on the main thread's looper, using the
                    // typed text captured from the dialog.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.addComment(mCode, inputText);
                        }
                    }, 100);
                }
            });
        }
        mKeyMapDialog.show(getSupportFragmentManager(), "comment_dialog");
    }

    @Override
    public void onAddCommentSuccess(PostCommentAddResponse response) {
        // The dialog is closed whatever the outcome, but the list changes only on success.
        if (mKeyMapDialog != null) {
            mKeyMapDialog.dismiss();
        }
        if (response.isSuccess()) {
            ViewUtil.showProfitMessage(this, response);
            // The new comment goes to data index 0. Scrolling to adapter position 1 targets it,
            // because position 0 is the header view.
            mAdapter.addData(0, response.getComment());
            mRecView.smoothScrollToPosition(1);
        }
    }

    /**
     * There are three guards in turn: a login check, waiting for the post to load, and refusing an
     * item that is already collected. Only when all three pass does the presenter get the id and
     * title.
     */
    private void favor() {
        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(this, false);
            return;
        }

        if (mPost == null) {
            return;
        }
        if (mPost.isCollection()) {
            ViewUtil.showMessage(3, "你已经收藏过");
            return;
        }

        presenter.addFavor(mCode, mPost.getPost().getTitle());
    }

    @Override
    public void onStartFavorSuccess(BaseResponse response) {
        if (response.isSuccess()) {
            // Marking the local copy as collected sends later taps to the "already collected"
            // message instead of a second request.
            mPost.setCollection(true);
            mFavor.setImageResource(R.drawable.ic_favor_pressed);
            ViewUtil.showMessage(2, "收藏成功");
        }
    }


    private void like(int pos, PostComment comment) {
        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(this, false);
            return;
        }

        if (comment.getUp()) {
            return;
        }
        presenter.addCommentLike(pos, comment);
    }

    @Override
    public void onStartLikeSuccess(BaseResult result, int pos, PostComment comment) {
        if (result.isSuccess()) {
            comment.setUp(true);
            comment.setUp_count(comment.getUp_count() + 1);
            mAdapter.setData(pos, comment);
        }
    }

    /**
     * A fresh empty view is inflated on each call: full width and 500 px tall.
     */
    public void setNotDataView() {
        notDataView = View.inflate(this, R.layout.comment_empty_view, null);
        notDataView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
        mAdapter.setEmptyView(notDataView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every player when the screen leaves the foreground, so video does not
        // keep playing in the background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected PostPresenter createPresenter() {
        return new PostPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses dismissAllowingStateLoss because at this point the activity state may already be
        // saved, where a plain dismiss could throw.
        if (mShareHelper != null && mShareHelper.isAdded()) {
            mShareHelper.dismissAllowingStateLoss();
            mShareHelper = null;
        }
    }
}
