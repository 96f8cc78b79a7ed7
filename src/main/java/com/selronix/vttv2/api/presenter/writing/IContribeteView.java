/*
 * Callbacks that ContributePresenter invokes with each successful response, one for each request
 * it can start.
 */
package com.selronix.vttv2.api.presenter.writing;

import com.selronix.vttv2.api.remote.model.PostCategory;
import com.selronix.vttv2.api.response.BaseResponse;

import java.util.List;

public interface IContribeteView {

    void contributeSuccess(BaseResponse baseResponse);

    void getProtrocolSuccess(BaseResponse baseResponse);

    void getCategorySuccess(List<PostCategory> response);
}
