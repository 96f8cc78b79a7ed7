// Stand-in for the Pangle/TT ad SDK (not served): only the members this app calls; no ad is available.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);

    void requestPermissionIfNecessary(Context context);
}
