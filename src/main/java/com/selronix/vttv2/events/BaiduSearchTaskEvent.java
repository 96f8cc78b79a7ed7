/*
 * Event bundling a set of URLs, a scroll amount with the webview height, start and end times, and
 * whether the bottom was reached. All fields but tag are public and set in the constructor.
 */
package com.selronix.vttv2.events;

import java.util.Set;

public class BaiduSearchTaskEvent {

    /**
     * The constructor does not set tag, so it stays null until setTag is called.
     */
    private String tag;
    public Set<String> urls;

    public float scroll;
    public float webviewHeight;

    public long startTime;
    public long endTime;
    public boolean scrollToBottom;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public BaiduSearchTaskEvent(Set<String> urls, float scroll, float webviewHeight, long startTime, long endTime, boolean scrollToBottom) {
        this.urls = urls;
        this.scroll = scroll;
        this.webviewHeight = webviewHeight;
        this.startTime = startTime;
        this.endTime = endTime;
        this.scrollToBottom = scrollToBottom;
    }
}
