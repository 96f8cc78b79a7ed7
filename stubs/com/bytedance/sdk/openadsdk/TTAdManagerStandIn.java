// Stand-in for the Pangle/TT ad SDK (not served): only the members this app calls; no ad is available.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The TTAdManager the app's TTAdManagerHolder creates: every load answers onError(-1, "no ad") on the main thread. */
public class TTAdManagerStandIn implements TTAdManager {

    private static final int NO_AD_CODE = -1;
    private static final String NO_AD_MESSAGE = "no ad";

    @Override
    public TTAdNative createAdNative(Context context) {
        return new NoAdNative();
    }

    /**
     * This does nothing here, while the SDK's version asks for any missing permissions.
     */
    @Override
    public void requestPermissionIfNecessary(Context context) {
    }

    private static class NoAdNative implements TTAdNative {
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
            main.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            main.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
        }

        @Override
        public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
            main.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
        }
    }
}
