/*
 * Adds a return code and message to the shared result type and bases success on the code alone.
 */
package com.selronix.vttv2.api.response;

import com.selronix.vttv2.base.BaseResult;

/**
 * Response envelope; success means rtnCode "00000".
 */
public class BaseResponse extends BaseResult {

    private static final long serialVersionUID = 1L;

    private String rtnCode;
    private String rtnMsg;

    public String getRtnCode() {
        return rtnCode;
    }

    public void setRtnCode(String rtnCode) {
        this.rtnCode = rtnCode;
    }

    public String getRtnMsg() {
        return rtnMsg;
    }

    public void setRtnMsg(String rtnMsg) {
        this.rtnMsg = rtnMsg;
    }

    @Override
    public boolean isSuccess() {
        // Comparing from the literal side keeps a null rtnCode from throwing and yields false; any
        // other code, such as "0", also reads as failure.
        return "00000".equals(rtnCode);
    }
}
