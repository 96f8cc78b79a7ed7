/*
 * Shows two pages in a ViewPager, each one a fragment, with a TabLayout above it whose tabs and
 * titles come from the adapter. setupViews builds the adapter from the support fragment manager,
 * links the tabs and opens the first page.
 */
package com.selronix.vttv2.ui.activity.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.selronix.vttv2.R;
import com.selronix.vttv2.base.BaseActivity;
import com.selronix.vttv2.ui.fragments.article.HotContributeFragment;
import com.selronix.vttv2.ui.fragments.article.HotPostFragment;

public class HotArticleActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vp_home)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    TabLayout mTab;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, HotArticleActivity.class));
    }

    // 设置标题栏和两个标签页
    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // An empty title is passed; the tabs carry the labels.
        initToolbar(toolbar, "");
        mViewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        // setupWithViewPager builds one tab per page and reads each title from getPageTitle.
        mTab.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_article;
    }


    /**
     * names fixes both the page count and the titles; getItem returns the first fragment for
     * position 0 and the second for any other position. FragmentPagerAdapter calls getItem only
     * when a page's fragment does not exist yet.
     */
    public class TabAdapter extends FragmentPagerAdapter {
        private String[] names;

        public TabAdapter(FragmentManager fm) {
            super(fm);
            names = new String[]{"躿红分享", "热门投稿"};
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return HotPostFragment.newInstance();
            }
            return HotContributeFragment.newInstance();
        }

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return names[position];
        }
    }
}
