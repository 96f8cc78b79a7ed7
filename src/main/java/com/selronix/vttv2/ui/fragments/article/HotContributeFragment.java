/*
 * Shows a searchable, paged list of contributed posts, with links to the contribution rules and to
 * the writing screen. setupViews builds the adapter with load-more and item clicks and then loads
 * page 0. Each load sends the current page and search text to the presenter, and the result
 * arrives in getContributeListSuccess, which appends it. Search resets the page and empties the
 * list before loading, and load-more raises the page first. The writing button opens the login
 * screen when no user is logged in.
 */
package com.selronix.vttv2.ui.fragments.article;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.article.HotArticlePresenter;
import com.selronix.vttv2.api.presenter.article.IHotArticleView;
import com.selronix.vttv2.api.remote.model.HotContribute;
import com.selronix.vttv2.api.remote.model.HotContributeList;
import com.selronix.vttv2.api.remote.model.Post;
import com.selronix.vttv2.api.remote.model.PostHotList;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.ui.activity.article.AlbumDetailActivity;
import com.selronix.vttv2.ui.activity.article.ArticleDetailActivity;
import com.selronix.vttv2.ui.activity.article.FragmentDetailActivity;
import com.selronix.vttv2.ui.activity.article.VideoDetailActivity;
import com.selronix.vttv2.ui.activity.writing.WritingMainActivity;
import com.selronix.vttv2.ui.adapter.HotContributeAdapter;
import com.selronix.vttv2.ui.fragments.QappWebViewFragment;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;
import com.selronix.vttv2.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

public class HotContributeFragment extends BaseMvpFragment<HotArticlePresenter> implements IHotArticleView {
    @BindView(R.id.search_src_text)
    EditText search_src_text;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Page sent with each request; load-more raises it by one and search sets it back to 0.
     */
    private int page = 0;
    /**
     * Holds only the latest response's list, which is replaced on each answer.
     */
    private List<HotContribute> mData = new ArrayList<>();
    HotContributeAdapter adapter;


    public static HotContributeFragment newInstance() {
        return new HotContributeFragment();
    }

    /**
     * Opens this fragment inside the shared container activity, passing the screen title through
     * FragmentArgs.
     */
    public static void launch(Activity activity){
        FragmentArgs args = new FragmentArgs();
        args.add("title", "热门投稿");
        FragmentContainerActivity.launch(activity, HotContributeFragment.class, args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_contribute;
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        recycler_view.setLayoutManager(new LinearLayoutManagerFixed(_mActivity));
        adapter = new HotContributeAdapter(_mActivity, new ArrayList<>());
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
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Video, albums and fragment have their own screens, and every other type opens
                // the article detail screen.
                Post article = HotContributeFragment.this.adapter.getItem(position);
                String type = article.getType();
                Long id = article.getId();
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

    @OnClick(R.id.tvTransOne)
    void toContributeHtml() {
        QappWebViewFragment.launch(_mActivity, "投稿奖励规则", AppContext.API_SERVER + "/help/tag?key=contribute_rule");
    }

    @OnClick(R.id.serach)
    void searchClicker() {
        page = 0;
        // The list is emptied before the request so that search results are not appended to the
        // old ones.
        adapter.setNewData(new ArrayList<>());
        loadList();
    }

    @OnClick(R.id.writingImg)
    void writingImgClick() {
        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(getActivity(), false);
            return;
        }
        WritingMainActivity.launch(getActivity());
    }


    @Override
    public void getBurstListSuccess(PostHotList result) {
    }

    @Override
    public void getContributeListSuccess(HotContributeList result) {
        mData = result.getList();
        // An empty or missing page shows the no-more footer and ends load-more.
        if (mData == null || mData.isEmpty()) {
            adapter.setFooterView(getNotMoreDataView());
            adapter.loadMoreEnd(true);
        } else {
            adapter.addData(mData);
            // A page with fewer than 10 items is treated as the last one, so the no-more footer is
            // shown.
            if (mData.size() < 10) {
                adapter.setFooterView(getNotMoreDataView());
            }
        }
        adapter.loadMoreComplete();
    }

    @Override
    protected HotArticlePresenter createPresenter() {
        return new HotArticlePresenter(this);
    }

    private void loadList() {
        // Sends whatever is in the search box right now, so load-more pages keep the same filter
        // unless the text has been edited.
        presenter.contributeList(page, this.search_src_text.getText().toString());
    }
}
