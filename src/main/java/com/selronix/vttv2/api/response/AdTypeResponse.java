package com.selronix.vttv2.api.response;

/**
 * Ad type for the task video.
 */
public class AdTypeResponse extends BaseResponse {

    /**
     * Declares no fields of its own; only the inherited envelope is carried.
     */
    private static final long serialVersionUID = 1L;
}
