/*
 * Adds a title, description, thumbnail and link to the envelope, each stored as given with no
 * checks; a field missing from the response stays null, so share code must handle partial configs.
 */
package com.selronix.vttv2.api.response;

/**
 * Share configuration of a post.
 */
public class ShareConfigResp extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private String title;
    private String desc;
    private String thumb;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
