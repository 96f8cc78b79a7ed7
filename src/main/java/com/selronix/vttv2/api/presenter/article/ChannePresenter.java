/*
 * Saves and loads the user's home channel selection. save_category sends the whole category list
 * and reports to onSaveSuccess; selectData fetches the stored selection and reports to
 * onDataSuccess. The two calls are independent, so this class does not order a selectData after an
 * earlier save.
 */
package com.selronix.vttv2.api.presenter.article;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.remote.model.PostCategory;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.SelectCategoryResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

import java.util.List;

/**
 * 频道
 */
public class ChannePresenter extends BasePresenter<IChannelView> {

    public ChannePresenter(IChannelView view) {
        super(view);
    }

    /**
     * 保存用户首页频道
     * @param category
     */
    public void save_category(List<PostCategory> category){
        // The list is sent exactly as given; nothing here checks whether it is empty or its size.
        addSubscription(ApiFactory.getCategoryAPI().save_category(category), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse resp) {
                mView.onSaveSuccess(resp);
            }
        });
    }

    /**
     * 获取用户频道
     */
    public void selectData(){
        addSubscription(ApiFactory.getCategoryAPI().select_category(), new BaseCallback<SelectCategoryResponse>() {
            @Override
            public void onNext(SelectCategoryResponse resp) {
                mView.onDataSuccess(resp);
            }
        });
    }


}
