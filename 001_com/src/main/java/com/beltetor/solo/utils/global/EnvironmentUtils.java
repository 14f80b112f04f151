/*
 * Tracks which backend the app talks to, as one of three environment names or a custom address
 * beginning with "http", and turns that into server URLs and test-or-online choices. The value is
 * set once at class load: from preferences in develop mode, or fixed to the online name otherwise.
 * setCurrServer changes and persists it. URLs for named environments come from the shared
 * HostConfig, which setEnvironment fills with a forwarding adapter; a custom address is used as
 * is. Several public getters are aliases of the same lookup.
 */
package com.beltetor.solo.utils.global;

import android.app.Activity;

import com.beltetor.solo.host.config.HostConfig;
import com.beltetor.solo.host.config.IConfigEnvironment;
import com.beltetor.solo.host.hostInterface.IEnvironment;
import com.beltetor.solo.utils.PrefUtils;

public class EnvironmentUtils {

    public static final String KEY_SERVER = "EnvironmentUtils.key_server";

    public static final String SERVER_PREVIEW = "预发环境";
    public static final String SERVER_STABLE = "Stable环境";
    public static final String SERVER_ONLINE = "线上环境";
    public static final String TAG = EnvironmentUtils.class.getSimpleName();

    /**
     * Singleton taken at class load; getters read it on every call, so URLs follow whatever
     * configuration setEnvironment installs later.
     */
    private static HostConfig hostConfig = HostConfig.getInstance();

    /**
     * Marker annotation with no members, used only to tag values that carry a server name.
     */
    public @interface SERVER {
    }

    /**
     * Holds an environment name or a custom address; isTestServer and getServerUrl switch on it.
     */
    private static String mCurrServer;

    static {
        // Runs when the class first loads, so DevelopUtil.init and whatever PrefUtils needs must
        // be ready before any member here is touched; otherwise the default debug flag of true
        // applies.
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
        // The static block reads this key back on the next launch, but only in develop mode.
        PrefUtils.saveToPrefs(KEY_SERVER, currServer);
    }

    /**
     * 当前环境名; 自定义服务端(如本机测试服务)时为其地址
     */
    public static String getCurrentServer() {
        return mCurrServer;
    }

    public static String getEnvironment() {
        return mCurrServer;
    }

    /**
     * 切换环境: 参数为环境名, 或以 http 开头的自定义服务端地址(如 http://127.0.0.1:8080/)
     */
    public static void switchEnvironment(String server) {
        if (server == null) {
            return;
        }
        // A custom address ending in "/" loses that one slash; names are stored unchanged, and
        // null is ignored.
        if (isCustomServer(server) && server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        setCurrServer(server);
    }

    /**
     * 地址属于已知环境时返回环境名, 否则把地址本身当作自定义环境
     */
    public static String getEnvironmentByUrl(String url) {
        // Checks each named environment's configured URL in list order. Null or unmatched input
        // comes back unchanged, so the address itself can be passed to switchEnvironment as a
        // custom server.
        for (String server : getServerList()) {
            if (url != null && url.equals(getServerUrl(server))) {
                return server;
            }
        }
        return url;
    }

    public static String[] getServerUrlList() {
        String[] servers = getServerList();
        String[] urls = new String[servers.length];
        for (int i = 0; i < servers.length; i++) {
            urls[i] = getServerUrl(servers[i]);
        }
        return urls;
    }

    /**
     * 插件把各环境的服务端地址交给宿主配置
     */
    public static void setEnvironment(final IEnvironment environment) {
        // The adapter keeps the environment reference and forwards each call, so values are read
        // from it at call time.
        hostConfig.setConfigEnvironment(new IConfigEnvironment() {
            @Override
            public String getServerStable() {
                return environment.getServerStable();
            }

            @Override
            public String getServerPreview() {
                return environment.getServerPreview();
            }

            @Override
            public String getServerOnline() {
                return environment.getServerOnline();
            }

            @Override
            public String getShenceDev() {
                return environment.getShenceDev();
            }

            @Override
            public String getShenceOnline() {
                return environment.getShenceOnline();
            }

            @Override
            public String getShenceConfigDev() {
                return environment.getShenceConfigDev();
            }

            @Override
            public String getShenceConfigOnline() {
                return environment.getShenceConfigOnline();
            }

            @Override
            public void onEnvironmentSwitched(Activity context) {
                environment.onEnvironmentSwitched(context);
            }
        });
    }

    private static boolean isCustomServer(String server) {
        return server.startsWith("http");
    }

    public static boolean isTestEnvironment() {
        return isTestServer();
    }

    public static final boolean isTestServer() {
        // Any custom address counts as a test server, as does the stable name; preview, online and
        // any other string give false.
        if (isCustomServer(mCurrServer)) {
            return true;
        }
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
        return getServerUrl(mCurrServer);
    }

    public static String getBaseUrl() {
        return getServerUrl();
    }

    public static String getApiHost() {
        return getServerUrl();
    }

    public static String getCurrentServerUrl() {
        return getServerUrl();
    }

    /**
     * H5 页面地址的前缀
     */
    public static String getH5BaseUrl() {
        return getHttpServerUrl();
    }

    public static String getWebBaseUrl() {
        return getHttpServerUrl();
    }

    public static String getHttpBaseUrl() {
        return getHttpServerUrl();
    }

    private static String getServerUrl(String server) {
        // A custom address maps to itself; an unknown name gives null.
        if (isCustomServer(server)) {
            return server;
        }
        String serverUrl = null;
        switch (server) {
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
        String serverUrl = getServerUrl();
        if (!serverUrl.startsWith("http")) {
            serverUrl = "http://" + serverUrl;
        }
        return serverUrl;
    }

    public static final String getShenceUrl() {
        // Test servers use the Dev getters of HostConfig and all others use the Online ones;
        // getShenceConfigUrl follows the same rule.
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
        // Base path chosen by the same test-server rule as the Dev and Online URLs.
        return isSDKDebug()?"https://media-dev.example/":"https://media.example/";
    }

    /**
     * These getters pass straight through to HostConfig and do not depend on the current
     * environment.
     */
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
