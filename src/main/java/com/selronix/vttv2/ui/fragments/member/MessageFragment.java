/*
 * Shows a paged list of messages, fetched through MessagePresenter, which calls back
 * showMessageList with each page. setupViews reads the optional classic filter, builds the list
 * and requests page 0. It also calls openMessage once, whose reply goes to showOpen. Each
 * load-more event bumps the page number and sends a new request.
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
import com.selronix.vttv2.api.presenter.message.IMessageView;
import com.selronix.vttv2.api.presenter.message.MessagePresenter;
import com.selronix.vttv2.api.remote.model.Message;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.MessageListResponse;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.ui.adapter.MessageAdapter;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;

import java.util.List;

/**
 * @描述 系统消息
 */
public class MessageFragment extends BaseMvpFragment<MessagePresenter> implements IMessageView {

    private MessageAdapter adapter;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Zero-based page index; it only ever increases, once for each load-more request.
     */
    private int mPage = 0;
    /**
     * Category filter sent with every list request. launch passes only a title, while launchPre
     * also passes this value.
     */
    private String classic;

    public static void launch(Activity activity) {
        FragmentArgs args = new FragmentArgs();
        args.add("title", "系统消息");
        FragmentContainerActivity.launch(activity, MessageFragment.class, args);
    }
    public static void launchPre(Activity activity,String title,String classic) {
        FragmentArgs args = new FragmentArgs();
        args.add("title", title);
        args.add("classic", classic);
        FragmentContainerActivity.launch(activity, MessageFragment.class, args);
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }


    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        // The filter must be read before setupData, because the first request uses it.
        classic = getArguments().getString("classic");
        recycler_view.setLayoutManager(new LinearLayoutManagerFixed(_mActivity, LinearLayoutManager.VERTICAL, false));
        adapter = new MessageAdapter(_mActivity);
        adapter.openLoadAnimation();
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the request, so the first load-more asks for page
                // 1.
                mPage++;
                setupData();
            }
        },recycler_view);
        recycler_view.setAdapter(adapter);
        setupData();
        open();
    }

    private void setupData(){
        presenter.getMessageList(mPage,classic);
    }

    @Override
    public void showMessageList(MessageListResponse response) {
        List<Message> list = response.getList();
        // A null or empty page ends paging: the no-more-data footer is shown and loadMoreEnd(true)
        // hides the load-more indicator.
        if(list == null || list.isEmpty()){
            adapter.setFooterView(getNotMoreDataView());
            adapter.loadMoreEnd(true);
        }else{
            // A page with fewer than 10 items is taken as the last one for the footer. For
            // example, 7 items are appended and the footer is added, while 10 items only append.
            if(list.size() < 10){
                adapter.setFooterView(getNotMoreDataView());
            }
            adapter.addData(list);
        }
        // The load-more state is reset after every response, so the adapter can fire the next
        // request.
        adapter.loadMoreComplete();
    }

    private void open() {
        presenter.openMessage();
    }

    @Override
    public void showOpen(BaseResponse response) {

    }
}
