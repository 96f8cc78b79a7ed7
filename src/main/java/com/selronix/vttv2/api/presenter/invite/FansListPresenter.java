/*
 * Requests one page of the fan list through the invite API and passes each response to the view's
 * onGetFansListSuccess. Only the success path is overridden, so failures go to BaseCallback's own
 * handling.
 */
package com.selronix.vttv2.api.presenter.invite;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.FansListResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class FansListPresenter extends BasePresenter<IFansListView>{
    public FansListPresenter(IFansListView view) {
        super(view);
    }

    public void getFansList(int page){
        addSubscription(ApiFactory.getInviteAPI().fansList(page), new BaseCallback<FansListResponse>() {
            @Override
            public void onNext(FansListResponse fansListResponse) {
                mView.onGetFansListSuccess(fansListResponse);
            }
        });
    }
}
