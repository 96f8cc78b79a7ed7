/*
 * Stores one access token and one refresh token in two fields, each reachable through two setter
 * spellings.
 */
package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;

/**
 * OAuth token pair returned by the refresh call; reads both camelCase and snake_case keys.
 */
public class Token implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * Writes the same field as setAccessToken, so whichever of the two setters runs last decides
     * the stored value; there is no matching snake_case getter.
     */
    public void setAccess_token(String access_token) {
        this.accessToken = access_token;
    }

    /**
     * Same rule as setAccess_token: it shares the refreshToken field with setRefreshToken, and the
     * last call wins.
     */
    public void setRefresh_token(String refresh_token) {
        this.refreshToken = refresh_token;
    }
}
