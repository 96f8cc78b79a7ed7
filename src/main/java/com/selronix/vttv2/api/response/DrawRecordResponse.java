/*
 * Adds two independent lists to the envelope, plain marquee strings in lamp and structured log
 * lines in list; either is null when absent.
 */
package com.selronix.vttv2.api.response;

import java.util.List;

/**
 * Lottery logs and marquee lines.
 */
public class DrawRecordResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<String> lamp;
    private List<DrawRecord> list;

    public List<String> getLamp() {
        return lamp;
    }

    public void setLamp(List<String> lamp) {
        this.lamp = lamp;
    }

    public List<DrawRecord> getList() {
        return list;
    }

    public void setList(List<DrawRecord> list) {
        this.list = list;
    }
}
