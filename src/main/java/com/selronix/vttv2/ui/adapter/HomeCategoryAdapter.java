/*
 * Pages one ArticleListFragment per PostCategory, using each category's name as its tab title.
 */
package com.selronix.vttv2.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.selronix.vttv2.api.remote.model.PostCategory;
import com.selronix.vttv2.ui.fragments.article.ArticleListFragment;

import java.util.List;

public class HomeCategoryAdapter extends FragmentPagerAdapter {

    private List<PostCategory> mCategoryTabs;

    public HomeCategoryAdapter(FragmentManager fm, List<PostCategory> categoryTabs) {
        super(fm);
        mCategoryTabs = categoryTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment from the category id and name. FragmentPagerAdapter reuses a
        // fragment its manager already holds for a position, so this runs only when none exists.
        PostCategory tab = mCategoryTabs.get(position);
        return ArticleListFragment.newInstance(tab.getId(), tab.getName());
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so a caller that changes it must notify the adapter for
        // the page count to follow.
        return mCategoryTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mCategoryTabs.get(position).getName();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // A NullPointerException from the base finishUpdate is caught and dropped; any other
        // exception still propagates.
        try{
            super.finishUpdate(container);
        }catch (NullPointerException nullPointerException){
        }

    }
}
