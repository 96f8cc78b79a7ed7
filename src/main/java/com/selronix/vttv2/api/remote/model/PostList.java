/*
 * One page of Post items plus a more flag that is false unless set; both are stored and returned
 * as they are, with no copying.
 */
package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of posts.
 */
public class PostList implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Post> list;
    private boolean more;

    public List<Post> getList() {
        return list;
    }

    public void setList(List<Post> list) {
        this.list = list;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
