/*
 * Receives ChannePresenter's results: the save reply from save_category and the stored channel
 * selection from selectData.
 */
package com.selronix.vttv2.api.presenter.article;

import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.SelectCategoryResponse;

public interface IChannelView {

    /**
     * 用户保存数据成功或异常
     * @param resp
     */
    void onSaveSuccess(BaseResponse resp);

    /**
     * 获取用户数据或者异常
     * @param resp
     */
    void onDataSuccess(SelectCategoryResponse resp);
}
