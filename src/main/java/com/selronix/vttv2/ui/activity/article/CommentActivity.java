/*
 * Lists the comments of the post whose id arrives in the launching intent, paging through the
 * presenter with an order flag: 1 for the first load and 2 for each load-more. The presenter calls
 * onGetCommentSuccess back with the same flag, which decides whether the adapter's data is
 * replaced or extended and whether more pages may be requested. Writing a comment needs a login;
 * the lazily built input dialog passes the text to the presenter, and onStartCommentSuccess
 * inserts the new comment at the top. Liking updates the item locally first and then sends the
 * request.
 */
package com.selronix.vttv2.ui.activity.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.article.CommentPresenter;
import com.selronix.vttv2.api.presenter.article.ICommentView;
import com.selronix.vttv2.api.remote.model.PostComment;
import com.selronix.vttv2.api.response.article.PostCommentAddResponse;
import com.selronix.vttv2.api.response.article.PostCommentListResp;
import com.selronix.vttv2.base.BaseMvpActivity;
import com.selronix.vttv2.base.BaseResult;
import com.selronix.vttv2.ui.adapter.CommentAdapter;
import com.selronix.vttv2.ui.widget.KeyMapDialog;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;
import com.selronix.vttv2.utils.ViewUtil;
import com.selronix.vttv2.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseMvpActivity<CommentPresenter> implements ICommentView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recView)
    RecyclerView mRecView;
    private List<PostComment> mDatas = new ArrayList<>();
    private CommentAdapter mAdapter;
    /**
     * Post id read from the intent; 0 when the extra is absent.
     */
    private Long mCode;
    /**
     * Zero-based page index sent with every request; load-more increments it before asking.
     */
    private int mPage = 0;
    private View notDataView;
    private KeyMapDialog mKeyMapDialog;


    public static void start(Context context, Long id) {
        Intent starter = new Intent(context, CommentActivity.class);
        starter.putExtra("id", id);
        // NEW_TASK lets callers start this from a non-Activity context.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(toolbar, "评论");
        mCode = getIntent().getLongExtra("id", 0);

        mRecView.setLayoutManager(new LinearLayoutManagerFixed(this));
        mRecView.setAdapter(mAdapter = new CommentAdapter(this, mDatas));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after the first load mPage is 0, so the first scroll to the end
                // requests page 1, the next page 2.
                mPage++;
                getComment(2);
            }
        }, mRecView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PostComment model = mAdapter.getItem(position);
                like(position, model);
            }
        });
        getComment(1);

    }

    private void getComment(int order) {
        presenter.getCommentList(mCode, mPage, order);
    }

    @Override
    public void onGetCommentSuccess(PostCommentListResp resp, int order) {
        List<PostComment> list = resp.getList();
        if (order == 1) {
            // An empty first page shows the empty view and turns load-more off entirely.
            if (list.size() == 0) {
                setNotDataView();
                mAdapter.setEnableLoadMore(false);
                mAdapter.loadMoreEnd(true);
            } else {
                // Reset so the next load-more asks for page 1 after a fresh first load.
                mPage = 0;
                if (resp.isMore()) {
                    mAdapter.setEnableLoadMore(true);
                    mAdapter.loadMoreEnd(false);
                } else {
                    // A footer marks the end of the list when the first page is also the last.
                    View view = getNotMoreDataView();
                    mAdapter.setFooterView(view);
                    mAdapter.loadMoreEnd(true);
                }
                // Replaces the adapter's data rather than appending, since this is the first page.
                mAdapter.setNewData(resp.getList());
            }
        } else if (order == 2) {
            // Later pages only extend the list; load-more stays on until the server reports no
            // more.
            if (resp.isMore()) {
                mAdapter.loadMoreEnd(false);
            } else {
                View view = getNotMoreDataView();
                mAdapter.setFooterView(view);
                mAdapter.loadMoreEnd(true);
            }
            mAdapter.addData(resp.getList());
        }
        // Runs for both orders so the adapter leaves its loading state.
        mAdapter.loadMoreComplete();
    }

    @OnClick(R.id.tv_write_comment)
    public void onClick() {
        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(CommentActivity.this, false);
            return;
        }
        // Built once and reused; its send listener is attached only at creation.
        if (mKeyMapDialog == null) {
            mKeyMapDialog = KeyMapDialog.newInstance("评论一下..");
            mKeyMapDialog.setSendBackListener(new KeyMapDialog.SendBackListener() {
                public void sendBack(final String inputText) {
                    // The Handler is created on the UI thread, so the request is issued there, 100
                    // ms after the dialog hands back the text.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            presenter.startComment(mCode, inputText);
                        }
                    }, 100);

                }
            });
        }
        // Prevents showing the same fragment again while it is already attached.
        if (!mKeyMapDialog.isAdded()) {
            mKeyMapDialog.show(getSupportFragmentManager(), "comment_dialog");
        }


    }

    @Override
    public void onStartCommentSuccess(PostCommentAddResponse resp) {
        // Closed whether or not the post succeeded.
        if (mKeyMapDialog != null) {
            mKeyMapDialog.dismiss();
        }
        if (resp.isSuccess()) {
            ViewUtil.showProfitMessage(CommentActivity.this, resp);
            // New comment goes to the top of the list, index 0.
            mAdapter.addData(0, resp.getComment());
            mRecView.smoothScrollToPosition(1);
        } else {
            ViewUtil.showMessage(0, "发表失败，请稍后再试");
        }
    }

    @Override
    public void onStartLikeSuccess(BaseResult result, int position, PostComment model) {

    }

    private void like(int position, PostComment comment) {
        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(CommentActivity.this, false);
            return;
        }
        // The flag and count change before the request is sent, so the row updates immediately; a
        // second tap only shows a message.
        if (!comment.getUp()) {
            comment.setUp(true);
            comment.setUp_count(comment.getUp_count() + 1);
            mAdapter.setData(position, comment);
            presenter.startLike(position, comment);
        } else {
            ViewUtil.showMessage(1, "你已经赞过");
        }
    }

    //没有评论时显示的空视图
    public void setNotDataView() {
        notDataView = View.inflate(CommentActivity.this, R.layout.comment_empty_view, null);
        // Fixed 500 px height, full width, for the empty view.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 500);
        notDataView.setLayoutParams(params);
        mAdapter.setEmptyView(notDataView);
    }


}
