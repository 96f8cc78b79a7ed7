/*
 * Adds a single image string to the response envelope, null until set.
 */
package com.selronix.vttv2.api.response;

/**
 * Income picture to show off.
 */
public class FlauntResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
