// Stand-in for the old Weibo SDK share API (com.sina.weibo.sdk.api.share.IWeiboShareAPI), made by
// WeiboShareSDK.createWeiboAPI; only the called members are declared.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
    boolean registerApp();

    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
