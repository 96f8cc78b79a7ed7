/*
 * Loads video categories for IVideoView. getCategory sends the category API's videoList request
 * and passes the list to showCategory. HomePresenter.getCategoryVideo sends the same request for
 * the home view.
 */
package com.selronix.vttv2.api.presenter;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.remote.model.PostCategory;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

import java.util.List;

public class VideoPresenter extends BasePresenter<IVideoView> {

    public VideoPresenter(IVideoView view) {
        super(view);
    }

    public void getCategory(){
        addSubscription(ApiFactory.getCategoryAPI().videoList(), new BaseCallback<List<PostCategory>>() {
            @Override
            public void onNext(List<PostCategory> resp) {
                mView.showCategory(resp);
            }
        });
    }


}
