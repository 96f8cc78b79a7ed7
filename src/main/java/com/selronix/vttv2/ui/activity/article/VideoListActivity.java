/*
 * Shows video categories as tabs over a pager. setupViews asks the presenter for the categories.
 * showCategory then installs the pager adapter, links the tab strip to the pager, gives each tab a
 * custom view and styles the selected one bold and white. A selection listener restyles tabs as
 * they gain or lose selection. The back button releases all players and clears the fullscreen
 * window state before closing.
 */
package com.selronix.vttv2.ui.activity.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.IVideoView;
import com.selronix.vttv2.api.presenter.VideoPresenter;
import com.selronix.vttv2.api.remote.model.PostCategory;
import com.selronix.vttv2.base.BaseMvpActivity;
import com.selronix.vttv2.ui.adapter.VideoCategoryAdapter;

import java.util.List;

public class VideoListActivity extends BaseMvpActivity<VideoPresenter> implements IVideoView {

    @BindView(R.id.tl_video_category)
    TabLayout mTab;
    @BindView(R.id.vp_video)
    ViewPager mViewPager;

    public static void launch(Context ctx) {
        Intent intent = new Intent(ctx, VideoListActivity.class);
        ctx.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    void backClicker() {
        JZVideoPlayer.releaseAllVideos();
        // Drops any fullscreen flag and forces the non-fullscreen state, so the window is not left
        // fullscreen after closing.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        presenter.getCategory();
    }

    @Override
    public void showCategory(List<PostCategory> list) {
        // A null or empty category list leaves the screen with no tabs and no pager adapter.
        if (list == null || list.isEmpty()) {
            return;
        }

        for (PostCategory category : list) {
            TabLayout.Tab tab = mTab.newTab().setText(category.getName());
            mTab.addTab(tab);
        }
        mViewPager.setAdapter(new VideoCategoryAdapter(getSupportFragmentManager(), list));
        // Tabs are rebuilt from the pager adapter's pages, so the tab text comes from the adapter
        // after this call.
        mTab.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        //设置自定义view
        for (int i = 0; i < mTab.getTabCount(); i++) {
            // Assumes the adapter has one page per category, so tab i matches list.get(i).
            TabLayout.Tab tab = mTab.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(list.get(i)));
            }
        }


        // The current tab is styled here, once the custom views exist, because the listener below
        // only reacts to later selection changes.
        updateTabTextView(mTab.getTabAt(mTab.getSelectedTabPosition()), true);
//更新TextView选中状态
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * 更新TAB TEXTVIEW的选中和未选中状态
     */
    private void updateTabTextView(TabLayout.Tab tab,boolean ischecked) {
        // Needs a custom view containing tab_item_textview and lineView; a tab without one would
        // fail here. The tab's own text is copied onto the custom label, and the underline is
        // shown only for the selected tab.
        if (ischecked) {
            TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
            tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabTextView.setTextColor(Color.WHITE);
            tabTextView.setText(tab.getText());// 将tab的文本消息设置到自定义部件上
            tab.getCustomView().findViewById(R.id.lineView).setVisibility(View.VISIBLE);
        } else {
            TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
            tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_light_black));
            tabTextView.setText(tab.getText());
            tab.getCustomView().findViewById(R.id.lineView).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 自定义获取tab view
     */
    private View getTabView(PostCategory category) {
        // Inflated with no parent, so layout parameters on the layout's root are not applied until
        // TabLayout attaches the view.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        TextView textView = (TextView) view.findViewById(R.id.tab_item_textview);
        textView.setText(category.getName());
        return view;
    }

    @Override
    protected VideoPresenter createPresenter() {
        return new VideoPresenter(this);
    }
}
