/*
 * Adds no fields beyond the envelope's return code and message.
 */
package com.selronix.vttv2.api.response;

/**
 * A shortened URL.
 */
public class ShortUrlResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
}
