package com.selronix.vttv2.api.request;

/**
 * Base of request bodies.
 */
public class BaseRequest {
}
