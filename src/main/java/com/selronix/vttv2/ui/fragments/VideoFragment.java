/*
 * Shows video categories as tabs over a ViewPager with one page per category. setupViews asks the
 * presenter for categories, and the presenter answers through showCategory. showCategory builds
 * the pager adapter, links the tabs to it and gives each tab a custom title view. A selection
 * listener then keeps the bold, underlined style on the selected tab only. showCategory uses mTab
 * and mViewPager directly, so it must run after the views are bound.
 */
package com.selronix.vttv2.ui.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.IVideoView;
import com.selronix.vttv2.api.presenter.VideoPresenter;
import com.selronix.vttv2.api.remote.model.PostCategory;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.ui.adapter.VideoCategoryAdapter;

import java.util.List;

public class VideoFragment extends BaseMvpFragment<VideoPresenter> implements IVideoView {


    @BindView(R.id.tl_video_category)
    TabLayout mTab;
    @BindView(R.id.vp_video)
    ViewPager mViewPager;


    public static VideoFragment newInstance() {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected VideoPresenter createPresenter() {
        return new VideoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        // Loading starts here; the categories arrive later through showCategory.
        presenter.getCategory();
    }


    @Override
    public void showCategory(List<PostCategory> categories) {
        // A null or empty result leaves the fragment with no tabs and no pager adapter.
        if (categories == null || categories.isEmpty()) {
            return;
        }
        for (PostCategory category : categories) {
            TabLayout.Tab tab = mTab.newTab().setText(category.getName());
            mTab.addTab(tab);
        }

        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        mViewPager.setAdapter(new VideoCategoryAdapter(getChildFragmentManager(), categories));
        // setupWithViewPager rebuilds the tab list from the adapter, so the custom views below
        // must be attached after this call.
        mTab.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);

        // Tabs and categories are paired by index: tab i gets the title view for
        // categories.get(i).
        for (int i = 0; i < mTab.getTabCount(); i++) {
            TabLayout.Tab tab = mTab.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(categories.get(i)));
            }
        }
        // 页面刚显示的时候默认第一项被选中
        updateTabTextView(mTab.getTabAt(mTab.getSelectedTabPosition()), true);
        // Registering the listener here means it never fires for the first tab's initial
        // selection, which is why the line above styles that tab by hand.
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            // A reselected tab already has the selected style, so nothing changes.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    /**
     * 只有选中状态的tab文字粗体并显示下划线
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        // Needs a non-null custom view, which only showCategory's loop provides. Both branches
        // copy tab.getText() into the TextView, replacing the category name that getTabView put
        // there.
        if (isSelect) {
            TextView textView = tab.getCustomView().findViewById(R.id.tab_item_textview);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(ContextCompat.getColor(_mActivity, R.color.text_color_black));
            textView.setText(tab.getText());
            tab.getCustomView().findViewById(R.id.lineView).setVisibility(View.VISIBLE);
        } else {
            TextView textView = tab.getCustomView().findViewById(R.id.tab_item_textview);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextColor(ContextCompat.getColor(_mActivity, R.color.text_color_light_black));
            textView.setText(tab.getText());
            tab.getCustomView().findViewById(R.id.lineView).setVisibility(View.INVISIBLE);
        }
    }

    private View getTabView(PostCategory category) {
        // Inflated with no parent, so the root's layout attributes take effect only once TabLayout
        // adds the view.
        View v = LayoutInflater.from(_mActivity).inflate(R.layout.tab_item, null);
        TextView tv = (TextView) v.findViewById(R.id.tab_item_textview);
        tv.setText(category.getName());
        return v;
    }
}
