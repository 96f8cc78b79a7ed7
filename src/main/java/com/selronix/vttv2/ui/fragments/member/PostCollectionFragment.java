/*
 * Lists the user's saved posts page by page through PostCollectionPresenter, which answers in
 * showCollectionList and showDeleteCollection. setupViews wires load-more, open and delete
 * handlers on the adapter and requests page 0. Opening a row starts a detail screen chosen by the
 * post's type string. Deleting a row removes it from the list at once and then asks the presenter
 * to delete it on the server.
 */
package com.selronix.vttv2.ui.fragments.member;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.member.IPostCollectionView;
import com.selronix.vttv2.api.presenter.member.PostCollectionPresenter;
import com.selronix.vttv2.api.remote.model.PostCollection;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.CollectionListResp;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.ui.activity.article.AlbumDetailActivity;
import com.selronix.vttv2.ui.activity.article.ArticleDetailActivity;
import com.selronix.vttv2.ui.activity.article.FragmentDetailActivity;
import com.selronix.vttv2.ui.activity.article.VideoDetailActivity;
import com.selronix.vttv2.ui.adapter.CollectionAdapter;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;
import com.selronix.vttv2.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class PostCollectionFragment extends BaseMvpFragment<PostCollectionPresenter> implements IPostCollectionView {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private CollectionAdapter adapter;
    /**
     * The adapter starts with this empty list. showCollectionList later replaces the reference
     * with each response's page, so after a response it holds only the latest page.
     */
    private List<PostCollection> mData = new ArrayList<>();
    /**
     * Zero-based page index; each load-more increments it before requesting.
     */
    private int page = 0;

    public static void launch(Activity activity) {
        FragmentArgs args = new FragmentArgs();
        args.add("title", "我的收藏");
        FragmentContainerActivity.launch(activity, PostCollectionFragment.class, args);
    }


    @Override
    protected PostCollectionPresenter createPresenter() {
        return new PostCollectionPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_collection;
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        recycler_view.setLayoutManager(new LinearLayoutManagerFixed(_mActivity, LinearLayoutManager.VERTICAL, false));
        adapter = new CollectionAdapter(_mActivity, mData);
        adapter.openLoadAnimation();
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadList();
            }
        },recycler_view);

        adapter.setOpenArticleListener(new CollectionAdapter.OpenArticleClickListener() {
            @Override
            public void onclick(PostCollection postCollection) {
                // Only "video", "albums" and "fragment" get dedicated screens. Any other type
                // string, including null, opens ArticleDetailActivity. For example, type "albums"
                // with post 42 starts AlbumDetailActivity for 42.
                if(postCollection == null)return;
                String type = postCollection.getType();
                Long postId = postCollection.getPost();
                if("video".equals(type)){
                    VideoDetailActivity.start(_mActivity,postId);
                }else if("albums".equals(type)){
                    AlbumDetailActivity.start(_mActivity,postId);
                }else if("fragment".equals(type)){
                    FragmentDetailActivity.start(_mActivity,postId);
                }else {
                    ArticleDetailActivity.start(_mActivity,postId);
                }
            }
        });

        adapter.setDeleteArticleListener(new CollectionAdapter.DeleteArticleClickListener() {
            @Override
            public void onclick(PostCollection postCollection, int position) {
                // The row is removed by adapter position before the server answers. The delete
                // request uses the collection entry's id, not the post id.
                if(postCollection == null)return;
                adapter.remove(position);
                presenter.delete(postCollection.getId());
            }
        });
        recycler_view.setAdapter(adapter);
        loadList();
    }

    private void loadList(){
        presenter.getCollectionList(page);
    }

    @Override
    public void showCollectionList(CollectionListResp resp) {
        mData = resp.getList();
        // A null or empty page ends paging: the footer is shown and the load-more view is hidden.
        if(mData == null || mData.isEmpty()){
            adapter.setFooterView(getNotMoreDataView());
            adapter.loadMoreEnd(true);
        }else{
            // Items are appended before the size check. A page of 4 is added and then gets the
            // no-more-data footer; a full page of 10 only appends.
            adapter.addData(mData);
            if(mData.size() < 10){
                adapter.setFooterView(getNotMoreDataView());
            }
        }
        // The load-more state is reset after each response, so the next scroll can trigger the
        // next page.
        adapter.loadMoreComplete();
    }

    @Override
    public void showDeleteCollection(BaseResponse response) {
        // Only a successful delete shows a confirmation message. A failed one shows nothing here,
        // and the row stays removed from the list.
        if(response.isSuccess()){
            ViewUtil.showMessage(2, "删除成功");
        }
    }
}
