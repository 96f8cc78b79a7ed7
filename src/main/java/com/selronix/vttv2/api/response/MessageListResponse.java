/*
 * Adds one page of messages, as a single list, to the response envelope; the list is null until
 * set.
 */
package com.selronix.vttv2.api.response;

import com.selronix.vttv2.api.remote.model.Message;
import java.util.List;

/**
 * One page of messages.
 */
public class MessageListResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<Message> list;

    public List<Message> getList() {
        return list;
    }

    public void setList(List<Message> list) {
        this.list = list;
    }
}
