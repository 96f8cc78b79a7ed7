/*
 * Adds a page of profit records and a separate list of marquee strings to the envelope.
 */
package com.selronix.vttv2.api.response;

import java.util.List;

/**
 * One page of profit records plus marquee lines.
 */
public class ProfitDetailListResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<ProfitDetailResponse> list;
    /**
     * Independent of list; either one may be null or empty while the other holds entries.
     */
    private List<String> marqueeList;

    public List<ProfitDetailResponse> getList() {
        return list;
    }

    public void setList(List<ProfitDetailResponse> list) {
        this.list = list;
    }

    public List<String> getMarqueeList() {
        return marqueeList;
    }

    public void setMarqueeList(List<String> marqueeList) {
        this.marqueeList = marqueeList;
    }
}
