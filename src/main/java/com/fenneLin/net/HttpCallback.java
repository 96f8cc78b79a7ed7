package com.fenneLin.net;

/**
 * Receives the result of an HttpRequest.
 */
public interface HttpCallback {
}
