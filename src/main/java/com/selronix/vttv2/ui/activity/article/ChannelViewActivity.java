/*
 * Shows an editable channel list: setupViews asks the presenter for category data, and the
 * presenter's onDataSuccess callback fills the ChannelView and only then registers this activity
 * as its listener. When the user finishes editing, channelFinish hands the chosen categories to
 * the presenter for saving and also posts them on the default EventBus as a
 * PostCategoryChangeEvent. The close image simply finishes the activity.
 */
package com.selronix.vttv2.ui.activity.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.article.ChannePresenter;
import com.selronix.vttv2.api.presenter.article.IChannelView;
import com.selronix.vttv2.api.remote.model.PostCategory;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.SelectCategoryResponse;
import com.selronix.vttv2.base.BaseMvpActivity;
import com.selronix.vttv2.events.PostCategoryChangeEvent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChannelViewActivity extends BaseMvpActivity<ChannePresenter> implements ChannelView.OnChannelListener,IChannelView {
    @BindView(R.id.channelView)
    ChannelView channelView;
    private String TAG = getClass().getSimpleName();

    public static void start(Context context) {
        Intent intent = new Intent(context, ChannelViewActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.closeImg)
    void closeClick() {
        finish();
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Only starts the load; the view is filled and listened to later, in onDataSuccess.
        presenter.selectData();
    }

    @Override
    public void channelItemClick(int position, String name) {
        Log.i(TAG, position + ".." + name);
    }

    @Override
    public void channelFinish(List<PostCategory> mySelectedChannels) {
        presenter.save_category(mySelectedChannels);
        // Posted right away, not from onSaveSuccess, so subscribers receive the new list whether
        // or not the save request succeeds.
        EventBus.getDefault().post(new PostCategoryChangeEvent(mySelectedChannels));
    }

    @Override
    public void onSaveSuccess(BaseResponse response) {

    }

    @Override
    public void onDataSuccess(SelectCategoryResponse response) {
        // LinkedHashMap keeps insertion order, so the selected group is shown before the more
        // group.
        Map<String, List<PostCategory>> map = new LinkedHashMap<>();
        map.put("我的频道", response.getSelectedList());
        map.put("更多频道", response.getMoreList());
        channelView.setFixedChannel(0);
        channelView.setChannels(map);
        channelView.setMyChannelBelong(1, 2);
        channelView.setMyChannelBelong(1, 3);
        channelView.setMyChannelBelong(5, 4);
        channelView.setMyChannelBelong(7, 3);
        channelView.setMyChannelBelong(0, 2);
        channelView.setChannelNormalBackground(R.drawable.bg_channel_normal);
        channelView.setChannelSelectedBackground(R.drawable.bg_channel_selected);
        channelView.setChannelFocusedBackground(R.drawable.bg_channel_focused);
        // Registered after the channels are set, so item and finish callbacks can only arrive once
        // data has loaded.
        channelView.setOnChannelItemClickListener(this);
    }

    @Override
    protected ChannePresenter createPresenter() {
        return new ChannePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel_view;
    }
}
