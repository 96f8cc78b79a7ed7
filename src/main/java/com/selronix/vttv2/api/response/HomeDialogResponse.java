/*
 * Adds an image and a link to the envelope; the two strings are stored independently, so either
 * may be null while the other is set.
 */
package com.selronix.vttv2.api.response;

/**
 * Home page pop-up (image and link).
 */
public class HomeDialogResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
