/*
 * Shows one post's detail screen. setupViews reads the id extra and asks PostPresenter for the
 * post. onGetPostSuccess fills in the text and image, builds the share sheet and then the comment
 * list, which requests its first page at once. Later pages, new comments, favoriting and comment
 * likes each go out through the presenter and come back through the matching IPostView callback,
 * which updates mAdapter or mPostData in place. mPage is shared by the load-more listener and
 * onGetCommentListSuccess, and decides whether a page replaces the list or extends it. Comment,
 * favor and like first send users who are not logged in to WXEntryActivity.
 */
package com.selronix.vttv2.ui.activity.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.article.IPostView;
import com.selronix.vttv2.api.presenter.article.PostPresenter;
import com.selronix.vttv2.api.remote.model.PostComment;
import com.selronix.vttv2.api.remote.model.PostData;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.article.PostCommentAddResponse;
import com.selronix.vttv2.api.response.article.PostCommentListResp;
import com.selronix.vttv2.base.BaseMvpActivity;
import com.selronix.vttv2.base.BaseResult;
import com.selronix.vttv2.ui.adapter.CommentAdapter;
import com.selronix.vttv2.ui.fragments.article.ArticleDetailHeaderView;
import com.selronix.vttv2.ui.helper.ShareHelper;
import com.selronix.vttv2.ui.widget.GlideApp;
import com.selronix.vttv2.ui.widget.KeyMapDialog;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;
import com.selronix.vttv2.ui.widget.LoadDataLayout;
import com.selronix.vttv2.utils.UmengEventUtils;
import com.selronix.vttv2.utils.ViewUtil;
import com.selronix.vttv2.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 段子详情页
 */
