/*
 * Receives the video category list that VideoPresenter.getCategory loads.
 */
package com.selronix.vttv2.api.presenter;

import com.selronix.vttv2.api.remote.model.PostCategory;

import java.util.List;

public interface IVideoView {
    void showCategory(List<PostCategory> resp);
}
