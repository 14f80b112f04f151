package com.beltetor.solo.utils.global;

import com.beltetor.solo.host.config.HostConfig;
import com.beltetor.solo.utils.PrefUtils;

public class EnvironmentUtils {

    public static final String KEY_SERVER = "EnvironmentUtils.key_server";

    public static final String SERVER_PREVIEW = "预发环境";
    public static final String SERVER_STABLE = "Stable环境";
    public static final String SERVER_ONLINE = "线上环境";
    public static final String TAG = EnvironmentUtils.class.getSimpleName();

    private static HostConfig hostConfig = HostConfig.getInstance();

    public @interface SERVER {
    }

    private static String mCurrServer;

    static {
        if (DevelopUtil.isDevelopMode()) {
            mCurrServer = PrefUtils.getString(EnvironmentUtils.KEY_SERVER, SERVER_STABLE);
        } else {
            mCurrServer = SERVER_ONLINE;
        }
    }

    /**
     * 当前环境
     */
    public static @SERVER
    String getCurrServer() {
        return mCurrServer;
    }


    /**
     * 设置当前环境
     */
    public static void setCurrServer(@SERVER String currServer) {
        mCurrServer = currServer;
        PrefUtils.saveToPrefs(KEY_SERVER, currServer);
    }

    public static final boolean isTestServer() {
        boolean isServerDebug = false;
        switch (mCurrServer) {
            case SERVER_STABLE:
                isServerDebug = true;
                break;
            case SERVER_PREVIEW:
            case SERVER_ONLINE:
            default:
                isServerDebug = false;
                break;
        }
        return isServerDebug;
    }

    /**
     * 当前环境的服务端地址
     */
    public static final String getServerUrl() {
        String serverUrl = null;
        switch (mCurrServer) {
            case SERVER_STABLE:
                serverUrl = hostConfig.getServerStable();
                break;
            case SERVER_PREVIEW:
                serverUrl = hostConfig.getServerPreview();
                break;
            case SERVER_ONLINE:
                serverUrl = hostConfig.getServerOnline();
                break;
            default:
                break;
        }
        return serverUrl;
    }

    public static final String getHttpServerUrl() {
        String serverUrl = null;
        switch (mCurrServer) {
            case SERVER_STABLE:
                serverUrl = hostConfig.getServerStable();
                break;
            case SERVER_PREVIEW:
                serverUrl = hostConfig.getServerPreview();
                break;
            case SERVER_ONLINE:
                serverUrl = hostConfig.getServerOnline();
                break;
            default:
                break;
        }
        if (!serverUrl.startsWith("http")) {
            serverUrl = "http://" + serverUrl;
        }
        return serverUrl;
    }

    public static final String getShenceUrl() {
        return isTestServer() ? hostConfig.getShenceDev() : hostConfig.getShenceOnline();
    }

    public static final String getShenceConfigUrl() {
        return isTestServer() ? hostConfig.getShenceConfigDev() : hostConfig.getShenceConfigOnline();
    }

    public static final @SERVER
    String getServerByName(String name) {
        String serverUrl = null;
        switch (name) {
            case SERVER_PREVIEW:
                serverUrl = SERVER_PREVIEW;
                break;
            case SERVER_STABLE:
                serverUrl = SERVER_STABLE;
                break;
            case SERVER_ONLINE:
                serverUrl = SERVER_ONLINE;
                break;
            default:
                break;
        }
        return serverUrl;
    }

    public static final String[] getServerList() {
        return new String[]{SERVER_STABLE, SERVER_PREVIEW, SERVER_ONLINE};
    }

    private static final boolean isSDKDebug() {
        return isTestServer();
    }

    public static String getCommonPicPath() {
        return isSDKDebug()?"https://media-dev.example/":"https://media.example/";
    }

    public static String getWeixinAppID() {
        return hostConfig.getWeixinAppId();
    }

    public static String getWeixinAppSecret() {
        return hostConfig.getWeixinAppSecret();
    }

    public static String getQqAppId() {
        return hostConfig.getQqAppId();
    }

    public static String getQqAppKey() {
        return hostConfig.getQqAppKey();
    }

    public static String getGaodeMapKey() {
        return hostConfig.getGaodeMapKey();
    }

    public static String getUmeng() {
        return hostConfig.getUmeng();
    }

    public static String getC2cAppId(){
        return hostConfig.getC2cAppId();
    }

    public static String getC2cAccountType(){
        return hostConfig.getC2cAccountType();
    }
}
