package com.selronix.vttv2.api.response;

/**
 * Result of a registration.
 */
public class UserRegisterResponse extends BaseResponse {

    /**
     * Declares no fields beyond the inherited envelope.
     */
    private static final long serialVersionUID = 1L;
}
