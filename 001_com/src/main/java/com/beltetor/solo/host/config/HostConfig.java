/*
 * Single facade that implements all eight host configuration interfaces by forwarding each call to
 * a delegate of the matching interface. The host must register every delegate through the setters
 * before the matching methods are used. The fields start null, so a call through an unset delegate
 * throws NullPointerException. Calling a setter again replaces its delegate, and later calls go to
 * the new one. Callers depend only on this class, while the actual values and behaviour come from
 * whatever the host registers.
 */
package com.beltetor.solo.host.config;

import android.app.Activity;
import android.content.Context;

import com.beltetor.solo.utils.OkHttpRequestCallBack;

public class HostConfig implements IConfigAppId, IConfigEnvironment, IConfigHttp, IConfigRouter, IConfigAnalyze, IConfigForum, IConfigLogin, IConfigMain {
    /**
     * Created lazily by getInstance; the private constructor keeps it the only instance.
     */
    private static HostConfig instance;

    /**
     * The null check outside the lock skips synchronization once the instance exists. The second
     * check inside the lock stops two threads from both constructing one.
     */
    public static HostConfig getInstance() {
        if (instance == null) {
            synchronized (HostConfig.class) {
                if (instance == null) {
                    instance = new HostConfig();
                }
            }
        }
        return instance;
    }

    /**
     * One delegate per implemented interface. The constructor sets none of them, so each stays
     * null until its setter runs.
     */
    private IConfigForum configForum;
    private IConfigLogin configLogin;
    private IConfigAppId configAppId;
    private IConfigEnvironment configEnvironment;
    private IConfigHttp configHttp;
    private IConfigRouter configRouter;
    private IConfigAnalyze configAnalyze;
    private IConfigMain configMain;

    private HostConfig() {

    }

    /**
     * Each setter stores the reference as given, with no null check; passing null makes later
     * calls forwarded through that delegate fail.
     */
    public void setConfigForum(IConfigForum configForum) {
        this.configForum = configForum;
    }

    public void setConfigLogin(IConfigLogin configLogin) {
        this.configLogin = configLogin;
    }

    public void setConfigAppId(IConfigAppId configAppId) {
        this.configAppId = configAppId;
    }

    public void setConfigEnvironment(IConfigEnvironment configEnvironment) {
        this.configEnvironment = configEnvironment;
    }

    public void setConfigHttp(IConfigHttp configHttp) {
        this.configHttp = configHttp;
    }

    public void setConfigRouter(IConfigRouter configRouter) {
        this.configRouter = configRouter;
    }

    public void setConfigAnalyze(IConfigAnalyze configAnalyze) {
        this.configAnalyze = configAnalyze;
    }

    public void setConfigMain(IConfigMain configMain) {
        this.configMain = configMain;
    }

    @Override
    public String getSchemer() {
        // Each interface maps to exactly one field: router methods go to configRouter, environment
        // methods below to configEnvironment, and so on.
        return configRouter.getSchemer();
    }

    @Override
    public String getHost() {
        return configRouter.getHost();
    }

    @Override
    public String getServerStable() {
        // The delegate supplies a server address for each of the three environments; this class
        // does not choose between them.
        return configEnvironment.getServerStable();
    }

    @Override
    public String getServerPreview() {
        return configEnvironment.getServerPreview();
    }

    @Override
    public String getServerOnline() {
        return configEnvironment.getServerOnline();
    }

    @Override
    public String getShenceDev() {
        return configEnvironment.getShenceDev();
    }

    @Override
    public String getShenceOnline() {
        return configEnvironment.getShenceOnline();
    }

    @Override
    public String getShenceConfigDev() {
        return configEnvironment.getShenceConfigDev();
    }

    @Override
    public String getShenceConfigOnline() {
        return configEnvironment.getShenceConfigOnline();
    }

    @Override
    public void onEnvironmentSwitched(Activity activity) {
        // Passes the activity on unchanged so the host can react to a switched environment.
        configEnvironment.onEnvironmentSwitched(activity);
    }

    @Override
    public void handle401(OkHttpRequestCallBack okHttpRequestCallBack, String requestUrl, String response) {
        // Forwards the callback, request URL and response unchanged; the interface names this
        // third parameter localedFailure.
        configHttp.handle401(okHttpRequestCallBack, requestUrl, response);
    }

    @Override
    public void handleHttpException(String requestUrl, Exception ioException) {
        // Forwards the failed URL and the exception; any handling is left to the registered
        // delegate.
        configHttp.handleHttpException(requestUrl, ioException);
    }

    @Override
    public String getWeiboAppKey() {
        // App keys and ids are read from configAppId on every call and not cached, so replacing
        // the delegate takes effect at once.
        return configAppId.getWeiboAppKey();
    }

    @Override
    public String getWeiboDirectUrl() {
        return configAppId.getWeiboDirectUrl();
    }

    @Override
    public String getWeixinAppId() {
        return configAppId.getWeixinAppId();
    }

    @Override
    public String getWeixinAppSecret() {
        return configAppId.getWeixinAppSecret();
    }

    @Override
    public String getQqAppId() {
        return configAppId.getQqAppId();
    }

    @Override
    public String getQqAppKey() {
        return configAppId.getQqAppKey();
    }

    @Override
    public String getGaodeMapKey() {
        return configAppId.getGaodeMapKey();
    }

    @Override
    public String getUmeng() {
        return configAppId.getUmeng();
    }

    @Override
    public String getC2cAppId() {
        return configAppId.getC2cAppId();
    }

    @Override
    public String getC2cAccountType() {
        return configAppId.getC2cAccountType();
    }

    @Override
    public String getHttpAppSource() {
        return configAnalyze.getHttpAppSource();
    }

    @Override
    public String getH5AppSource() {
        return configAnalyze.getH5AppSource();
    }

    @Override
    public int getHotTabIndex() {
        return configForum.getHotTabIndex();
    }

    @Override
    public String[] getTabTitle() {
        return configForum.getTabTitle();
    }

    @Override
    public int getTabLayoutId() {
        return configForum.getTabLayoutId();
    }

    /**
     * URL building is delegated; userId and postSize are passed through unchanged.
     */
    @Override
    public String getTopUrl(long userId, int postSize) {
        return configForum.getTopUrl(userId, postSize);
    }

    @Override
    public String getTopHistoryUrl(long userId, int postSize) {
        return configForum.getTopHistoryUrl(userId, postSize);
    }

    @Override
    public boolean isShowQQLogin() {
        return configLogin.isShowQQLogin();
    }

    @Override
    public boolean isShowWeiboLogin() {
        return configLogin.isShowWeiboLogin();
    }

    /**
     * Login-flow actions, such as toMain and the push alias calls, run entirely in the configLogin
     * delegate.
     */
    @Override
    public void toMain() {
        configLogin.toMain();
    }

    @Override
    public void afterRegisterSuccess() {
        configLogin.afterRegisterSuccess();
    }

    @Override
    public void getABTestConfig(Context context) {
        configLogin.getABTestConfig(context);
    }

    @Override
    public void setPushAlias(long userId) {
        configLogin.setPushAlias(userId);
    }

    @Override
    public void unsetAlias(long userId) {
        configLogin.unsetAlias(userId);
    }

    @Override
    public boolean isIndexActivity(Activity activity) {
        // Code that holds only this class can query the host's main activity and tabs without
        // referencing those classes.
        return configMain.isIndexActivity(activity);
    }

    @Override
    public boolean isTabFragmentVisible(Activity activity, int tabIndex) {
        return configMain.isTabFragmentVisible(activity, tabIndex);
    }
}
