/*
 * Common contract that each platform action implements: setting the login and share callbacks,
 * login and logout, and sharing text, an image, an image with text, or a web page.
 */
package com.beltetor.social.listener;

import android.app.Activity;

import com.beltetor.social.modle.ShareImage;
import com.beltetor.social.modle.ShareWebPage;

public interface ISocial {

    void setLoginCallback(LoginCallback callback);

    void setShareCallback(ShareCallback callback);

    void setPlatform();

    void login(Activity activity);

    void logout();

    void shareText(String content);

    void shareImage(ShareImage shareImage);

    void shareImageAndText(ShareImage shareImage);

    void shareWebPage(ShareWebPage shareWebPage);

}
