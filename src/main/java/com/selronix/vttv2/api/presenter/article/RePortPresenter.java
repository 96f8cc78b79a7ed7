/*
 * Report flow. getReportMess loads the report reasons as plain strings for ongetReportMess.
 * pushReport submits a report for one post, with its content and type, and passes the BaseResult
 * to onReportMess.
 */
package com.selronix.vttv2.api.presenter.article;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;
import com.selronix.vttv2.base.BaseResult;

import java.util.List;

public class RePortPresenter extends BasePresenter<IReportView> {

    public RePortPresenter(IReportView view) {
        super(view);
    }

    /**
     * 获取举报信息内容
     */
    public void getReportMess(){
        addSubscription(ApiFactory.getArticleAPI().report(), new BaseCallback<List<String>>() {
            @Override
            public void onNext(List<String> resp) {
                mView.ongetReportMess(resp);
            }
        });
    }

    /**
     * 提交举报信息
     * @param PostId
     * @param content
     */
    public void pushReport(long PostId,String content,String type){
        // PostId, content and type are sent to pushreport in that order; nothing here validates
        // them.
        addSubscription(ApiFactory.getArticleAPI().pushreport(PostId, content,type), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                mView.onReportMess(result);
            }
        });
    }


}
