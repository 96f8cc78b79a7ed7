/*
 * Shows the invite screen: a header with invite data above a paged list of fans, both fetched
 * through InvitePresenter. Loading starts in the lazy-init callback and runs again on a
 * login-success event, while a logout event clears both header and list. The presenter answers
 * through showDataResult for the header and showFansList for each page. The list's load-more
 * listener requests the next page by incrementing pageIndex. Data is requested only while
 * AppContext reports a logged-in user.
 */
package com.selronix.vttv2.ui.fragments.invite;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.invite.IInviteView;
import com.selronix.vttv2.api.presenter.invite.InvitePresenter;
import com.selronix.vttv2.api.response.FansListResponse;
import com.selronix.vttv2.api.response.FansResponse;
import com.selronix.vttv2.api.response.InviteResponse;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.events.LoginEvent;
import com.selronix.vttv2.ui.adapter.FansListAdapter;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 邀请好友（主页“好友”标签，也可单独打开）：邀请码、链接和分享入口，下面是徒弟列表。
 */
public class InviteMainFragment extends BaseMvpFragment<InvitePresenter> implements IInviteView {

    /**
     * Opens this fragment inside FragmentContainerActivity and passes the screen title as an
     * argument.
     */
    public static void launch(Activity activity) {
        FragmentArgs args = new FragmentArgs();
        args.add("title", "邀请好友");
        FragmentContainerActivity.launch(activity, InviteMainFragment.class, args);
    }

    /**
     * Returns a bare instance without the title argument, for hosting inside another container.
     */
    public static SupportFragment newInstance() {
        return new InviteMainFragment();
    }

    private InviteMainHeadView headView;
    private FansListAdapter adapter;
    /**
     * Zero-based page of the fans list. loadData resets it to 0, and each load-more increments it
     * before the request, so the first load-more asks for page 1.
     */
    private int pageIndex = 0;

    @Override
    protected InvitePresenter createPresenter() {
        return new InvitePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_main;
    }

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        // The guard stops a repeated setupViews call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManagerFixed(_mActivity));
        adapter = new FansListAdapter(_mActivity, new ArrayList<FansResponse>());
        headView = new InviteMainHeadView(_mActivity);
        // The header is the adapter's header view, so it scrolls together with the fans rows.
        adapter.addHeaderView(headView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                presenter.getFansList(pageIndex);
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        loadData();
    }

    /**
     * Starts a fresh load: it resets the page, empties the list, then requests the header data and
     * page 0. Without a login it returns and leaves whatever is already shown.
     */
    private void loadData() {
        if (!AppContext.isLogein()) {
            return;
        }
        pageIndex = 0;
        // Emptying the list first keeps old rows from mixing with page 0, because showFansList
        // appends rather than replaces.
        adapter.setNewData(new ArrayList<FansResponse>());
        presenter.getInitData();
        presenter.getFansList(pageIndex);
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        if (LoginEvent.LOGIN_SUCCESS.equals(event.status)) {
            loadData();
        } else if (LoginEvent.LOGOUT.equals(event.status)) {
            // Passing null resets the header texts to empty and the fans count to 0.
            headView.setData(null);
            adapter.setNewData(new ArrayList<FansResponse>());
        }
    }

    @Override
    public void showDataResult(InviteResponse response) {
        // A null or unsuccessful response leaves the header unchanged.
        if (response != null && response.isSuccess()) {
            headView.setData(response);
        }
    }

    @Override
    public void showFansList(FansListResponse response) {
        // Rows are only appended, so pages show in the order their responses arrive. A null list
        // adds nothing but still settles the load-more state below.
        if (response.getList() != null) {
            adapter.addData(response.getList());
        }
        // isMore decides whether the adapter may ask for another page; loadMoreEnd stops further
        // load-more requests.
        if (response.isMore()) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the guarded registration in setupViews, so no login events reach the
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
