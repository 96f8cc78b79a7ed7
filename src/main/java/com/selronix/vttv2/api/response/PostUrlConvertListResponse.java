/*
 * Adds one page of URL-convert jobs, each a PostUrlConvert, to the response envelope; the list is
 * null until set.
 */
package com.selronix.vttv2.api.response;

import com.selronix.vttv2.api.remote.model.PostUrlConvert;
import java.util.List;

/**
 * One page of URL-convert jobs.
 */
public class PostUrlConvertListResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<PostUrlConvert> list;

    public List<PostUrlConvert> getList() {
        return list;
    }

    public void setList(List<PostUrlConvert> list) {
        this.list = list;
    }
}