public class FragmentDetailActivity extends BaseMvpActivity<PostPresenter> implements IPostView {

    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_frag_content)
    TextView mFragContent;
    @BindView(R.id.iv_frag_img)
    ImageView mFragImg;
    @BindView(R.id.recView)
    RecyclerView mRecView;
    @BindView(R.id.iv_favor)
    ImageView mFavor;

    /**
     * Post id: it starts as the intent extra, or 0 when that is absent, and is replaced by the id
     * in the server's reply, so later comment, favor and share calls use the returned id.
     */
    private Long mCode;
    /**
     * Zero-based comment page index: page 0 replaces the adapter data and higher pages are
     * appended.
     */
    private int mPage = 0;
    /**
     * Initial list handed to CommentAdapter; the first page replaces it through setNewData.
     */
    private List<PostComment> mDatas = new ArrayList<>();
    private CommentAdapter mAdapter;
    private ArticleDetailHeaderView mDetailHeaderView;

    /**
     * Created on the first comment tap and reused after that, keeping the same send listener.
     */
    private KeyMapDialog mKeyMapDialog;
    /**
     * Built on the first successful post load; until then the share buttons do nothing.
     */
    private ShareHelper mShareHelper;
    private View notDataView;
    /**
     * Last loaded post, null until onGetPostSuccess; favor() reads its collection flag and
     * onStartFavorSuccess sets it.
     */
    private PostData mPostData = null;


    /**
     * Puts the id under the "id" extra that setupViews reads; NEW_TASK lets a context that is not
     * an activity start the screen.
     */
    public static void start(Context context, Long id) {
        Intent intent = new Intent(context, FragmentDetailActivity.class);
        intent.putExtra("id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_detail;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        mCode = getIntent().getLongExtra("id", 0);

        initToolbar(mToolbar, "详情");

        // LOADING is set before the request and SUCCESS is set by initImg once content is shown.
        setLoadDataStatus(LoadDataLayout.LOADING);

        // The reply arrives in onGetPostSuccess, which is where the loading state ends.
        presenter.getPostData(mCode);
    }

    @Override
    public void onGetPostSuccess(PostData data) {
        // A null result changes nothing, so the screen stays in the loading state.
        if (data != null) {
            // The server's id replaces the requested one before the share helper and the comment
            // requests use mCode.
            mCode = data.getPost().getId(); //段子id

            mPostData = data;
            // If the post is delivered again, the first share helper and its title are kept.
            if (mShareHelper == null) {
                mShareHelper = ShareHelper.newInstance(mCode, data.getPost().getTitle(), data.getThumb(), "webpage");
            }

            mFragContent.setText(data.getFragment().getContext());//文字内容

            initImg(data.getFragment().getResource());//图片加载

            initUpAndDown(data);
            // Builds a new adapter and requests page mPage, so each successful post load replaces
            // the comment adapter.
            initCommentData();//评论数据加载。。
        }
    }

    //顶部的文章、专辑、等推荐加载
    private void initHeaderView(PostData bean) {
        mDetailHeaderView = new ArticleDetailHeaderView(this, bean, bean.getPost().getId());
        // Each recommendation type finishes this screen before starting the matching detail
        // screen; an unknown type does nothing.
        mDetailHeaderView.setOnItemClickListener(new ArticleDetailHeaderView.OnItemClickListener() {
            @Override
            public void click(String type, Long id) {
                if ("text_image".equals(type)) {
                    //文章
                    finish();
                    ArticleDetailActivity.start(FragmentDetailActivity.this, id);
                    UmengEventUtils.umengEventClick(FragmentDetailActivity.this, "recommend_article");
                } else if ("fragment".equals(type)) {
                    //段子
                    finish();
                    FragmentDetailActivity.start(FragmentDetailActivity.this, id);
                    UmengEventUtils.umengEventClick(FragmentDetailActivity.this, "recommend_article");
                } else if ("albums".equals(type)) {
                    //专辑
                    finish();
                    AlbumDetailActivity.start(FragmentDetailActivity.this, id);
                    UmengEventUtils.umengEventClick(FragmentDetailActivity.this, "recommend_article");
                } else if ("video".equals(type)) {
                    //视频
                    finish();
                    VideoDetailActivity.start(FragmentDetailActivity.this, id);
                    UmengEventUtils.umengEventClick(FragmentDetailActivity.this, "recommend_video");
                }
            }
        });
        // Keeps the header visible next to the empty view; mAdapter must already exist, so this
        // can only run after initCommentData.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setHeaderView(mDetailHeaderView);
    }

    //图片加载：gif 直接显示，其他图片按屏幕宽度等比缩放
    private void initImg(String img){
        // An empty path skips loading and goes straight to SUCCESS.
        if(!TextUtils.isEmpty(img)){
            // For example, "a/b.GIF" gives "GIF", which the case-insensitive check treats as an
            // animated image; a path without a dot gives the whole path and loads as a still image.
            String imgType = img.substring(img.lastIndexOf(".") + 1, img.length());
            if("gif".equalsIgnoreCase(imgType)){
                // thumbnail(0.5f) shows a half-size version first; RESOURCE caches the decoded
                // result on disk.
                GlideApp.with(this)
                        .asGif()
                        .load(AppContext.imgUrl(img))
                        .thumbnail(0.5f)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(mFragImg);
            }else{
                // Still images load into a custom target, so the view can be sized from the
                // bitmap's proportions before it is shown.
                GlideApp
                        .with(this)
                        .asBitmap()
                        .load(AppContext.imgUrl(img))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                int width = getResources().getDisplayMetrics().widthPixels;
                                // For example, a 1080-pixel-wide screen and an 800x600 bitmap give
                                // a ratio of 0.75 and a view of 1080x810.
                                float radioHW = (float) resource.getHeight() / resource.getWidth();  //图片宽高比例
                                ViewGroup.LayoutParams vParams = mFragImg.getLayoutParams();
                                vParams.width = width;
                                vParams.height = (int) (width * radioHW);
                                mFragImg.setLayoutParams(vParams);
                                mFragImg.setImageBitmap(resource);
                            }
                        });
            }
            // Set as soon as the request starts rather than when the image arrives, so the text
            // shows while the image is still loading.
            setLoadDataStatus(LoadDataLayout.SUCCESS);
        }else {
            setLoadDataStatus(LoadDataLayout.SUCCESS);
        }

    }
    private void initUpAndDown(PostData data) {

    }

    private void initCommentData() {
        mRecView.setLayoutManager(new LinearLayoutManagerFixed(this));
        mRecView.setNestedScrollingEnabled(false);
        mAdapter = new CommentAdapter(this, mDatas);
        mRecView.setAdapter(mAdapter);
        // Each load-more request advances mPage before asking for it and passes action 2; the
        // first request passes 1.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage = mPage + 1;
                presenter.getCommentList(mCode, mPage, 2);
            }
        }, mRecView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PostComment postComment = mAdapter.getItem(position);
                // The clicked comment goes to ReplyActivity together with its adapter position.
                ReplyActivity.start(FragmentDetailActivity.this, position, postComment);
            }
        });
        // Any child click inside a row counts as a like for that row's comment.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PostComment postComment = mAdapter.getItem(position);
                like(position, postComment);
            }
        });
        presenter.getCommentList(mCode, mPage, 1);
    }

    //列表数据
    @Override
    public void onGetCommentListSuccess(PostCommentListResp data, int action) {
        List<PostComment> tempList = data.getList();
        // An empty page installs the empty view and ends paging; a non-empty page keeps paging
        // open only while isMore is true, and otherwise adds a no-more footer.
        if (tempList.size() == 0) {
            setNotDataView();
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd(true);
        } else {
            if (data.isMore()) {
                mAdapter.loadMoreEnd(false);
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.setFooterView(getNotMoreDataView());
                mAdapter.loadMoreEnd(true);
                mAdapter.setEnableLoadMore(false);
            }

            // Page 0 replaces the list, which drops mDatas' initial contents; later pages append.
            if (mPage == 0) {
                mAdapter.setNewData(tempList);
            } else {
                mAdapter.addData(tempList);
            }
        }
        // Runs for every response to clear the adapter's in-progress load.
        mAdapter.loadMoreComplete();
    }

    /**
     * Handles the four views wired in the binding class; share opens only when the helper exists
     * and is not already showing, because adding an added dialog fragment again fails.
     */
    @OnClick({R.id.iv_share, R.id.tv_write_comment, R.id.iv_favor, R.id.fl_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_comment:
                CommentActivity.start(this, mCode);
                break;
            case R.id.tv_write_comment:
                comment();
                break;
            case R.id.iv_favor:
                favor();
                break;
            case R.id.iv_share:
                if (mShareHelper != null && !mShareHelper.isAdded()) {
                    mShareHelper.show(getSupportFragmentManager(), "");
                }
                break;
            default:
                break;
        }
    }

    private void comment() {
        // Login is checked first; the dialog is built once, with a listener that calls addComment
        // after a 100 ms delay.
        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(this, false);
            return;
        }
        if (mKeyMapDialog == null) {
            mKeyMapDialog = KeyMapDialog.newInstance("评论一下..");
            mKeyMapDialog.setSendBackListener(new KeyMapDialog.SendBackListener() {
                @Override
                public void sendBack(final String inputText) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            presenter.addComment(mCode, inputText);
                        }
                    }, 100);
                }
            });
        }

        // Stops a second show of a dialog that is already added.
        if (!mKeyMapDialog.isAdded()) {
            mKeyMapDialog.show(getSupportFragmentManager(), "comment_dialog");
        }
    }

    @Override
    public void onAddCommentSuccess(PostCommentAddResponse response) {
        // The dialog is dismissed whatever the result.
        if (mKeyMapDialog != null) {
            mKeyMapDialog.dismiss();
        }
        if (response.isSuccess()) {
            ViewUtil.showProfitMessage(this, response);
            // The new comment is put at data index 0; the scroll to position 1 then allows for one
            // adapter position ahead of it. Before the post has loaded there is no list yet, and
            // the comment comes with the list once it loads.
            if (mAdapter != null) {
                mAdapter.addData(0, response.getComment());
                mRecView.smoothScrollToPosition(1);
            }
        }
    }

    private void favor() {
        // Before the post has loaded this does nothing past the login check; a post already
        // collected only shows a message.
        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(this, false);
            return;
        }
        if (mPostData != null) {
            if (mPostData.isCollection()) {
                ViewUtil.showMessage(2, "你已经收藏过了");
            } else {
                presenter.addFavor(mCode, mPostData.getPost().getTitle());
            }
        }
    }

    @Override
    public void onStartFavorSuccess(BaseResponse response) {
        // Marking mPostData as collected makes a second tap stop at the check in favor(); the icon
        // switches to the pressed drawable.
        if (response.isSuccess()) {
            mPostData.setCollection(true);
            mFavor.setImageResource(R.drawable.ic_favor_pressed);
            ViewUtil.showMessage(2, "收藏成功");
        }
    }

    private void like(final int position, final PostComment data) {
        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(this, false);
            return;
        }
        // A comment that is already liked sends no request, so each comment can be liked only once
        // from here.
        if (!data.getUp()) {
            presenter.addCommentLike(position, data);
        }
    }

    @Override
    public void onStartLikeSuccess(BaseResult response, int position, PostComment data) {
        // Updates the same PostComment object in place, raising a count of 4 to 5, and setData
        // redraws the row at the position captured when it was clicked.
        if (response.isSuccess()) {
            data.setUp(true);
            data.setUp_count(data.getUp_count() + 1L);
            mAdapter.setData(position, data);
        }
    }

    /**
     * Inflates a new empty view on each call, with full width and a fixed height of 500 pixels.
     */
    public void setNotDataView() {
        notDataView = View.inflate(this, R.layout.comment_empty_view, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
        notDataView.setLayoutParams(layoutParams);
        mAdapter.setEmptyView(notDataView);
    }

    private void setLoadDataStatus(int status) {
        loadDataLayout.setStatus(status);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps a repeated inflate from duplicating the toolbar items.
        menu.clear();
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false after opening share, so the event is not marked as consumed.
        if (item.getItemId() == R.id.icon_share) {
            if (mShareHelper != null) {
                mShareHelper.show(getSupportFragmentManager(), "");
            }
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected PostPresenter createPresenter() {
        // The presenter gets this activity as the view whose callbacks it calls.
        return new PostPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
