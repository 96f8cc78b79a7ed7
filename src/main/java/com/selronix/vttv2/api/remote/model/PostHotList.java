/*
 * Serializable holder for one page of PostHot items; the list is returned as stored and is null
 * until set.
 */
package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of hot posts.
 */
public class PostHotList implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<PostHot> list;

    public List<PostHot> getList() {
        return list;
    }

    public void setList(List<PostHot> list) {
        this.list = list;
    }
}
