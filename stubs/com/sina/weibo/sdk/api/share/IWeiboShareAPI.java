// Stand-in for the old Weibo SDK share API (com.sina.weibo.sdk.api.share.IWeiboShareAPI): the Weibo
// client can't be had and nothing in the project creates an instance; only the called member is declared.
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

public interface IWeiboShareAPI {
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
