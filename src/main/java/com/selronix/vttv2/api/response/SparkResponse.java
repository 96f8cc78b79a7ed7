package com.selronix.vttv2.api.response;

import com.selronix.vttv2.api.remote.model.SparkData;

import java.util.List;

/**
 * Response with an int msgNum and a list of SparkData, data, held in a package-private field.
 */
public class SparkResponse extends BaseResponse {



    /**
     * Primitive, so it reads 0 when unset.
     */
    private int msgNum; //消息数


    List<SparkData> data;


    public List<SparkData> getData() {
        return data;
    }

    public void setData(List<SparkData> data) {
        this.data = data;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }
}
