/*
 * Shares images and web pages to WeChat through its OpenSDK. Each public method first gets a
 * registered IWXAPI and returns quietly if WeChat is not installed. It then builds a
 * WXMediaMessage around the content object, with a 150-px-wide thumbnail, and passes it to send.
 * send fills in a SendMessageToWX request with a transaction id and the chosen scene.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torlevex.pro.app.AppConfig;

/**
 * Shares to WeChat. scene 0 = a chat (WXSceneSession), 1 = Moments (WXSceneTimeline).
 */
public class WxShareUtils {
    private static final int THUMB_SIZE = 150;

    public static void shareImageToWeChat(Activity activity, Bitmap bitmap, int scene) {
        // The app check happens before the bitmap check, so a missing WeChat is reported even when
        // there is nothing to share.
        IWXAPI api = installedApi(activity);
        if (api == null || bitmap == null) {
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        // The full bitmap goes into the image object, and a scaled copy serves as the thumbnail.
        message.setThumbImage(thumbnail(bitmap));
        send(api, "img", message, scene);
    }

    /** A web page with title, description and an optional thumbnail. */
    public static void shareWebpageToWeChat(Activity activity, int scene, String url, String title, String description, Bitmap thumb) {
        IWXAPI api = installedApi(activity);
        if (api == null) {
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = description;
        if (thumb != null) {
            message.setThumbImage(thumbnail(thumb));
        }
        send(api, "webpage", message, scene);
    }

    private static IWXAPI installedApi(Activity activity) {
        // A new api is created and registered with the configured app id on every share.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, AppConfig.wxAppId, false);
        api.registerApp(AppConfig.wxAppId);
        if (!api.isWXAppInstalled()) {
            // The user is told with a short toast, and the null return makes callers stop.
            Toast.makeText(activity, "手机上未检测到微信", Toast.LENGTH_SHORT).show();
            return null;
        }
        return api;
    }

    private static Bitmap thumbnail(Bitmap bitmap) {
        // The height keeps the aspect ratio at width 150, and both the divisor and the result are
        // at least 1; e.g. 1080x1920 gives 150x266.
        int height = Math.max(1, THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, height, true);
    }

    private static void send(IWXAPI api, String type, WXMediaMessage message, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix plus the current millis makes each request's transaction string
        // distinct.
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        // Any scene other than 1 goes to a chat, so 0 and unexpected values both share to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
