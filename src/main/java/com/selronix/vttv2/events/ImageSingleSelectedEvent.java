/*
 * Event carrying one selected ImageItem plus a tagger string, both read through getters.
 */
package com.selronix.vttv2.events;

import com.selronix.vttv2.bean.ImageItem;

public class ImageSingleSelectedEvent {

    /**
     * The constructor always overwrites this empty default, so tagger is null whenever null is
     * passed in.
     */
    private String tagger = "";
    private ImageItem imageItem;

    public ImageSingleSelectedEvent(ImageItem imageItem, String tagger) {
        this.imageItem = imageItem;
        this.tagger = tagger;
    }

    public ImageItem getImageItem() {
        return imageItem;
    }

    public String getTagger() {
        return tagger;
    }
}
