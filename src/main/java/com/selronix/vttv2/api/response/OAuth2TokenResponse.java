/*
 * Adds an access token, a refresh token and the logged-in user to the envelope; userDetails is
 * null when absent.
 */
package com.selronix.vttv2.api.response;

/**
 * Login result: tokens and the user.
 */
public class OAuth2TokenResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    /**
     * Snake_case names give snake_case getters and setters; unlike Token, no camelCase setter
     * writes these fields.
     */
    private String access_token;
    private String refresh_token;
    private UserInfo userDetails;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public UserInfo getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(UserInfo userDetails) {
        this.userDetails = userDetails;
    }
}
