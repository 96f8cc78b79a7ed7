/*
 * Shows one comment in a header above a paged list of its replies, and lets the user reply and
 * like. setupViews reads the position and comment extras, sets the title and adapter, then asks
 * the presenter for page 0. The presenter answers through the IReplyView callbacks, where type 1
 * marks a first load and type 2 a load-more. Replying and liking first check login and open
 * WXEntryActivity instead when the user is not logged in. mPage, mDatas and mPostComment are
 * shared between the request methods and these callbacks.
 */
package com.selronix.vttv2.ui.activity.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.article.IReplyView;
import com.selronix.vttv2.api.presenter.article.ReplyPresenter;
import com.selronix.vttv2.api.remote.model.PostComment;
import com.selronix.vttv2.api.remote.model.PostReply;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.article.PostReplyAddResp;
import com.selronix.vttv2.api.response.article.PostReplyListResp;
import com.selronix.vttv2.base.BaseMvpActivity;
import com.selronix.vttv2.ui.adapter.ReplyAdapter;
import com.selronix.vttv2.ui.widget.GlideApp;
import com.selronix.vttv2.ui.widget.KeyMapDialog;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;
import com.selronix.vttv2.utils.ViewUtil;
import com.selronix.vttv2.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

public class ReplyActivity extends BaseMvpActivity<ReplyPresenter>implements IReplyView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recView)
    RecyclerView mRecView;

    ImageView mLike;
    TextView mLikeCount;
    private ReplyAdapter mAdapter;
    /**
     * Backing list handed to the adapter when it is built.
     */
    private List<PostReply> mDatas = new ArrayList<>();
    private TextView mReplyTip;
    private PostComment mPostComment;
    private KeyMapDialog mKeyMapDialog;
    private int position;
    /**
     * Page index sent with each reply request; load-more increments it before asking, so the first
     * load-more requests page 1.
     */
    private int mPage = 0;

    public static void start(Context context, int position, PostComment postComment) {

        Intent intent = new Intent(context, ReplyActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("comment", postComment);
        // NEW_TASK lets the activity be started from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected ReplyPresenter createPresenter() {
        return new ReplyPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        position = getIntent().getIntExtra("position", 0);
        mPostComment = (PostComment) getIntent().getSerializableExtra("comment");
        // The title shows the reply count when it is positive, e.g. a count of 3 gives "3条回复"; a
        // null comment or a zero count shows "暂无回复".
        if (mPostComment!=null){
            if (mPostComment.getReply_count()>0){
                initToolbar(toolbar, mPostComment.getReply_count()+"条回复");
            }else {
                initToolbar(toolbar, "暂无回复");
            }
        }else {
            initToolbar(toolbar, "暂无回复");
        }
        mRecView.setLayoutManager(new LinearLayoutManagerFixed(this));
        mRecView.setAdapter(mAdapter = new ReplyAdapter(this, mDatas));
        View headerView = getHeaderView();
        // The header built from mPostComment sits above the reply rows.
        mAdapter.addHeaderView(headerView);
        mAdapter.setOnLoadMoreListener(() -> { mPage++; getReplyList(2); }, mRecView);
        // The lambda's position parameter shadows the field; it is passed to baseLike together
        // with the adapter item, as a reply like.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            baseLike(1, false, position, mAdapter.getItem(position));
        });
        getData();
    }

    private View getHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.reply_head_view, (ViewGroup) mRecView.getParent(), false);
        ImageView imgAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
        TextView nickname = (TextView) view.findViewById(R.id.tv_nickname);
        TextView content = (TextView) view.findViewById(R.id.tv_content);
        TextView commentTime = (TextView) view.findViewById(R.id.tv_commentTime);
        mReplyTip = (TextView) view.findViewById(R.id.tv_replyTip);
        GlideApp.with(this).asBitmap().circleCrop().load(AppContext.imgUrl(mPostComment.getPic())).into(imgAvatar);
        nickname.setText(mPostComment.getNickname());
        content.setText(mPostComment.getContext());
        commentTime.setText(mPostComment.getCreate_time_str());
        if (mPostComment.getReply_count()>0){
            mReplyTip.setText("全部回复");
        }
        mLike = (ImageView) view.findViewById(R.id.iv_btnLike);
        mLikeCount = (TextView) view.findViewById(R.id.tv_likeCount);
        mLikeCount.setText(mPostComment.getUp_count() + "");
        // A liked comment gets the selected icon and a primary-colour count; otherwise the plain
        // icon keeps the layout's default text colour.
        if (mPostComment.getUp()) {
            GlideApp.with(this).asBitmap().load(R.drawable.ic_like_gray_selected).into(mLike);
            mLikeCount.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else {
            GlideApp.with(this).asBitmap().load(R.drawable.ic_like_gray).into(mLike);
        }
        // Passes the comment's current liked state; commentLike sends nothing when that state is
        // already true.
        view.findViewById(R.id.ll_up).setOnClickListener(v -> baseLike(0, mPostComment.getUp(), 0, null));
        return view;
    }

    private void getData() {
        getReplyList(1);
    }

    private void getReplyList(int type) {
        // The comment id is narrowed with intValue and sent with the current mPage and the load
        // type, which comes back in the callback.
        presenter.getReply(mPostComment.getId().intValue(), mPage, type);
    }

    @Override
    public void onGetReplySuccess(PostReplyListResp result, int type) {
        List<PostReply> list = result.getList();
        // First load: an empty list turns off load-more and leaves the adapter data as it was;
        // otherwise paging restarts at 0, load-more stays on when isMore is true or a no-more
        // footer is set, and the list replaces the adapter data.
        if (type == 1) {
            if (list.size() == 0) {
                mAdapter.setEnableLoadMore(false);
                mAdapter.loadMoreEnd(true);
            } else {
                mPage = 0;
                if (result.isMore()) {
                    mAdapter.setEnableLoadMore(true);
                    mAdapter.loadMoreEnd(false);
                } else {
                    mAdapter.setFooterView(getNotMoreDataView());
                    mAdapter.loadMoreEnd(true);
                }
                mAdapter.setNewData(list);
            }
        } else if (type == 2) {
            // Load-more: the page is appended after the existing rows, and the footer is added
            // when the server reports no more.
            if (result.isMore()) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.setFooterView(getNotMoreDataView());
                mAdapter.loadMoreEnd(true);
            }
            mAdapter.addData(result.getList());
        }
        // Clears the adapter's loading state for both load types.
        mAdapter.loadMoreComplete();
    }

    @OnClick(R.id.tv_write_reply)
    public void onClick() {
        reply(0, null);
    }

    private void reply(final int type, final PostReply postReply) {
        // The hint is built before the login check; type 0 gives "回复", any other type appends the
        // target reply's nickname and a colon.
        String hintText = type == 0 ? "回复" : "回复" + postReply.getNickname() + ":";
        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(this,false);
            return;
        }
        // The dialog and its send listener are created once and reused by later calls.
        if (mKeyMapDialog == null) {
            mKeyMapDialog = KeyMapDialog.newInstance(hintText);
            mKeyMapDialog.setSendBackListener(new KeyMapDialog.SendBackListener() {
                @Override
                public void sendBack(final String inputText) {
                    // Sending is deferred by 100 ms on a Handler bound to the calling thread's
                    // looper, then the presenter is called.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            String text;
                            if (type == 0) {
                                text = inputText;
                            } else {
                                // Quotes the target reply, e.g. input "ok" to a reply by nickname
                                // N with text "hi" becomes "ok //@N:hi".
                                text = inputText + " //@" + postReply.getNickname() + ":" + postReply.getContext();
                            }
                            presenter.reply(mPostComment.getId().intValue(), text, type);
                        }
                    }, 100);
                }
            });
        }

        // Keeps the same dialog fragment from being shown again while it is already added.
        if (!mKeyMapDialog.isAdded()) {
            mKeyMapDialog.show(getSupportFragmentManager(), "comment_dialog");
        }
    }

    @Override
    public void onStartReplySuccess(PostReplyAddResp result, int type) {
        // On success the dialog closes, the tip becomes "全部回复" for a direct reply, and the new
        // reply is inserted at index 0 and scrolled into view; a failed result changes nothing.
        if (result.isSuccess()) {
            if (mKeyMapDialog != null) {
                mKeyMapDialog.dismiss();
            }
            ViewUtil.showMessage(2, "回复成功");

            if (type == 0) {
                mReplyTip.setText("全部回复");
            }
            mAdapter.addData(0, result.getReply());
            mRecView.smoothScrollToPosition(0);
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * type 0 likes the comment itself; any other type likes the reply at position.
     */
    private void baseLike(int type, boolean isLike, int position, PostReply reply) {
        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(this,false);
            return;
        }
        if (type == 0) {
            commentLike(isLike);
        } else {
            replyLike(position, reply);
        }
    }

    private void commentLike(boolean isLike) {
        if (!isLike) {
            presenter.commentLike(mPostComment.getId().intValue());
        }
    }

    @Override
    public void onStartCommentLikeSuccess(BaseResponse response) {
        if (response.isSuccess()) {
            mPostComment.setUp(true);
            mLike.setImageResource(R.drawable.ic_like_gray_selected);
            // The shown count is the stored up_count plus one; the stored count itself is left
            // unchanged.
            mLikeCount.setText(mPostComment.getUp_count() + 1 + "");
            mLikeCount.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    private void replyLike(int position, PostReply reply) {
        // The reply is marked liked and its count incremented in the list before the request is
        // sent; a reply already liked only shows a message.
        if (!reply.getUp()) {
            reply.setUp(true);
            reply.setUp_count(reply.getUp_count() + 1L);
            mAdapter.setData(position, reply);
            presenter.replyLike(position, reply);
        } else {
            ViewUtil.showMessage(1, "你已经赞过");
        }
    }

    @Override
    public void onStartReplyLikeSuccess(BaseResponse response, int position, PostReply data) {
        response.isSuccess();
    }

}
