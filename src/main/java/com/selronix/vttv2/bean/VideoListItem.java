/*
 * Pairs a Post with the row type a multi-type list adapter reads through getItemType; both are set
 * once by the constructor, with no setters.
 */
package com.selronix.vttv2.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selronix.vttv2.api.remote.model.Post;

/**
 * A row of the video list.
 */
public class VideoListItem implements MultiItemEntity {

    private int itemType;
    private Post post;

    public VideoListItem(int itemType, Post post) {
        this.itemType = itemType;
        this.post = post;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Post getPost() {
        return post;
    }
}
