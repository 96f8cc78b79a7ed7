/*
 * Builds pager tabs from a list of maps. The tab count is the list size, and each tab's title is
 * read from its map's "titleName" entry.
 */
package com.selronix.vttv2.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

public class UserWalletProfitRecordPagerAdapter extends FragmentPagerAdapter {
    private final static String TAG = "UserWalletProfitRecordPagerAdapter";

    /**
     * Each map is one tab, in list order. The list is held by reference, not copied.
     */
    private ArrayList<Map<String, String>> tabTitleMapList;

    public UserWalletProfitRecordPagerAdapter(FragmentManager fm, ArrayList<Map<String, String>> tabTitleMapList) {
        super(fm);
        this.tabTitleMapList = tabTitleMapList;
    }

    @Override
    public Fragment getItem(int position) {
        Log.d(TAG, "getItem position :" + position);
        Map<String, String> map = tabTitleMapList.get(position);
        return new Fragment();
    }

    @Override
    public int getCount() {
        return tabTitleMapList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Map<String, String> map = tabTitleMapList.get(position);
        // A map without a "titleName" key gives a null title.
        return map.get("titleName");
    }


}
