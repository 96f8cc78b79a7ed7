package com.selronix.vttv2.utils;

/**
 * Icons and texts of the home floating writing menu; each call gives the next entry, in the order
 * of the menu's click indexes.
 */
public class FloatingUtil {

    private static final int[] IMAGES = {
            android.R.drawable.ic_menu_edit,
            android.R.drawable.ic_menu_gallery,
            android.R.drawable.ic_menu_agenda,
            android.R.drawable.ic_menu_camera,
            android.R.drawable.ic_menu_share
    };
    private static final String[] TEXTS = {"发文章", "发图集", "我的发布", "发视频", "转链接"};

    /**
     * Image and text have separate counters, so one menu entry gets a matching icon and text only
     * while every entry takes exactly one of each, in the same order.
     */
    private static int imageIndex = 0;
    private static int textIndex = 0;

    public static int getImageResource() {
        return IMAGES[imageIndex++ % IMAGES.length];
    }

    public static String getext() {
        return TEXTS[textIndex++ % TEXTS.length];
    }
}
