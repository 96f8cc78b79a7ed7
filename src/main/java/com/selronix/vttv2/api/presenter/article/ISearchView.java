/*
 * Search screen callbacks: a list of hot topic names, and the posts matching a search.
 */
package com.selronix.vttv2.api.presenter.article;

import com.selronix.vttv2.api.remote.model.PostList;
import com.selronix.vttv2.api.remote.model.PostTopicName;

import java.util.List;

public interface ISearchView {
    void onGetHotSuccess(List<PostTopicName> resp);

    void onSearchSuccess(PostList resp);
}
