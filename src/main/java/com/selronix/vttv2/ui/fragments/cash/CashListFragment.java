package com.selronix.vttv2.ui.fragments.cash;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.cash.CashListPresenter;
import com.selronix.vttv2.api.presenter.cash.ICashListView;
import com.selronix.vttv2.api.remote.model.ProfitCashRequestEntity;
import com.selronix.vttv2.api.response.CashListResponse;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.ui.adapter.CashRequestAdapter;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists this user's cash requests page by page, starting at page 0, appending each page to one
 * adapter.
 */
public class CashListFragment extends BaseMvpFragment<CashListPresenter> implements ICashListView {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Zero-based page index; the load-more callback increments it before each request.
     */
    private int page = 0;
    private CashRequestAdapter adapter;

    public static void launch(Activity mActivity) {
        FragmentArgs args = new FragmentArgs();
        args.add("title", "提现记录");
        FragmentContainerActivity.launch(mActivity, CashListFragment.class, args);
    }

    @Override
    protected CashListPresenter createPresenter() {
        return new CashListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cash_list;
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        recycler_view.setLayoutManager(new LinearLayoutManagerFixed(getContext()));
        // The first request is sent before the adapter exists, so showCashList relies on the reply
        // arriving after the adapter below has been created.
        setupData();
        adapter = new CashRequestAdapter(_mActivity, new ArrayList<>());
        recycler_view.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The index advances before the request is sent; a refused reply steps it back.
                page = page + 1;
                setupData();
            }
        }, recycler_view);


    }

    private void setupData() {
        presenter.getCashList(page);
    }

    @Override
    public void showCashList(CashListResponse resp) {
        if (resp.isSuccess()) {
            // The header is added only for page 0 and only when a cash total is present, because
            // CashListHeadView reads getCashSum() without a null check.
            if (page == 0 && resp.getCashSum() != null) {
                adapter.addHeaderView(new CashListHeadView(_mActivity, resp));
            }

            List<ProfitCashRequestEntity> list = resp.getList();
            if (list == null || list.isEmpty()) {
                adapter.setFooterView(getNotMoreDataView());
                // Passing true ends load-more without showing the "load more" view, so only the
                // no-more-data footer remains.
                adapter.loadMoreEnd(true);
            } else {
                // a short page means there is nothing more to load
                if (list.size() < 10) {
                    adapter.setFooterView(getNotMoreDataView());
                }
                adapter.addData(resp.getList());
            }
            // This also runs after loadMoreEnd.
            adapter.loadMoreComplete();
        } else if (page > 0) {
            // A refused page is asked for again when the user taps the retry row.
            page = page - 1;
            adapter.loadMoreFail();
        }

    }


}
