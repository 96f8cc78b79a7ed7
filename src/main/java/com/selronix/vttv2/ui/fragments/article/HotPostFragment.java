/*
 * Shows a paged list of hot posts in a RecyclerView, with the data fetched by an MVP presenter.
 * setupViews builds the adapter and makes load-more advance the page counter and request the next
 * page. It also routes item taps to a detail screen chosen by the post's type string, then fires
 * the first request. Results arrive in getBurstListSuccess, which appends them and tells the
 * adapter when paging is over. The contribute-list callback of the shared view interface does
 * nothing here.
 */
package com.selronix.vttv2.ui.fragments.article;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.article.HotArticlePresenter;
import com.selronix.vttv2.api.presenter.article.IHotArticleView;
import com.selronix.vttv2.api.remote.model.HotContributeList;
import com.selronix.vttv2.api.remote.model.Post;
import com.selronix.vttv2.api.remote.model.PostHot;
import com.selronix.vttv2.api.remote.model.PostHotList;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.ui.activity.article.AlbumDetailActivity;
import com.selronix.vttv2.ui.activity.article.ArticleDetailActivity;
import com.selronix.vttv2.ui.activity.article.FragmentDetailActivity;
import com.selronix.vttv2.ui.activity.article.VideoDetailActivity;
import com.selronix.vttv2.ui.adapter.HotPostAdapter;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;

import java.util.ArrayList;
import java.util.List;

public class HotPostFragment extends BaseMvpFragment<HotArticlePresenter> implements IHotArticleView{
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    HotPostAdapter adapter;
    /**
     * Zero-based page index sent to the presenter; it is only ever incremented, by the load-more
     * listener, before each follow-up request.
     */
    private int page=0;
    /**
     * Holds only the most recent page returned and is replaced on each success; the adapter keeps
     * the accumulated rows.
     */
    private List<PostHot> mData =new ArrayList<>();
    public static HotPostFragment newInstance(){
        HotPostFragment fragment = new HotPostFragment();
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_post;
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {

        recycler_view.setLayoutManager(new LinearLayoutManagerFixed(_mActivity));
        adapter=new HotPostAdapter(_mActivity,new ArrayList<>());
        adapter.openLoadAnimation();
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadList();
            }
        }, recycler_view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // Type routing: "video", "albums" and "fragment" each open their own detail
                // activity; any other value, including a null type, falls through to the article
                // screen.
                Post bean = adapter.getItem(position);
                String type = bean.getType();

                Long id = bean.getId();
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
        });
        recycler_view.setAdapter(adapter);
        loadList();
    }

    private void loadList(){
        // This fragment always passes 0 as the second argument; the first call uses page 0 and
        // later calls use whatever load-more has advanced it to.
        presenter.burstList(page,0);
    }

    public static void launch(Activity activity){
        FragmentArgs args = new FragmentArgs();
        // Opens this fragment inside the generic container activity, with a fixed title string as
        // its only argument.
        args.add("title", "转发热文");
        FragmentContainerActivity.launch(activity, HotPostFragment.class, args);
    }
    @Override
    public void getBurstListSuccess(PostHotList response) {
        mData=response.getList();
        // A null or empty page ends paging: the no-more footer is shown and loadMoreEnd(true) is
        // called. A page shorter than 10 items also shows the footer but does not call
        // loadMoreEnd; for example, 7 results are appended and the footer appears.
        if(mData==null||mData.isEmpty()){
            adapter.setFooterView(getNotMoreDataView());
            adapter.loadMoreEnd(true);
        }else{
            adapter.addData(mData);
            if(mData.size()<10){
                adapter.setFooterView(getNotMoreDataView());
            }
        }
        adapter.loadMoreComplete();
    }

    @Override
    public void getContributeListSuccess(HotContributeList response) {

    }

    @Override
    protected HotArticlePresenter createPresenter() {
        return new HotArticlePresenter(this);
    }
}
