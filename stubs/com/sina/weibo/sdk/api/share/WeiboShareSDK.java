// Stand-in for the old Weibo SDK's share entry (com.sina.weibo.sdk.api.share.WeiboShareSDK) and its share
// API: a post is handed to the Weibo client, which can't be had, so the client answers as it does when its
// user backs out (cancelled), to the app's screen for Weibo answers (ACTION_SDK_REQ_ACTIVITY).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WeiboShareSDK {
    private static final String ERRCODE = "_weibo_resp_errcode";
    private static final String TRANSACTION = "_weibo_transaction";

    public static IWeiboShareAPI createWeiboAPI(Context context, final String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return appKey != null;
            }

            @Override
            public boolean sendRequest(final Activity activity, SendMultiMessageToWeiboRequest request) {
                WeiboMultiMessage message = request.multiMessage;
                activity.startActivity(new Intent("com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY").setPackage("com.sina.weibo")
                        .putExtra(TRANSACTION, request.transaction)
                        .putExtra("_weibo_message_text", message.textObject == null ? null : message.textObject.text)
                        .putExtra("_weibo_message_image", message.imageObject == null ? null : message.imageObject.imageData));
                final Intent answer = new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY").setPackage(activity.getPackageName())
                        .putExtra(ERRCODE, BaseResponse.ERR_CANCEL).putExtra(TRANSACTION, request.transaction);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        activity.startActivity(answer);
                    }
                });
                return true;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (intent == null || !intent.hasExtra(ERRCODE)) {
                    return false;
                }
                BaseResponse response = new BaseResponse();
                response.errCode = intent.getIntExtra(ERRCODE, BaseResponse.ERR_FAIL);
                response.transaction = intent.getStringExtra(TRANSACTION);
                handler.onResponse(response);
                return true;
            }
        };
    }
}
