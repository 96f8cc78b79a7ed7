package com.selronix.vttv2.ui.helper;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.ShareConfigResp;

import rx.Observable;

/**
 * Share sheet for a paid ad article: the same choices as ShareHelper, with the share text and
 * link taken from the ad-article share config.
 */
public class Share_ad_articleHelper extends ShareHelper {

    public static Share_ad_articleHelper newInstance(long id, String title, String thumb, String type) {
        return withArgs(new Share_ad_articleHelper(), id, title, thumb, type);
    }

    /**
     * The platform is ignored: every platform gets the same ad-article config, fetched by this
     * sheet's postId.
     */
    @Override
    protected Observable<ShareConfigResp> requestConfig(String platform) {
        return ApiFactory.getArticleAPI().share_ad_Config(postId);
    }
}
