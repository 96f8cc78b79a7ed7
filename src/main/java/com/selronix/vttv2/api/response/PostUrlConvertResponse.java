package com.selronix.vttv2.api.response;

/**
 * Empty BaseResponse subclass whose only role is to give this call its own type.
 */
public class PostUrlConvertResponse extends BaseResponse {

}
