/*
 * Event carrying a single picture URL string, set once at construction.
 */
package com.selronix.vttv2.events;

public class AlterPicEvent {
    public String picUrl;

    public AlterPicEvent(String picUrl) {
        this.picUrl = picUrl;
    }
}
