/*
 * Host-supplied third-party SDK keys and ids, each returned as a string and read through
 * HostConfig's forwarding getters.
 */
package com.beltetor.solo.host.config;

public interface IConfigAppId {
    String getWeiboAppKey();

    String getWeiboDirectUrl();

    String getWeixinAppId();

    String getWeixinAppSecret();

    String getQqAppId();

    String getQqAppKey();

    String getGaodeMapKey();

    String getUmeng();

    //c2c sdk的appId和accountType
    String getC2cAppId();

    String getC2cAccountType();

}
