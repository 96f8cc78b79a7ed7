/*
 * Builds a WeChat media message for a web link or a local image file and hands it to send, which
 * checks that WeChat is installed, registers the app id and sends one request. When WeChat is
 * absent a warning toast is shown and nothing is sent.
 */
package com.selronix.vttv2.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares links and images to WeChat through the WeChat SDK. scene 0 = chat, 1 = moments.
 */
public class ShareBuildUtil {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /** Shares a web link; pic and the trailing extras are not sent. */
    public static void shareForWX(Context context, String title, String desc, String pic, String url, int scene, Object... extras) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        send(context, "webpage", msg, scene);
    }

    /** Shares the image file at path. */
    public static void shareImageForWX(Context context, String path, int scene) {
        WXImageObject image = new WXImageObject();
        image.setImagePath(path);
        send(context, "img", new WXMediaMessage(image), scene);
    }

    private static void send(Context context, String type, WXMediaMessage msg, int scene) {
        // A new API object is created on every share, so no state is kept between calls.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, true);
        if (!api.isWXAppInstalled()) {
            ViewUtil.showMessage(3, "您还没有安装微信");
            // Returns before registerApp, so without the app nothing is registered or sent.
            return;
        }
        api.registerApp(WECHAT_APP_ID);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag joins the message type with the current time in ms, such as "img"
        // followed by the ms count.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // Only scene 1 goes to moments; 0 and any other value go to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
