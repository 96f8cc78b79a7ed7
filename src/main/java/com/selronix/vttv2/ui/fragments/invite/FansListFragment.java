/*
 * Shows a paged list of fans in a RecyclerView opened through FragmentContainerActivity.
 * setupViews builds the adapter and asks the presenter for page 0. Each load-more event raises
 * pageIndex and requests the next page. The presenter answers through onGetFansListSuccess, which
 * adds a header on the first page and appends the rows.
 */
package com.selronix.vttv2.ui.fragments.invite;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.invite.FansListPresenter;
import com.selronix.vttv2.api.presenter.invite.IFansListView;
import com.selronix.vttv2.api.response.FansListResponse;
import com.selronix.vttv2.api.response.FansResponse;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.ui.adapter.FansListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FansListFragment extends BaseMvpFragment<FansListPresenter> implements IFansListView {

    public static void launch(Activity activity) {
        FragmentArgs args = new FragmentArgs();
        args.add("title", "徒弟列表");
        FragmentContainerActivity.launch(activity, FansListFragment.class, args);
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private FansListAdapter adapter;
    /**
     * Zero-based index of the last page requested. It only ever grows, by one per load-more event.
     */
    private int pageIndex = 0;

    @Override
    protected FansListPresenter createPresenter() {
        return new FansListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {

        setupFansListView();
    }




    private void setupFansListView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new FansListAdapter(getContext(), new ArrayList<FansResponse>());
        // Passing recyclerView lets the adapter fire this listener when the list scrolls near its
        // end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                presenter.getFansList(pageIndex);
            }
        }, recyclerView);

        recyclerView.setAdapter(adapter);

        // The first request is made after the adapter is set, so the success callback always has
        // an adapter to fill.
        presenter.getFansList(pageIndex);
    }

    @Override
    public void onGetFansListSuccess(FansListResponse response) {

        // The header is built from the first response only, so counts in later pages are not shown
        // in it.
        if (pageIndex == 0) {
            adapter.addHeaderView(new FansListHeaderView(_mActivity, response));
        }

        List<FansResponse> fansResponseList = response.getList();
        if (response.isMore()) {

            adapter.loadMoreEnd(false);
        } else {
            // When isMore is false, a no-more-data footer is set and loadMoreEnd(true) ends paging
            // with the load-more view hidden.
            adapter.setFooterView(getNotMoreDataView());
            adapter.loadMoreEnd(true);
        }
        // addData appends to the rows already shown, so pages accumulate in request order.
        adapter.addData(fansResponseList);
        // Called after addData so the adapter leaves its loading state with the new rows in place.
        adapter.loadMoreComplete();
    }
}
