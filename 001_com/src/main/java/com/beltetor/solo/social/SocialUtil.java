/*
 * Registers the QQ, Weibo and WeChat app credentials once, then hands out login and share action
 * objects. The single instance comes from a holder class that the JVM initializes on the first
 * getInstance call. So the constructor, and the registration with it, runs once, under the
 * class-init lock. Both factory methods are instance methods, so registration has always happened
 * before any action is built.
 */
package com.beltetor.solo.social;

import android.app.Activity;
import android.content.Context;

import com.beltetor.social.action.LoginAction;
import com.beltetor.social.action.ShareAction;
import com.beltetor.social.config.ConfigManager;
import com.beltetor.social.listener.LoginCallback;
import com.beltetor.social.listener.ShareCallback;
import com.beltetor.solo.host.config.HostConfig;
import com.beltetor.solo.utils.global.EnvironmentUtils;

public class SocialUtil {

    /**
     * Comma-separated Weibo permission list with no spaces, handed to setWeiboConfig as the scope.
     */
    private static final String WEIBO_SCOPE
            = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";

    public static final SocialUtil getInstance() {
        return LazyHolder.INSTANCE;
    }

    public static class LazyHolder {

        public static final SocialUtil INSTANCE = new SocialUtil();
    }

    private SocialUtil() {
        initConfig();
    }

    private void initConfig() {
        initQQConfig();
        initWeiboConfig();
        initWechatConfig();
    }

    private void initQQConfig() {
        new ConfigManager().setQQConfig(EnvironmentUtils.getQqAppId());
    }

    private void initWechatConfig() {
        new ConfigManager().setWeixinConfig(EnvironmentUtils.getWeixinAppID(), EnvironmentUtils.getWeixinAppSecret());
    }

    private void initWeiboConfig() {
        new ConfigManager().setWeiboConfig(HostConfig.getInstance().getWeiboAppKey(),
                HostConfig.getInstance().getWeiboDirectUrl(),
                WEIBO_SCOPE);
    }

    /**
     * Each call builds a new action; nothing is cached.
     */
    public LoginAction getLoginAction(Activity activity, LoginCallback callback) {
        return new LoginAction(activity, callback);
    }

    public ShareAction getShareAction(Context context, ShareCallback callback) {
        return new ShareAction(context, callback);
    }
}
