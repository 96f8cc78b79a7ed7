/*
 * Event carrying one list position as an int; nothing here checks its range.
 */
package com.selronix.vttv2.events;

public class ArticleRefreshEvent {

    public int position;

    public ArticleRefreshEvent(int position) {
        this.position = position;
    }
}
