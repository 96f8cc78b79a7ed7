package com.selronix.vttv2.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.base.BaseResult;

import cn.jzvd.JZVideoPlayerStandard;
import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * List video player. setUp extras are (title, play count, duration, post id, thumb); each start
 * of a video counts one play of that post on the server.
 */
public class EasyJCVideoPlayer extends JZVideoPlayerStandard {

    public EasyJCVideoPlayer(Context context) {
        super(context);
    }

    public EasyJCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void startVideo() {
        super.startVideo();
        // Index 3 of the extras is the post id. A player set up without it still plays but counts
        // nothing.
        if (objects != null && objects.length > 3 && objects[3] instanceof Number) {
            reportPlay(((Number) objects[3]).longValue());
        }
    }

    private void reportPlay(long postId) {
        // The result and any error are ignored, so a failed count does not affect playback.
        ApiFactory.getArticleAPI().addVideoPlayCount(postId)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResult result) {
                    }
                });
    }
}
