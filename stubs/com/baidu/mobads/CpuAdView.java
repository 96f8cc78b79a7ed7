// Stand-in for the Baidu mobads SDK (not served): an empty view, no ad is available.
package com.baidu.mobads;

import android.content.Context;
import android.widget.RelativeLayout;

public class CpuAdView extends RelativeLayout {

    /**
     * The appId, channelId and requestParam are ignored, and nothing is ever loaded.
     */
    public CpuAdView(Context context, String appId, String channelId, Object requestParam) {
        super(context);
    }
}
