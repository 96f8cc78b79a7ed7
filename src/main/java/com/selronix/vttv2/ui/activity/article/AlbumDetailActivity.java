/*
 * Shows an album post as a swipeable photo pager with a photo counter and caption, plus a bottom
 * bar for writing comments, viewing comments, favoriting and sharing. The post id comes in as the
 * intent extra "id"; setupViews asks PostPresenter for the post, and onGetPostSuccess fills the
 * pager and bar from the returned PostData. Commenting and favoriting need a login and otherwise
 * open WXEntryActivity. The loaded PostData stays in mPost so the favor button knows whether the
 * post is already collected.
 */
package com.selronix.vttv2.ui.activity.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.selronix.vttv2.ui.adapter.AlbumDetailAdapter;
import com.selronix.vttv2.ui.helper.ShareHelper;
import com.selronix.vttv2.ui.widget.KeyMapDialog;
import com.selronix.vttv2.ui.widget.ViewPagerFixed;
import com.selronix.vttv2.utils.ViewUtil;
import com.selronix.vttv2.wxapi.WXEntryActivity;

/**
 * 相册详情页
 */
public class AlbumDetailActivity extends BaseMvpActivity<PostPresenter> implements IPostView {

    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.vp_container)
    ViewPagerFixed mVpContainer;
    @BindView(R.id.tv_photo_index)
    TextView mPhotoIndex;
    @BindView(R.id.tv_photo_num)
    TextView mPhotoNum;
    @BindView(R.id.tv_photo_title)
    TextView mPhotoTitle;
    @BindView(R.id.tv_write_comment)
    TextView mWriteComment;
    @BindView(R.id.iv_view_comment)
    ImageView mViewComment;
    @BindView(R.id.tv_comment_count)
    TextView mCommentCount;
    @BindView(R.id.iv_favor)
    ImageView mFavor;
    @BindView(R.id.iv_share)
    ImageView mShare;

    private KeyMapDialog mKeyMapDialog;
    private ShareHelper mShareHelper;
    /**
     * Post id: read from the intent first, then replaced by the loaded post's id. getPostData,
     * addComment, addFavor, ShareHelper and CommentActivity all use it.
     */
    private long mCode;
    /**
     * Stays null until onGetPostSuccess runs, so favor() ignores taps made before the post has
     * loaded.
     */
    private PostData mPost;
    private AlbumDetailAdapter mAdapter;

    public static void start(Context context, Long view_id) {
        Intent mIntent = new Intent(context, AlbumDetailActivity.class);
        mIntent.putExtra("id", view_id);
        // NEW_TASK allows a caller that is not an activity, such as an application context, to
        // start this screen.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_detail;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, Color.BLACK, true);
        // A missing extra yields 0, and that value is still sent to the presenter.
        mCode = getIntent().getLongExtra("id", 0);
        presenter.getPostData(mCode);
    }

    @Override
    public void onGetPostSuccess(final PostData postResp) {
        mCode = postResp.getPost().getId();
        mPost = postResp;
        initBottomBarData(postResp);

        // The share sheet is built only once, from the first loaded post's id, title and
        // thumbnail.
        if (mShareHelper == null) {
            mShareHelper = ShareHelper.newInstance(mCode, postResp.getPost().getTitle(), postResp.getThumb(), "webpage");
        }

        // Expects at least one album: the caption reads index 0 before any page has been selected.
        mPhotoIndex.setText("1");
        mPhotoNum.setText(" / " + postResp.getAlbums().size());
        mPhotoTitle.setText(postResp.getAlbums().get(0).getDigest());
        mVpContainer.setAdapter(mAdapter = new AlbumDetailAdapter(this, postResp.getAlbums()));
        mVpContainer.setCurrentItem(0);
        mVpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages count from 0 and the counter from 1. Selecting position 2 of 5 albums
                // evaluates 2 + 1 first, so the labels show "3" and " / 5".
                mPhotoIndex.setText(position + 1 + "");
                mPhotoNum.setText(" / " + postResp.getAlbums().size());
                mPhotoTitle.setText(postResp.getAlbums().get(position).getDigest());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public void onGetCommentListSuccess(PostCommentListResp resp, int action) {

    }

    public void onStartLikeSuccess(BaseResult baseResult, int position, PostComment comment) {

    }

    private void initBottomBarData(PostData pData) {
        if (pData != null) {
            Post data = pData.getPost();
            if (data != null) {
                // The count label is filled and shown only when there is at least one comment;
                // with zero it keeps its layout state.
                if (data.getComment_count() > 0) {
                    mCommentCount.setText(data.getComment_count() + "");
                    mCommentCount.setVisibility(View.VISIBLE);
                }
            }
            // This only switches the icon to pressed; a post that is not collected keeps the
            // layout's default icon.
            if (pData.isCollection()) {
                mFavor.setImageResource(R.drawable.ic_favor_pressed);
            }
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_write_comment, R.id.view_comment_layout, R.id.iv_favor, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_favor:
                favor();
                break;
            case R.id.iv_share:
                // mShareHelper is null until the post has loaded, so earlier taps do nothing. The
                // isAdded() check keeps the same dialog fragment from being shown twice.
                if (mShareHelper != null && !mShareHelper.isAdded()) {
                    mShareHelper.show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.tv_write_comment:
                comment();
                break;
            case R.id.view_comment_layout:
                CommentActivity.start(this, mCode);
                break;

        }
    }

    private void comment() {

        // Without a login, the login screen opens instead of the comment dialog.
        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(this, false);
            return;
        }

        // The dialog and its listener are created on first use and then reused. Sending posts
        // addComment 100 ms later on a Handler, using the value of mCode at that moment.
        if (mKeyMapDialog == null) {
            mKeyMapDialog = KeyMapDialog.newInstance("评论一下..");
            mKeyMapDialog.setSendBackListener(new KeyMapDialog.SendBackListener() {
                @Override
                public void sendBack(final String input_text) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.addComment(mCode, input_text);
                        }
                    }, 100);
                }
            });
        }

        if (!mKeyMapDialog.isAdded()) {
            mKeyMapDialog.show(getSupportFragmentManager(), "comment_dialog");
        }
    }

    @Override
    public void onAddCommentSuccess(PostCommentAddResponse response) {
        // The dialog is dismissed whatever the result; on success the comment list opens and the
        // response's reward message is shown.
        if (mKeyMapDialog != null) {
            mKeyMapDialog.dismiss();
        }

        if (response.isSuccess()) {
            CommentActivity.start(this, mCode);
            ViewUtil.showProfitMessage(this, response);
        } else {
            ViewUtil.showMessage(3, "发表评论失败，请稍后重试");
        }
    }


    private void favor() {

        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(this, false);
            return;
        }

        // A collected post gets only a toast and is not sent to addFavor again; before the post
        // loads, nothing happens.
        if (mPost != null) {
            if (mPost.isCollection()) {
                ViewUtil.showMessage(3, "你已经收藏过啦");
            } else {
                presenter.addFavor(mCode, mPost.getPost().getTitle()
                );
            }
        }
    }

    @Override
    public void onStartFavorSuccess(BaseResponse response) {
        if (response.isSuccess()) {
            // Marking mPost as collected sends the next tap into favor()'s "already collected"
            // branch without a reload.
            mPost.setCollection(true);
            mFavor.setImageResource(R.drawable.ic_favor_pressed);
            ViewUtil.showMessage(2, "收藏成功");
        } else {
            ViewUtil.showMessage(0, "收藏失败，请稍后再试");
        }
    }

    @Override
    protected PostPresenter createPresenter() {
        return new PostPresenter(AlbumDetailActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dismissAllowingStateLoss is used because onDestroy can run after the state has been
        // saved, where a plain dismiss() throws.
        if (mShareHelper != null && mShareHelper.isAdded()) {
            mShareHelper.dismissAllowingStateLoss();
            mShareHelper = null;
        }
    }
}
