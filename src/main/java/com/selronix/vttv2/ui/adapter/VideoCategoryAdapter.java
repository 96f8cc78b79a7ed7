/*
 * Pages videos by category. Each tab is a PostCategory, whose name is the tab title and whose id
 * is passed to the VideoListFragment that fills the page.
 */
package com.selronix.vttv2.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.selronix.vttv2.api.remote.model.PostCategory;
import com.selronix.vttv2.ui.fragments.article.VideoListFragment;

import java.util.List;

public class VideoCategoryAdapter extends FragmentPagerAdapter {

    /**
     * Tab order and count come straight from this list, which is held by reference and not copied.
     */
    private List<PostCategory> mCategoryTabs;

    public VideoCategoryAdapter(FragmentManager fm, List<PostCategory> tabList) {
        super(fm);

        mCategoryTabs = tabList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no stored fragment for the position, so
        // the category id is fixed once a page exists.
        return VideoListFragment.newInstance(mCategoryTabs.get(position).getId());
    }

    @Override
    public int getCount() {
        return mCategoryTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mCategoryTabs.get(position).getName();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            // An NPE from FragmentPagerAdapter#finishUpdate is ignored.
        }
    }
}
