/*
 * Receives the Weibo client's share result, forwards it to the share callback held by WBHandler,
 * and then closes itself.
 */
package com.beltetor.social.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.beltetor.social.R;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.listener.ShareCallback;

public class WBShareCallbackActivity extends Activity implements IWeiboHandler.Response {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on setWeiboShareAPI having been called on the WBHandler singleton before this
        // activity starts.
        WBHandler.getInstance().getWeiboShareAPI().handleWeiboResponse(getIntent(), this);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {

        ShareCallback callback = WBHandler.getInstance().getmShareCallback();
        // With no callback or no response there is nothing to report, so the activity just
        // finishes.
        if (callback == null || baseResponse == null) {
            this.finish();
            return;
        }

        // 0: 成功, 1: 取消, 2: 失败
        switch (baseResponse.errCode) {
            case 0:
                callback.onSuccess(Platform.Weibo);
                break;
            case 1:
                callback.onCancle();
                break;
            case 2:
                callback.onFailure(getString(R.string.weibosdk_demo_toast_share_failed));
                break;
        }
        this.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles results delivered to an existing instance, where onCreate does not run again.
        super.onNewIntent(intent);

        // 从微博返回到当前应用时，在此接收微博客户端返回的分享结果
        WBHandler.getInstance().getWeiboShareAPI().handleWeiboResponse(intent, this);
    }
}
