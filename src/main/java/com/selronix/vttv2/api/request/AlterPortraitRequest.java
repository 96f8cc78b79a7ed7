package com.selronix.vttv2.api.request;

/**
 * Request body carrying a new portrait URL.
 */
public class AlterPortraitRequest {

    /**
     * Holds the URL as given; nothing here checks its form.
     */
    private String portrait;

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
