/*
 * Event carrying a list of PostCategory objects in a public field, held by reference.
 */
package com.selronix.vttv2.events;

import com.selronix.vttv2.api.remote.model.PostCategory;

import java.util.List;

public class PostCategoryChangeEvent {
    public List<PostCategory> list;

    public PostCategoryChangeEvent(List<PostCategory> list) {
        this.list = list;
    }
}
