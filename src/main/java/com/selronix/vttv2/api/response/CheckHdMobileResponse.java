package com.selronix.vttv2.api.response;

/**
 * Result of a mobile number check.
 */
public class CheckHdMobileResponse extends BaseResponse {

    /**
     * Declares no fields of its own; only the inherited envelope is carried.
     */
    private static final long serialVersionUID = 1L;
}
