/*
 * Pages through the list returned by presenter.getMyWriting and lets each row be opened, deleted,
 * edited or sent for contribution. setupViews builds the adapter, attaches one listener per row
 * action plus the load-more listener, then requests page 0. Each later page is requested by
 * incrementing page on load-more. onGetListSuccess appends each answer and decides whether to show
 * the no-more footer. A contribution hands a prepared PostContribute to ContributeFragment.
 */
package com.selronix.vttv2.ui.fragments.writing;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.writing.IMyWritingView;
import com.selronix.vttv2.api.presenter.writing.MyWritingPresenter;
import com.selronix.vttv2.api.remote.model.Post;
import com.selronix.vttv2.api.remote.model.PostContribute;
import com.selronix.vttv2.api.remote.model.WritingPost;
import com.selronix.vttv2.api.remote.model.WritingPostList;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.ui.activity.article.AlbumDetailActivity;
import com.selronix.vttv2.ui.activity.article.ArticleDetailActivity;
import com.selronix.vttv2.ui.activity.article.FragmentDetailActivity;
import com.selronix.vttv2.ui.activity.article.VideoDetailActivity;
import com.selronix.vttv2.ui.activity.writing.WritingAlbumsActivity;
import com.selronix.vttv2.ui.activity.writing.WritingPostActivity;
import com.selronix.vttv2.ui.adapter.MyWritingAdapter;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;
import com.selronix.vttv2.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MyWritingFragment extends BaseMvpFragment<MyWritingPresenter> implements IMyWritingView {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Zero-based page sent to the presenter; it is only ever incremented, so nothing here goes
     * back to page 0.
     */
    private int page = 0;
    private MyWritingAdapter adapter;
    /**
     * Passed to the adapter at creation; onGetListSuccess later reassigns it to just the latest
     * page received.
     */
    private List<WritingPost> mData = new ArrayList<>();

    public static void launch(Activity act) {
        FragmentArgs args = new FragmentArgs();
        args.add("title", "我发布的");
        FragmentContainerActivity.launch(act, MyWritingFragment.class, args);
    }


    @Override
    protected MyWritingPresenter createPresenter() {
        return new MyWritingPresenter(this);
    }


    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        recycler_view.setLayoutManager(new LinearLayoutManagerFixed(_mActivity,LinearLayoutManager.VERTICAL,false));
        adapter = new MyWritingAdapter(_mActivity, mData);
        adapter.openLoadAnimation();
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the request, so the first load-more asks for page
                // 1 after the initial page 0.
                page++;
                loadList();
            }
        },recycler_view);
        adapter.setOpenArticleListener(new MyWritingAdapter.OpenArticleClickListener() {
            @Override
            public void onclick(Post post) {
                if (post != null){
                    String type = post.getType();
                    Long id = post.getId();
                    // Types are matched by exact string. Any type other than video, albums or
                    // fragment, including null, opens the article screen.
                    if ("video".equals(type)) {
                        VideoDetailActivity.start(_mActivity, id);
                    } else if ("albums".equals(type)) {
                        AlbumDetailActivity.start(_mActivity, id);
                    } else if ("fragment".equals(type)) {
                        FragmentDetailActivity.start(_mActivity, id);
                    } else {
                        ArticleDetailActivity.start(_mActivity, id);
                    }
                }
            }
        });
        adapter.setDeleteArticleListener(new MyWritingAdapter.DeleteArticleClickListener() {
            @Override
            public void onclick(Post post, int position) {
                if (post != null){
                    // Deletion goes through a confirmation dialog; a dismissed dialog removes
                    // nothing.
                    deleteConfigrm(post,position);
                }
            }
        });
        adapter.setUpdateArticleListener(new MyWritingAdapter.UpdateArticleClickListener() {
            @Override
            public void onclick(Post post, int position) {
                if (post == null)
                    return;
                // Only text_image and albums posts have an edit screen; other types do nothing on
                // this tap.
                if (post.getType().equals("text_image")){
                    WritingPostActivity.launch(getActivity(),post.getId());
                }
                if(post.getType().equals("albums")){
                    WritingAlbumsActivity.launch(getActivity(),post.getId());
                }
            }
        });
        adapter.setContributeArticleListener(new MyWritingAdapter.ContributeArticleClickListener() {
            @Override
            public void onclick(Post post) {
                if (post != null){
                    PostContribute contribute = new PostContribute();
                    // The post id fills both post and writing_tid. The request starts in await
                    // state with writing type, and the post title travels along for display.
                    contribute.setPost(post.getId());
                    contribute.setWriting_tid(post.getId());
                    contribute.setWriting_type(PostContribute.WritingType.writing);
                    contribute.setState(PostContribute.ContributeState.await);
                    ContributeFragment.launch(_mActivity,contribute,post.getTitle());
                }
            }
        });

        recycler_view.setAdapter(adapter);
        loadList();
    }

    private void deleteConfigrm(final Post item, final int position) {
        new MaterialDialog
                .Builder(_mActivity)
                .positiveText("确定")
                .neutralText("取消")
                .title("确认")
                .content("将文章永久删除，不能恢复")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The row is removed and the success message shown at once, without
                        // waiting for the presenter's delete result. position is the one captured
                        // when the dialog opened.
                        adapter.remove(position);
                        presenter.delete(item.getId());
                        ViewUtil.showMessage(2,"删除成功");

                    }
                })
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_writing;
    }

    private void loadList() {
        presenter.getMyWriting(page);
    }

    @Override
    public void onGetListSuccess(WritingPostList list) {
        // mData now holds only this page, not the accumulated list.
        mData = list.getList();
        // An empty or null page ends load-more and shows the footer. A page of fewer than 10 items
        // shows the footer but does not end load-more.
        if (mData == null || mData.isEmpty()){
            adapter.setFooterView(getNotMoreDataView());
            adapter.loadMoreEnd(true);
        }else {
            adapter.addData(mData);
            if (mData.size()<10){
                adapter.setFooterView(getNotMoreDataView());
            }
        }
        // Runs in both branches to clear the adapter's loading state.
        adapter.loadMoreComplete();
    }
}
