/*
 * Extends Post with two extra values: money_count as a string and share_count as a boxed Long.
 */
package com.selronix.vttv2.api.remote.model;

public class PostHot extends Post {
    /**
     * Both fields are public as well as having accessors, so code can change them without going
     * through the setters.
     */
    public String money_count;
    //分享数
    public Long share_count;

    public Long getShare_count() {
        return share_count;
    }

    public void setShare_count(Long share_count) {
        this.share_count = share_count;
    }

    public String getMoney_count() {
        return money_count;
    }

    public void setMoney_count(String money_count) {
        this.money_count = money_count;
    }
}
