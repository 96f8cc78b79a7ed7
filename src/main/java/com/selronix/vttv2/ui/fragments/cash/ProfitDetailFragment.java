/*
 * Income-detail screen: a paged list of profit entries under a header that shows the user's
 * profit, a horn message from each list reply, and flaunt data. setupViews sends three presenter
 * requests at once: user profit, page 0 of the detail list, and flaunt data. Each reply arrives in
 * its own callback, which feeds either the header or the adapter. The header is built lazily
 * through getHeadView and is handed the same presenter.
 */
package com.selronix.vttv2.ui.fragments.cash;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.cash.IProfitDetailView;
import com.selronix.vttv2.api.presenter.cash.ProfitDetailPresenter;
import com.selronix.vttv2.api.response.FlauntResponse;
import com.selronix.vttv2.api.response.ProfitDetailListResponse;
import com.selronix.vttv2.api.response.ProfitDetailResponse;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.api.response.UsersProfitResponse;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.ui.adapter.ProfitDetailAdapter;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;
import com.selronix.vttv2.utils.ViewUtil;

import java.util.List;

public class ProfitDetailFragment extends BaseMvpFragment<ProfitDetailPresenter> implements IProfitDetailView {

    public static void launch(Activity mActivity) {
        FragmentArgs args = new FragmentArgs();
        args.add("title", "收益明细");
        FragmentContainerActivity.launch(mActivity, ProfitDetailFragment.class, args);
    }

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Zero-based page index; it is bumped before each load-more request and never stepped back.
     */
    private int mPage = 0;
    /**
     * Sent with every list request; nothing in this class changes it from 0.
     */
    private int gid = 0;
    private ProfitDetailAdapter adapter;
    private ProfitDetailHeadView mHeadView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profit_detail;
    }


    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {

        recycler_view.setLayoutManager(new LinearLayoutManagerFixed(_mActivity, LinearLayoutManager.VERTICAL, false));
        adapter = new ProfitDetailAdapter(_mActivity);

        adapter.openLoadAnimation();
        // Load-more is set up before the adapter is attached, and the listener requests the next
        // page with the same gid.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage = mPage + 1;
                presenter.getDetailList(gid, mPage);
            }
        }, recycler_view);
        // The header is added before setAdapter, so it is in place before any reply arrives.
        adapter.setHeaderView(getHeadView());
        recycler_view.setAdapter(adapter);

        presenter.getUserProfit();
        presenter.getDetailList(gid, mPage);
        presenter.getFlauntData();
    }

    private ProfitDetailHeadView getHeadView() {
        // Lazy creation lets the callbacks call getHeadView in any order. The first caller builds
        // the header and every later one gets the same instance.
        if (mHeadView == null) {
            mHeadView = new ProfitDetailHeadView(_mActivity);
            mHeadView.setPresenter(presenter);
        }
        return mHeadView;
    }

    @Override
    protected ProfitDetailPresenter createPresenter() {
        return new ProfitDetailPresenter(this);
    }

    @Override
    public void onGetProfitSuccess(UsersProfitResponse profit) {
        if (profit.isSuccess()) {
            getHeadView().setUserProfit(profit);
        }
    }

    @Override
    public void onGetDetailListSuccess(ProfitDetailListResponse profitDetailListResponse) {
        // The horn is refreshed from every page reply, including empty ones.
        getHeadView().setHorn(profitDetailListResponse);
        List<ProfitDetailResponse> data = profitDetailListResponse.getList();
        // An empty page shows the no-more footer and ends load-more. Example: a page of 7 entries
        // is added and also shows the footer, but load-more stays enabled until an empty page
        // arrives.
        if (data == null || data.isEmpty()) {
            adapter.setFooterView(getNotMoreDataView());
            adapter.loadMoreEnd(true);
        } else {
            // a short page means there is nothing more to load
            if (data.size() < 10) {
                adapter.setFooterView(getNotMoreDataView());
            }
            adapter.addData(data);
        }
        // Runs on every reply, including after loadMoreEnd on an empty page.
        adapter.loadMoreComplete();
    }

    @Override
    public void onGetFlauntSuccess(FlauntResponse response) {
        getHeadView().setFlaunt(response);
    }

    @Override
    public void onAddFlauntProfit(ProfitResponse response) {
        // Only a successful reply shows the profit message; any other reply produces nothing here.
        if (response.isSuccess()) {
            ViewUtil.showProfitMessage(_mActivity, response);
        }
    }

}
