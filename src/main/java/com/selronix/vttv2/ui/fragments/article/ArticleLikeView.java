/*
 * A like panel for one post. setData supplies the count, the current user's like and the post id.
 * A click either sends a like request or, if a like already exists, only plays an animation. After
 * a click the count shows num + 1 at once, before the server replies; onError puts back num and
 * re-enables the panel. initView binds the views in the constructor, so setData can write to them.
 */
package com.selronix.vttv2.ui.fragments.article;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.remote.model.PostLike;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.utils.ViewUtil;
import com.selronix.vttv2.wxapi.WXEntryActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文章的点赞面板
 *
 */
public class ArticleLikeView extends LinearLayout {

    @BindView(R.id.like_up_item)
    LinearLayout like_up_item;
    @BindView(R.id.like_up_num_text)
    TextView like_up_num_text;
    @BindView(R.id.like_up_img)
    ImageView like_up_img;

    private Animation animation;
    /**
     * The post id sent with the like request, null until setData runs.
     */
    private Long post;
    /**
     * Non-null means the user has liked the post; null allows a new like request.
     */
    private PostLike myLike;
    /**
     * The count from setData. Success never changes it; a click only displays num + 1.
     */
    private int num = 0;


    public ArticleLikeView(Context context) {
        super(context);
        initView(context);
    }

    public ArticleLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    @OnClick(R.id.like_up_item)
    void likeClicker() {

        // A user who is not logged in is sent to login, and the count and state stay unchanged.
        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(getContext(), false);
            return;
        }

        // Disabled before the request so a second tap cannot send a duplicate. With num 12 the
        // text becomes "13人喜欢".
        like_up_item.setEnabled(false);
        like_up_num_text.setText((num + 1) + "人喜欢");
        if (myLike != null) {
            // An existing like only plays the zoom animation and sends no request.
            like_up_img.startAnimation(animation);
        } else {
            // Set before the request, so the panel counts as liked while the request is pending.
            myLike = new PostLike();
            myLike.setAc(PostLike.PostLikeAction.up);
            postLikeData();
        }
    }

    private void initView(Context context) {

        inflate(context, R.layout.view_like_panel, this);
        ButterKnife.bind(this);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.img_zoom_anim);
    }

    public void setData(int count, PostLike like, Long post) {

        this.myLike = like;
        this.post = post;
        num = count;

        like_up_num_text.setText((count) + "人喜欢");
        // A null like leaves the panel enabled for a first click.
        if (like != null) like_up_item.setEnabled(false);
    }


    private void postLikeData() {
        // Reads AppContext.user's nickname and portrait; likeClicker's login check runs before
        // this call.
        ApiFactory.getLikeAPI().postLike(post, PostLike.PostLikeAction.up.toString(),
                AppContext.user.getNickname(), AppContext.user.getPortrait())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProfitResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A failed request undoes the early like, so it can be tried again.
                    @Override
                    public void onError(Throwable e) {
                        myLike = null;
                        like_up_item.setEnabled(true);
                        like_up_num_text.setText(num + "人喜欢");
                    }

                    @Override
                    public void onNext(ProfitResponse profitResponse) {
                        // The profit message appears only for a successful response; an
                        // unsuccessful one does nothing.
                        if (profitResponse.isSuccess()) {
                            // getContext() must be an Activity here, or the cast fails.
                            ViewUtil.showProfitMessage((Activity) getContext(), profitResponse);
                        }
                    }
                });

    }

}
