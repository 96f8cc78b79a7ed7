/*
 * Adds one list of favourite posts to the response envelope; the list is null until set, so
 * callers should check it before iterating.
 */
package com.selronix.vttv2.api.response;

import com.selronix.vttv2.api.remote.model.PostCollection;
import java.util.List;

/**
 * One page of favourites.
 */
public class CollectionListResp extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<PostCollection> list;

    public List<PostCollection> getList() {
        return list;
    }

    public void setList(List<PostCollection> list) {
        this.list = list;
    }
}
