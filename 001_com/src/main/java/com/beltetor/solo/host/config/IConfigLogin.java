/*
 * Host hooks for login options, post-login navigation, registration, AB test config, and push
 * alias set and unset by user id.
 */
package com.beltetor.solo.host.config;

import android.content.Context;

public interface IConfigLogin {
    boolean isShowQQLogin();

    boolean isShowWeiboLogin();

    void toMain();

    void afterRegisterSuccess();

    void getABTestConfig(Context context);

    void setPushAlias(long userId);

    void unsetAlias(long userId);
}
