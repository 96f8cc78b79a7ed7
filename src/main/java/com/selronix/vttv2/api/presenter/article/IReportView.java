/*
 * Receives report reasons and the submit result from RePortPresenter.
 */
package com.selronix.vttv2.api.presenter.article;

import com.selronix.vttv2.base.BaseResult;

import java.util.List;

public interface IReportView {
    void ongetReportMess(List<String> resp);

    void onReportMess(BaseResult resp);
}
