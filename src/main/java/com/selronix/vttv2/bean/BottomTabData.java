/*
 * Supplies the bottom tab bar. Three parallel static arrays give each tab's icon, selected icon
 * and title by index, getFragments builds one fragment per tab in the same order, and getTabView
 * inflates the view for one position.
 */
package com.selronix.vttv2.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selronix.vttv2.R;
import com.selronix.vttv2.ui.fragments.HomeFragment;
import com.selronix.vttv2.ui.fragments.invite.InviteMainFragment;
import com.selronix.vttv2.ui.fragments.member.MemberFragment;
import com.selronix.vttv2.ui.fragments.task.TaskMainFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class BottomTabData {

    /**
     * These arrays and the fragment array are matched by index, so index 1 is the 任务 tab with the
     * search icons; reordering one array without the others mismatches the tabs.
     */
    public static final int[] mTabRes = new int[]{R.drawable.icon_tab_home, R.drawable.icon_tab_search, R.drawable.chat_tab_icon_unselected, R.drawable.icon_tab_user};
    public static final int[] mTabResPressed = new int[]{R.drawable.icon_tab_home_selected, R.drawable.icon_tab_search_selected, R.drawable.chat_tab_icon_selected, R.drawable.icon_tab_user_selected};
    public static final String[] mTabTitle = new String[]{"首页", "任务", "好友", "我的"};

    /**
     * Each call creates new fragment instances, so two calls give two distinct sets.
     */
    public static SupportFragment[] getFragments() {
        SupportFragment[] fragments = new SupportFragment[]{
                HomeFragment.newInstance(),
                TaskMainFragment.newInstance(),
                InviteMainFragment.newInstance(),
                MemberFragment.newInstance()
        };

        return fragments;
    }

    /**
     * position must be 0 to 3, or the array reads throw ArrayIndexOutOfBoundsException. Only the
     * unselected icon is set in this method.
     */
    public static View getTabView(Context context, int position) {
        // Inflated with a null parent, so the root's layout params from XML are not applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_tab_content, null);
        ImageView tabImg = (ImageView) view.findViewById(R.id.tab_content_img);
        tabImg.setImageResource(mTabRes[position]);

        TextView tabText = (TextView) view.findViewById(R.id.tab_content_text);
        tabText.setText(mTabTitle[position]);

        return view;
    }

}
