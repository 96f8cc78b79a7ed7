/*
 * Loads the member screen's data with independent requests to several APIs: app menu, message
 * count, collection count, user profit and bind info, plus a portrait change. Each get method
 * reports to one view callback, and the methods can be called in any order. alterPortrait sends
 * the new URL but, unlike UserInfoPresenter's version, reports nothing to the view.
 */
package com.selronix.vttv2.api.presenter.member;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.request.AlterPortraitRequest;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.GetAppMenuResponse;
import com.selronix.vttv2.api.response.UserBindInfoResponse;
import com.selronix.vttv2.api.response.UsersProfitResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class MemberPresenter extends BasePresenter<IMemberView> {
    public MemberPresenter(IMemberView view){
        super(view);
    }

    public void getMenus(){
        addSubscription(ApiFactory.getAppConfigAPI().getAppmenu(), new BaseCallback<GetAppMenuResponse>() {
            @Override
            public void onNext(GetAppMenuResponse getAppMenuResponse) {
                mView.onGetMenuSuccess(getAppMenuResponse);
            }
        });
    }

    public void getMsgNum(){
        addSubscription(ApiFactory.getMessageAPI().num(), new BaseCallback<Integer>() {
            @Override
            public void onNext(Integer integer) {
                // The Integer is unboxed to int when it is passed to onGetMsgNum, and the same
                // happens for the collection count below.
                mView.onGetMsgNum(integer);
            }
        });
    }

    public void getCollectionNum(){
        addSubscription(ApiFactory.getCollectionAPI().num(), new BaseCallback<Integer>() {
            @Override
            public void onNext(Integer integer) {
                mView.onGetCollectionNum(integer);
            }
        });
    }

    public void alterPortrait(String url) {
        // The URL is wrapped in an AlterPortraitRequest body rather than sent as a plain
        // parameter.
        AlterPortraitRequest request = new AlterPortraitRequest();
        request.setPortrait(url);
        addSubscription(ApiFactory.getUserAPI().alterPortrait(request), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
            }
        });
    }

    /**
     * Fetches profit data from the users-profit API and forwards it unchanged to
     * onGetUserProofitSuccess.
     */
    public void getUerProfit() {
        addSubscription(ApiFactory.getUsersProfitAPI().getUsersProfit(), new BaseCallback<UsersProfitResponse>() {
            @Override
            public void onNext(UsersProfitResponse usersProfitResponse) {
                mView.onGetUserProofitSuccess(usersProfitResponse);
            }
        });
    }

    /**
     * Makes the same binds request as UserInfoPresenter and WxLoginPresenter, reported here
     * through onGetBindInfo.
     */
    public void getBindInfo(){
        addSubscription(ApiFactory.getUserAPI().binds(), new BaseCallback<UserBindInfoResponse>() {
            @Override
            public void onNext(UserBindInfoResponse userBindInfoResponse) {
                mView.onGetBindInfo(userBindInfoResponse);
            }
        });
    }
}
