/*
 * Binds a mixed feed of ArticleListItem rows to RecyclerView rows, choosing a layout and a binding
 * branch from each row's view type. Most article rows read a Post, go through setCommonData for
 * title, comment count and profit text, and then load one or three rounded thumbnails with Glide.
 * Rows of types 82 to 85 carry a TTFeedAd instead. For those, bindData registers click reporting,
 * fills title, description and source, and sets up the action button, with download-state text
 * kept per view holder in a weak map. Callers set styleTitle and styleWord to turn on keyword
 * highlighting in titles.
 */
package com.selronix.vttv2.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.androidquery.callback.AQuery2;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.remote.model.Post;
import com.selronix.vttv2.bean.ArticleListItem;
import com.selronix.vttv2.ui.widget.GlideApp;
import com.selronix.vttv2.utils.GlideRoundTransformCenterCrop;
import com.selronix.vttv2.utils.StringUtil;
import com.selronix.vttv2.utils.UmengEventUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ArticleListAdapter extends BaseMultiItemQuickAdapter<ArticleListItem, BaseViewHolder> {
    /**
     * When true and styleWord is non-empty, setCommonData colours the first occurrence of
     * styleWord in each title red.
     */
    public boolean styleTitle = false;
    public String styleWord;
    private Context mContext;
    private AQuery2 mAQuery;
    /**
     * Maps each holder to the download listener last bound to it. Weak keys let holders that are
     * no longer referenced drop out, and each listener compares itself with this entry so it
     * ignores events once the holder shows another ad.
     */
    private Map<BaseViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();

    public ArticleListAdapter(Context context, List<ArticleListItem> data) {
        super(data);
        mContext = context;
        addItemType(ArticleListItem.TEXT, R.layout.item_article_text);
        addItemType(ArticleListItem.TEXT_IMG, R.layout.item_article_text_img);
        addItemType(ArticleListItem.TEXT_AD, R.layout.item_article_ad_img);
        addItemType(ArticleListItem.THREE_IMG, R.layout.item_article_three_img);
        addItemType(ArticleListItem.IMG, R.layout.item_article_img);
        addItemType(ArticleListItem.VIDEO, R.layout.item_article_video);
        addItemType(ArticleListItem.FRAGMENT, R.layout.item_article_fragment);
        // View types 82 to 85 are raw ints rather than ArticleListItem constants, and they must
        // match the case labels in convert or the row is inflated but never bound.
        addItemType(82, R.layout.listitem_ad_small_pic);
        addItemType(83, R.layout.listitem_ad_large_pic);
        addItemType(84, R.layout.listitem_ad_group_pic);
        addItemType(85, R.layout.listitem_ad_large_video);
        // AQuery loads the ad images, while Glide loads the article thumbnails and the ad logo.
        mAQuery = new AQuery2(context);

    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleListItem item) {
        // Ad rows use item.getTtAd() below rather than this Post.
        Post post = item.getPost();
        // Dispatches on the holder's view type, which the base adapter maps to the layouts
        // registered in the constructor; a type with no case leaves the row unbound.
        switch (helper.getItemViewType()) {

            case ArticleListItem.TEXT_IMG:
                setCommonData(helper, post);
                GlideApp
                        .with(mContext)
                        .asBitmap()
                        .load(post.getThumb())
                        .transform(new GlideRoundTransformCenterCrop(4))
                        .placeholder(R.drawable.bg_article_loading)
                        .into(((ImageView) helper.getView(R.id.ivRightImg)));
                helper.setText(R.id.tvShowCount, post.getUp_count() + "个赞");
                break;
            case ArticleListItem.THREE_IMG:
                setCommonData(helper, post);
                // StringUtil.toImage turns the thumb string into a map whose keys img_1 to img_3
                // feed the three image views; a missing key hands null to Glide.
                Map<String, String> imgMap = StringUtil.toImage(post.getThumb());
                GlideApp
                        .with(mContext)
                        .asBitmap()
                        .load(imgMap.get("img_1"))
                        .transform(new GlideRoundTransformCenterCrop(4))
                        .placeholder(R.drawable.bg_article_loading)
                        .into(((ImageView) helper.getView(R.id.ivCenterImg1)));
                GlideApp
                        .with(mContext)
                        .asBitmap()
                        .load(imgMap.get("img_2"))
                        .transform(new GlideRoundTransformCenterCrop(4))
                        .placeholder(R.drawable.bg_article_loading)
                        .into(((ImageView) helper.getView(R.id.ivCenterImg2)));
                GlideApp
                        .with(mContext)
                        .asBitmap()
                        .load(imgMap.get("img_3"))
                        .transform(new GlideRoundTransformCenterCrop(4))
                        .placeholder(R.drawable.bg_article_loading)
                        .into(((ImageView) helper.getView(R.id.ivCenterImg3)));
                helper.setText(R.id.tvShowCount, post.getUp_count() + "个赞");
                break;
            case ArticleListItem.VIDEO:
                setCommonData(helper, post);
                // Unlike the other article branches this load is not asBitmap, so Glide decodes
                // the thumb as a drawable.
                GlideApp
                        .with(mContext)
                        .load(post.getThumb())
                        .placeholder(R.drawable.bg_article_loading)
                        .transform(new GlideRoundTransformCenterCrop(4))
                        .into(((ImageView) helper.getView(R.id.ivBigImg)));
                helper.setText(R.id.tvDuration, post.getDuration());
                // Video rows show the play count, while the other article rows show likes.
                helper.setText(R.id.tvShowCount, post.getPlay_count() + "播放");
                break;
            case ArticleListItem.IMG:
                setCommonData(helper, post);
                GlideApp
                        .with(mContext)
                        .asBitmap()
                        .load(post.getThumb())
                        .placeholder(R.drawable.bg_article_loading)
                        .transform(new GlideRoundTransformCenterCrop(4))
                        .into(((ImageView) helper.getView(R.id.ivBigImg)));
                helper.setText(R.id.tvShowCount, post.getUp_count() + "个喜欢");
                // setGone shows the view when its flag is true, so the count badge appears only
                // for more than one image: getNum() of 3 shows "3", while 1 hides it.
                if (post.getNum() > 1) {
                    helper.setGone(R.id.llImgCount, true);
                    helper.setText(R.id.tvImgCount, post.getNum() + "");
                } else {
                    helper.setGone(R.id.llImgCount, false);
                }
                break;
            case ArticleListItem.FRAGMENT:
                helper.setText(R.id.tv_fragment, post.getContext());

                // The big image container is shown only when the post has a thumb; otherwise the
                // fragment row is text only.
                if (!TextUtils.isEmpty(post.getThumb())) {
                    helper.setGone(R.id.rlBigImg, true);
                    GlideApp
                            .with(mContext)
                            .load(post.getThumb())
                            .transform(new GlideRoundTransformCenterCrop(4))
                            .placeholder(R.drawable.bg_article_loading)
                            .into(((ImageView) helper.getView(R.id.ivBigImg)));
                } else {
                    helper.setGone(R.id.rlBigImg, false);
                }
                break;
            case ArticleListItem.TEXT:

                // A non-empty context is shown as the title with the comment count set directly;
                // otherwise the row falls back to setCommonData, which uses the post title.
                if (!TextUtils.isEmpty(post.getContext())) {
                    helper.setText(R.id.tv_title, post.getContext());
                    helper.setText(R.id.tvTime, post.getComment_count() + "条评论");
                } else {
                    setCommonData(helper, post);
                }
                helper.setText(R.id.tvShowCount, post.getUp_count() + "个赞");
                break;
            case ArticleListItem.TEXT_AD://官方广告
                // This row fills thumb, title and profit text itself without setCommonData, so
                // keyword highlighting does not apply to it.
                GlideApp
                        .with(mContext)
                        .asBitmap()
                        .load(post.getThumb())
                        .transform(new GlideRoundTransformCenterCrop(4))
                        .placeholder(R.drawable.bg_article_loading)
                        .into(((ImageView) helper.getView(R.id.ivRightImg)));
                helper.setText(R.id.tv_title, post.getTitle());
                helper.setText(R.id.tvSource, "高价阅读:" + post.getProfit() + "花豆");
                break;
            //以下为头条广告
            case 82:
            case 83:
                bindData(helper, item.getTtAd());
                // The image and the logo load only when the first image exists and reports itself
                // valid.
                if (item.getTtAd().getImageList() != null && !item.getTtAd().getImageList().isEmpty()) {
                    TTImage image = item.getTtAd().getImageList().get(0);
                    if (image != null && image.isValid()) {
                        AQuery aq = mAQuery.id(helper.getView(R.id.iv_listitem_image));
                        aq.image(image.getImageUrl());
                        GlideApp
                                .with(mContext)
                                .asBitmap()
                                .circleCrop()
                                .load(AppContext.TTAD_LOGO)
                                .into(((ImageView) helper.getView(R.id.iv_logo)));
                    }
                }
                break;
            case 84:
                bindData(helper, item.getTtAd());
                // Needs at least three images. Each of the first three loads only if valid, and
                // the logo loads whenever the size check passes.
                if (item.getTtAd().getImageList() != null && item.getTtAd().getImageList().size() >= 3) {
                    TTImage image1 = item.getTtAd().getImageList().get(0);
                    TTImage image2 = item.getTtAd().getImageList().get(1);
                    TTImage image3 = item.getTtAd().getImageList().get(2);
                    if (image1 != null && image1.isValid()) {
                        AQuery aq1 = mAQuery.id(helper.getView(R.id.iv_listitem_image1));
                        aq1.image(image1.getImageUrl());
                    }
                    if (image2 != null && image2.isValid()) {
                        AQuery aq2 = mAQuery.id(helper.getView(R.id.iv_listitem_image2));
                        aq2.image(image2.getImageUrl());
                    }

                    if (image3 != null && image3.isValid()) {
                        AQuery aq3 = mAQuery.id(helper.getView(R.id.iv_listitem_image3));
                        aq3.image(image3.getImageUrl());
                    }
                    GlideApp
                            .with(mContext)
                            .asBitmap()
                            .circleCrop()
                            .load(AppContext.TTAD_LOGO)
                            .into(((ImageView) helper.getView(R.id.iv_logo)));
                }
                break;
            case 85:
                bindData(helper, item.getTtAd());
                //设置广告交互监听
                item.getTtAd().setVideoAdListener(new TTFeedAd.VideoAdListener() {
                    @Override //视频开始播放
                    public void onVideoAdStartPlay(TTFeedAd ad) {

                    }

                    @Override //视频暂停
                    public void onVideoAdPaused(TTFeedAd ad) {

                    }

                    @Override //视频继续播放
                    public void onVideoAdContinuePlay(TTFeedAd ad) {

                    }

                    @Override //当视频出错
                    public void onVideoError(int errorCode, int extraCode) {

                    }

                    @Override
                    public void onVideoLoad(TTFeedAd ad) {

                    }
                });
                // The logo loads for every video ad here, whereas in the image ad branches it
                // depends on the image checks.
                FrameLayout mFrameLayout = helper.getView(R.id.iv_listitem_video);
                GlideApp
                        .with(mContext)
                        .asBitmap()
                        .circleCrop()
                        .load(AppContext.TTAD_LOGO)
                        .into(((ImageView) helper.getView(R.id.iv_logo)));
                // The ad's video view is attached only when it has no parent, so a view already
                // placed in a row is not moved; removeAllViews first clears what a recycled frame
                // held.
                if (mFrameLayout != null) {
                    View videoView = item.getTtAd().getAdView();
                    if (videoView != null && videoView.getParent() == null) {
                        mFrameLayout.removeAllViews();
                        mFrameLayout.addView(videoView);
                    }
                }
                break;
        }
    }

    /**
     * 统一设置字段
     */
    private void setCommonData(BaseViewHolder helper, Post post) {
        // Example: title "hello world" with styleWord "world" gives indexStart 6 and indexEnd 11,
        // so characters 6 to 10 turn red. Only the first match is coloured, and a title without
        // the word is shown plain.
        if (styleTitle && !TextUtils.isEmpty(styleWord)) {
            String content = post.getTitle();
            int indexStart = content.indexOf(styleWord);
            if (indexStart > -1) {
                int indexEnd = indexStart + styleWord.length();
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                builder.setSpan(foregroundColorSpan, indexStart, indexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_title, builder);
            } else {
                helper.setText(R.id.tv_title, content);
            }
        } else {
            helper.setText(R.id.tv_title, post.getTitle());
        }
        helper.setText(R.id.tvTime, post.getComment_count() + "条评论");
        helper.setText(R.id.tvSource, "好友阅读:" + post.getProfit() + "花豆");
        helper.setTextColor(R.id.tvSource, mContext.getResources().getColor(R.color.statusbar_color));
        // tvShowCount and tvTime are hidden here; later setText calls in convert change their text
        // but not their visibility.
        helper.getView(R.id.tvShowCount).setVisibility(View.GONE);
        helper.getView(R.id.tvTime).setVisibility(View.GONE);
    }

    /*
    头条广告*/
    private void bindData(final BaseViewHolder helper, final TTFeedAd ad) {
//可以被点击的view, 也可以把convertView传进来
        List<View> clickViews = new ArrayList<>();
        // The whole row is registered as clickable, while only the creative button triggers the
        // ad's creative action.
        clickViews.add(helper.itemView);
//触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(helper.getView(R.id.btn_listitem_creative));

        // Both click callbacks report the same "ad" event through UmengEventUtils; onAdShow
        // reports nothing.
        ad.registerViewForInteraction((ViewGroup) helper.itemView, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    //广告点击事件上报
                    UmengEventUtils.umengADEventClick(mContext, "ad");
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    //广告点击事件上报
                    UmengEventUtils.umengADEventClick(mContext, "ad");
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
            }
        });
        helper.setText(R.id.tv_listitem_ad_title, ad.getTitle());
        helper.setText(R.id.tv_listitem_ad_desc, ad.getDescription());

        // The source is blanked when it equals the title, so the same text is not shown twice.
        String source = ad.getSource();
        if (ad.getSource() != null && ad.getSource().equals(ad.getTitle())) {
            source = "";
        }
        helper.setText(R.id.tv_listitem_ad_source, source);

        Button adCreativeButton = helper.getView(R.id.btn_listitem_creative);

        // Button setup follows the ad's interaction type. Type 4 gets changing text from
        // bindDownloadListener, types 5, 3 and 2 get fixed labels, and any other type hides the
        // button.
        switch (ad.getInteractionType()) {

            case 4:
                // The Activity is passed only when mContext is one, for example not when an
                // application context was given.
                if (mContext instanceof Activity) {
                    ad.setActivityForDownloadApp((Activity) mContext);
                }
                adCreativeButton.setVisibility(View.VISIBLE);
                bindDownloadListener(adCreativeButton, helper, ad);
                bindDownLoadStatusController(helper, ad);
                break;
            case 5:
                adCreativeButton.setVisibility(View.VISIBLE);
                adCreativeButton.setText("立即拨打");
                break;
            case 3:
            case 2:
                adCreativeButton.setVisibility(View.VISIBLE);
                adCreativeButton.setText("查看详情");
                break;
            default:
                adCreativeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Each callback sets the button text for one download state (idle, active, paused, failed,
     * finished or installed), but only while isValid holds.
     */
    private void bindDownloadListener(Button adCreativeButton, BaseViewHolder helper, TTFeedAd ad) {
        TTAppDownloadListener ttAppDownloadListener = new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                if (!isValid()) {
                    return;
                }
                adCreativeButton.setText("开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                // The byte counts passed to these callbacks are not used; the button shows a state
                // label with no progress.
                adCreativeButton.setText("下载中...");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                adCreativeButton.setText("下载暂停");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                adCreativeButton.setText("重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                adCreativeButton.setText("点击打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                adCreativeButton.setText("点击安装");
            }

            private boolean isValid() {
                // True only while this listener is still the one mapped for the holder. Once the
                // holder is rebound to another download ad, a new listener replaces the entry and
                // this one's events are ignored.
                return mTTAppDownloadListenerMap.get(helper) == this;
            }
        };
        //设置下载状态监听
        ad.setDownloadListener(ttAppDownloadListener);
        // Storing the holder here makes isValid true for this listener and false for any listener
        // it replaces.
        mTTAppDownloadListenerMap.put(helper, ttAppDownloadListener);
    }

    private void bindDownLoadStatusController(final BaseViewHolder helper, final TTFeedAd ad) {
    }
}
