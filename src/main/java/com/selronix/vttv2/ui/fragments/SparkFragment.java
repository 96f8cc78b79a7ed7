/*
 * Shows a two-column grid of entries loaded by SparkPresenter, plus a header with a new-message
 * count. setupViews builds the grid and adapter and asks the presenter for data. The presenter
 * delivers the result through getSparkDataSuccess, which fills the count texts and the list.
 * Tapping the header or an item first checks login and opens WXEntryActivity if needed. Otherwise
 * an item tap opens a web page or a screen chosen by the item's type and flag.
 */
package com.selronix.vttv2.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.spark.ISparkView;
import com.selronix.vttv2.api.presenter.spark.SparkPresenter;
import com.selronix.vttv2.api.remote.model.SparkData;
import com.selronix.vttv2.api.response.SparkResponse;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.ui.adapter.SparkAdapter;
import com.selronix.vttv2.ui.fragments.article.HotContributeFragment;
import com.selronix.vttv2.ui.fragments.article.HotPostFragment;
import com.selronix.vttv2.ui.fragments.member.ManitoFragment;
import com.selronix.vttv2.ui.fragments.member.MessageFragment;
import com.selronix.vttv2.ui.fragments.task.TaskMainFragment;
import com.selronix.vttv2.ui.widget.GridLayoutManagerFixed;
import com.selronix.vttv2.utils.ViewUtil;
import com.selronix.vttv2.wxapi.WXEntryActivity;

import java.util.List;

public class SparkFragment extends BaseMvpFragment<SparkPresenter> implements ISparkView {

    @OnClick(R.id.top_msg_view)
    void onToMsgView(){
       // Without login, the user goes to the login screen and nothing else happens.
       if ( !AppContext.isLogein()) {//判断登录
           WXEntryActivity.launch(_mActivity, false);
           return;
       }
       // The presenter is asked to clear the count before the prize message list opens.
       presenter.clearMsgNum();
        MessageFragment.launchPre(getActivity(),"奖励信息","prizes");
    }

    @BindView(R.id.recView)
    RecyclerView recView;
    @BindView(R.id.top_msg_view)
    RelativeLayout top_msg_view;
    @BindView(R.id.msg_text)
    TextView msg_text;
    @BindView(R.id.red_msg_text)
    TextView red_msg_text;
    SparkAdapter mAdapter;

    /**
     * An empty Bundle is set so getArguments is never null for this fragment.
     */
    public static SparkFragment newInstance() {
        SparkFragment fragment = new SparkFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spark;
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        // Two columns per row.
        recView.setLayoutManager(new GridLayoutManagerFixed(_mActivity, 2));
        mAdapter = new SparkAdapter(_mActivity);
        recView.setAdapter(mAdapter);
        // The result arrives through getSparkDataSuccess.
        presenter.getSparkData();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on child views the adapter registers reach here; position picks the
                // matching SparkData.
                onItemClick(mAdapter.getItem(position));
            }
        });
    }


    @Override
    public void getSparkDataSuccess(SparkResponse response) {
        // setNewData replaces the whole list rather than appending to it.
        List<SparkData> mData = response.getData();
        int num = response.getMsgNum();
        // With msgNum 3, msg_text shows "3" plus a suffix and the red badge shows "3". Zero is
        // shown as "0" as well.
        msg_text.setText(num + "条新消息");
        red_msg_text.setText(num + "");
        mAdapter.setNewData(mData);
    }

    @Override
    protected SparkPresenter createPresenter() {
        // The presenter keeps this view so it can call getSparkDataSuccess.
        return new SparkPresenter(this);
    }


    private void onItemClick(SparkData data) {

        if ( !AppContext.isLogein()) {//判断登录
            WXEntryActivity.launch(_mActivity, false);
            return;
        }

        // Type "web" opens the item's href with its name as the title. Every other type is
        // dispatched on the item's flag.
        if (data.getType().equals("web")) {//网页
            QappWebViewFragment.launch(_mActivity, data.getName(), data.getHref());
        } else {
            // The known flags are task, manito, hotpost and hotcon; any other flag shows a message
            // asking the user to upgrade.
            if (data.getFlag().equals("task")) {
                TaskMainFragment.launch(_mActivity);
            } else if (data.getFlag().equals("manito")) {
                ManitoFragment.launch(getActivity());
            } else if (data.getFlag().equals("hotpost")) {
                HotPostFragment.launch(_mActivity);
            } else if (data.getFlag().equals("hotcon")) {
                HotContributeFragment.launch(_mActivity);
            } else {
                ViewUtil.showMessage(0, "暂不支持此功能，请在应用商店升级APP到最新版本");
            }

        }

    }


}
