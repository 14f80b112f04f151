/*
 * Supplies the base address and relative endpoint paths for the WeChat OAuth API; a caller appends
 * AccessToken or UserInfo to getUrl(). STABLE_URL and TEST_URL hold the same host.
 */
package com.beltetor.social.wxapi.http;

public class WXUrlFactory {

    public static final String TAG = WXUrlFactory.class.getSimpleName();

    public static boolean isDebug = true;

    /*
     * 正式服 sever url
     */
    public static final String STABLE_URL = "https://api.weixin.qq.com/";
    /*
     * 测试服 sever url
     */
    public static final String TEST_URL = "https://api.weixin.qq.com/";

    /*
     * 获取access_token
     */
    public static final String AccessToken = "sns/oauth2/access_token" + "?grant_type=authorization_code";

    /*
     * 获取用户信息
     */
    public static final String UserInfo = "sns/userinfo";

    /*
     * 获取服务器的url
     */
    public static String getUrl() {
        if (isDebug) {
        }
        // The base ends in a slash, so the relative paths above append directly.
        return STABLE_URL;
    }
}
