package com.selronix.vttv2.api.response;

import com.selronix.vttv2.api.remote.model.UserBindWechatEntity;

/**
 * Response grouping a UserInfo, a UserBindWechatEntity and a UsersProfitResponse, each stored and
 * returned by reference.
 */
public class UserBindInfoResponse extends BaseResponse {
    private UserInfo userInfo;
    private UserBindWechatEntity bindWechat;
    /**
     * Package-private, unlike its two neighbours, so code in the same package can set it without
     * setUserProfit; its type nests another BaseResponse inside this one.
     */
    UsersProfitResponse userProfit;

    public UserBindWechatEntity getBindWechat() {
        return bindWechat;
    }

    public void setBindWechat(UserBindWechatEntity bindWechat) {
        this.bindWechat = bindWechat;
    }



    public UsersProfitResponse getUserProfit() {
        return userProfit;
    }

    public void setUserProfit(UsersProfitResponse userProfit) {
        this.userProfit = userProfit;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
