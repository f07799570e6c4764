/*
 * Draws a view into a bitmap with BitmapUtil and sends it through the WeChat SDK as an image
 * message, using the api object held by MyApplication.
 */
package com.valnorix.giftbook.utils;

import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.valnorix.giftbook.MyApplication;

public class ShareUtil {

    /**
     * Sends the card, drawn as an image, to a WeChat chat (scene 0) or to Moments (scene 1).
     */
    public static void toShare(View card, int scene) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = new WXImageObject(BitmapUtil.getLinearLayoutBitmap(card));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives each request its own transaction tag.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // Any scene other than 0 goes to Moments.
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        MyApplication.api.sendReq(req);
    }
}
