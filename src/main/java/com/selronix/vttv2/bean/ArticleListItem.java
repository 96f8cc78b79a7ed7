/*
 * Wraps one row of a multi-type list. getItemType returns the type code given at construction,
 * which a multi-item adapter reads to choose the row's view, while post and ttAd carry the row's
 * data.
 */
package com.selronix.vttv2.bean;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selronix.vttv2.api.remote.model.Post;

public class ArticleListItem implements MultiItemEntity {

    public static final int TEXT = 1;
    public static final int TEXT_IMG = 2;
    public static final int THREE_IMG = 3;
    public static final int IMG = 4;
    public static final int VIDEO = 5;
    public static final int FRAGMENT = 6;
    public static final int AD = 7;
    public static final int TEXT_AD = 8;
    /**
     * At 80 this code does not follow 1 to 8; type codes only need to be distinct from each other.
     */
    public static final int FEED_TT_AD = 80;

    private int itemType;

    private Post post;

    private TTFeedAd ttAd;

    /**
     * ttAd stays null with this constructor.
     */
    public ArticleListItem(int itemType, Post post) {
        this.itemType = itemType;
        this.post = post;
    }

    public ArticleListItem(int itemType, Post post, TTFeedAd ttAd) {
        this.itemType = itemType;
        this.post = post;
        this.ttAd = ttAd;
    }

    /**
     * Both post and ttAd stay null here, so getPost can return null for such rows.
     */
    public ArticleListItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public TTFeedAd getTtAd() {
        return ttAd;
    }

    public void setTtAd(TTFeedAd ttAd) {
        this.ttAd = ttAd;
    }

}
