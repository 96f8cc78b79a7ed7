package com.selronix.vttv2.api.response;

import com.selronix.vttv2.api.remote.model.AppBannerEntity;
import com.selronix.vttv2.api.remote.model.AppMenuEntity;

import java.util.List;

/**
 * Response carrying two lists, AppMenuEntity menus and AppBannerEntity banners, each stored and
 * returned by reference with no copying.
 */
public class GetAppMenuResponse extends BaseResponse {

    /**
     * Both lists start null until their setter runs, so iterating either one needs a null check.
     */
    private List<AppMenuEntity> appMenus;
    private List<AppBannerEntity> appBanners;

    public List<AppMenuEntity> getAppMenus() {
        return appMenus;
    }

    public void setAppMenus(List<AppMenuEntity> appMenus) {
        this.appMenus = appMenus;
    }

    public List<AppBannerEntity> getAppBanners() {
        return appBanners;
    }

    public void setAppBanners(List<AppBannerEntity> appBanners) {
        this.appBanners = appBanners;
    }
}
