package com.selronix.vttv2.api.response;

/**
 * Response with three String contact fields, qqGroup, qqGroupKey and qq, each with a getter and
 * setter.
 */
public class ContactusResponse extends BaseResponse {

    /**
     * All three share one declaration and start null, and nothing here validates their format.
     */
    private String qqGroup,qqGroupKey,qq;

    public String getQqGroup() {
        return qqGroup;
    }

    public void setQqGroup(String qqGroup) {
        this.qqGroup = qqGroup;
    }

    public String getQqGroupKey() {
        return qqGroupKey;
    }

    public void setQqGroupKey(String qqGroupKey) {
        this.qqGroupKey = qqGroupKey;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

}
