/*
 * Receives one page of the user's writing list from MyWritingPresenter.
 */
package com.selronix.vttv2.api.presenter.writing;

import com.selronix.vttv2.api.remote.model.WritingPostList;

public interface IMyWritingView {
    void onGetListSuccess(WritingPostList response);

}
