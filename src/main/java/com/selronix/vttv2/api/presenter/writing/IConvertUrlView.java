/*
 * Receives ConvertUrlPresenter's successful list and submit results; deletions have no callback
 * here.
 */
package com.selronix.vttv2.api.presenter.writing;

import com.selronix.vttv2.api.response.PostUrlConvertListResponse;
import com.selronix.vttv2.api.response.PostUrlConvertResponse;

public interface IConvertUrlView {

    void getListSuccess(PostUrlConvertListResponse response);

    void submitSuccess(PostUrlConvertResponse response);
}
