package com.beltetor.solo.host.base.init;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;

import com.beltetor.library.utils.Logger;
import com.beltetor.push.FPushManager;
import com.beltetor.solo.host.BaseHost;
import com.beltetor.solo.host.config.IConfigAnalyze;
import com.beltetor.solo.host.config.IConfigAppId;
import com.beltetor.solo.host.config.IConfigForum;
import com.beltetor.solo.host.config.IConfigHttp;
import com.beltetor.solo.host.config.IConfigLogin;
import com.beltetor.solo.host.config.IConfigMain;
import com.beltetor.solo.host.config.IConfigRouter;
import com.beltetor.solo.plugin.core.PluginManager;
import com.beltetor.solo.plugin.core.PluginRequest;
import com.beltetor.solo.plugin.core.PluginResponse;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.main.MainActivity;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.global.EnvironmentUtils;

import java.util.Locale;

/**
 * The host's configuration for the partner product: routes use the partner scheme, the main page
 * is the partner plugin's tab page, and 401 answers go to the plugin's handler. App keys are
 * placeholders for the real ones.
 */
public class HostConfigImpl implements IConfigRouter, IConfigAppId, IConfigAnalyze, IConfigHttp, IConfigLogin, IConfigMain, IConfigForum {
    private static final String PARTNER_PLUGIN = "com.beltetor.solo.plugin.partner";
    private static final String ACTION_HOST_IMPL = "action_host_interface_impl_proxy";

    private BaseHost productHost;

    /**
     * The product plugin's host implementation, asked for once the plugin is loaded.
     */
    synchronized BaseHost getProductHost() {
        if (productHost == null) {
            PluginResponse response = PluginManager.getInstance().execute(PluginRequest.create()
                    .setPluginName(PARTNER_PLUGIN).setMethodName(ACTION_HOST_IMPL));
            if (response.getResult() instanceof BaseHost) {
                productHost = (BaseHost) response.getResult();
            }
        }
        return productHost;
    }

    @Override
    public String getSchemer() {
        return "ttpl://";
    }

    @Override
    public String getHost() {
        return "pp";
    }

    @Override
    public String getWeiboAppKey() {
        return "YOUR_WEIBO_APP_KEY";
    }

    @Override
    public String getWeiboDirectUrl() {
        return "YOUR_WEIBO_REDIRECT_URL";
    }

    @Override
    public String getWeixinAppId() {
        return "YOUR_WEIXIN_APP_ID";
    }

    @Override
    public String getWeixinAppSecret() {
        return "YOUR_WEIXIN_APP_SECRET";
    }

    @Override
    public String getQqAppId() {
        return "YOUR_QQ_APP_ID";
    }

    @Override
    public String getQqAppKey() {
        return "YOUR_QQ_APP_KEY";
    }

    @Override
    public String getGaodeMapKey() {
        return "YOUR_GAODE_MAP_KEY";
    }

    @Override
    public String getUmeng() {
        return "YOUR_UMENG_APP_KEY";
    }

    @Override
    public String getC2cAppId() {
        return "0";
    }

    @Override
    public String getC2cAccountType() {
        return "0";
    }

    @Override
    public String getHttpAppSource() {
        return "partner";
    }

    @Override
    public String getH5AppSource() {
        return "partner";
    }

    /**
     * The plugin's handler takes plugin callbacks; any other callback gets the answer as it came.
     */
    @Override
    public void handle401(OkHttpRequestCallBack callBack, String url, String response) {
        BaseHost host = getProductHost();
        if (host != null && callBack instanceof BizCallback) {
            host.getHttp401().handle401((BizCallback) callBack, url, response);
        } else {
            callBack.handleResponse(url, response);
        }
    }

    @Override
    public void handleHttpException(String url, Exception e) {
        Logger.log("TAG_HTTP", "HostConfigImpl->handleHttpException " + url + " " + e);
    }

    @Override
    public boolean isShowQQLogin() {
        return false;
    }

    @Override
    public boolean isShowWeiboLogin() {
        return false;
    }

    @Override
    public void toMain() {
        Router.build("/app/tabbar").navigation();
    }

    @Override
    public void afterRegisterSuccess() {
        toMain();
    }

    @Override
    public void getABTestConfig(Context context) {
    }

    @Override
    public void setPushAlias(long userId) {
        FPushManager.getInstance().setPushAlias();
    }

    @Override
    public void unsetAlias(long userId) {
        FPushManager.getInstance().unsetAlias(userId);
    }

    @Override
    public boolean isIndexActivity(Activity activity) {
        return activity instanceof MainActivity;
    }

    @Override
    public boolean isTabFragmentVisible(Activity activity, int index) {
        if (!isIndexActivity(activity)) {
            return false;
        }
        ViewPager viewPager = (ViewPager) activity.findViewById(R.id.viewpager_main);
        return viewPager != null && viewPager.getCurrentItem() == index;
    }

    @Override
    public int getHotTabIndex() {
        return 0;
    }

    @Override
    public String[] getTabTitle() {
        return new String[0];
    }

    @Override
    public int getTabLayoutId() {
        return 0;
    }

    @Override
    public String getTopUrl(long userId, int postSize) {
        return String.format(Locale.US, "%s/api/v1.0/users/%d/topPosts?pageSize=%d", EnvironmentUtils.getServerUrl(), userId, postSize);
    }

    @Override
    public String getTopHistoryUrl(long userId, int postSize) {
        return String.format(Locale.US, "%s/api/v1.0/users/%d/topPostsHistory?pageSize=%d", EnvironmentUtils.getServerUrl(), userId, postSize);
    }
}
