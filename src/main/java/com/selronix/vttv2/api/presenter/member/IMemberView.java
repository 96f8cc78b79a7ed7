/*
 * Receives member screen data from MemberPresenter: menu config, bind info, collection and message
 * counts, and user profit. The counts arrive as Integer values from the APIs and are unboxed to
 * int for these methods.
 */
package com.selronix.vttv2.api.presenter.member;

import com.selronix.vttv2.api.response.GetAppMenuResponse;
import com.selronix.vttv2.api.response.UserBindInfoResponse;
import com.selronix.vttv2.api.response.UsersProfitResponse;

public interface IMemberView {
    void onGetMenuSuccess(GetAppMenuResponse getAppMenuResponse);

    void onGetBindInfo(UserBindInfoResponse response);

    void onGetCollectionNum(int count);

    void onGetMsgNum(int count);

    void onGetUserProofitSuccess(UsersProfitResponse response);
}
