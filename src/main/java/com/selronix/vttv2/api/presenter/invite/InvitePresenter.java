/*
 * Loads invite screen data through the invite API. getInitData fetches the invite summary and
 * getFansList fetches one page of fans, and each sends its success to its own view method.
 */
package com.selronix.vttv2.api.presenter.invite;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.FansListResponse;
import com.selronix.vttv2.api.response.InviteResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class InvitePresenter extends BasePresenter<IInviteView> {
    public InvitePresenter(IInviteView view){
        super(view);
    }

    public void getInitData(){
        addSubscription(ApiFactory.getInviteAPI().inviteData(), new BaseCallback<InviteResponse>() {
            @Override
            public void onNext(InviteResponse inviteResponse) {
                mView.showDataResult(inviteResponse);
            }
        });
    }

    /**
     * Calls the same fansList endpoint as FansListPresenter but reports through showFansList, and
     * passes the page number to the API unchanged.
     */
    public void getFansList(int page){
        addSubscription(ApiFactory.getInviteAPI().fansList(page), new BaseCallback<FansListResponse>() {
            @Override
            public void onNext(FansListResponse fansListResponse) {
                mView.showFansList(fansListResponse);
            }
        });
    }
}
