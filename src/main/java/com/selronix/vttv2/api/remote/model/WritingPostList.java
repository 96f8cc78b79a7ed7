/*
 * Wraps one page of the user's writings as a single list, which stays null until setList is
 * called.
 */
package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's own writings.
 */
public class WritingPostList implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<WritingPost> list;

    public List<WritingPost> getList() {
        return list;
    }

    public void setList(List<WritingPost> list) {
        this.list = list;
    }
}
