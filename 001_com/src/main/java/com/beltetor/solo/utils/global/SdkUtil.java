/*
 * Loads the native library fingerutil when the class initialises and exposes configuration strings
 * for several SDKs as native instance methods. Each method takes a release flag and passes it to
 * the native side. Calling them needs an SdkUtil instance, and the Java side keeps no state.
 */
package com.beltetor.solo.utils.global;

public class SdkUtil {


    static {
        // If the library is not found, loadLibrary throws UnsatisfiedLinkError and the class fails
        // to initialise, so no method can be called.
        System.loadLibrary("fingerutil");
    }

    /**
     * c2c sdk
     */
    public native String getC2cAppId(boolean release);

    /**
     * Every getter here has the same shape: one boolean in and one String out, with the result
     * produced entirely by native code.
     */
    public native String getC2cAccountType(boolean release);


    /**
     * 微信 sdk
     */
    public native String getWeixinAppID(boolean release);

    public native String getWeixinAppSecret(boolean release);

    /**
     * qq sdk
     */
    public native String getQqAppId(boolean release);

    public native String getQqAppKey(boolean release);

    /**
     * 地图
     */
    public native String getGaodeMapKey(boolean release);

    /**
     * 阿里云
     */
    public native String getAliyunAppkey(boolean release);

    public native String getAliyunAppsecret(boolean release);

    /**
     * umeng sdk
     */
    public native String getUmeng(boolean release);


    /**
     * 诸葛sdk
     */
    public native String getZhugeAppKey(boolean release);

    /**
     * 个推sdk
     */
    public native String getGetuiAppId(boolean release);

    public native String getGetuiAppKey(boolean release);

    public native String getGetuiAppSecret(boolean release);

    /**
     * 小米推送
     */
    public native String getMiPushAppId(boolean release);

    public native String getMiPushAppKey(boolean release);

    /**
     * 通用图片路径
     */
    public native String getCommonPicPath(boolean release);


}
