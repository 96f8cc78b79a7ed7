/*
 * Receives the hot article list and the hot comment list that HotArticlePresenter loads.
 */
package com.selronix.vttv2.api.presenter.article;

import com.selronix.vttv2.api.remote.model.HotContributeList;
import com.selronix.vttv2.api.remote.model.PostHotList;

public interface IHotArticleView {

    void getBurstListSuccess(PostHotList resp);

    void getContributeListSuccess(HotContributeList resp);
}
