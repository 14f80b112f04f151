/*
 * Sets up process-wide services once per process, in a fixed order inside onCreate: config and
 * developer mode, Weex, routing for native and Flutter pages, Bugly crash reporting, images,
 * logging, the shared OkHttp client, IM, push, the Youzan SDK, toast support, and last the server
 * host handed to Flutter. attachBaseContext runs before onCreate, so MultiDex and Tinker are in
 * place before any of that code loads. Two sets of activity lifecycle callbacks share state with
 * the rest of the app. One passes each created activity to FPPageRouter. The other counts started
 * activities in mActivityCount and keeps the latest started one in mCurActivity, which ToastUtil
 * reads as its top activity.
 */
package com.beltetor.partner.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.bindingx.plugin.weex.BindingX;
import com.example.flt_plugin_conifg.TuoFlutterAppGlobalConfig;
import com.example.flt_plugin_router.FPFlutterActivity;
import com.example.flt_plugin_router.FPPageRouter;
import com.example.flt_plugin_router.IFPPageRoot;
import com.example.flt_plugin_router.IFPRegisterInterface;
import com.moor.imkf.utils.MoorUtils;
import com.taobao.weex.common.WXException;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.beltetor.library.AppHolder;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.IOkHttpBuilder;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.MLog;
import com.beltetor.partner.R;
import com.beltetor.partner.config.FingerActivityFactory;
import com.beltetor.partner.config.InitConfigUtil;
import com.beltetor.partner.flutter.GeneratedPluginRegistrant;
import com.beltetor.partner.main.MainActivity;
import com.beltetor.partner.net.HttpHeaderInterceptorPartner;
import com.beltetor.partner.nim.NimLoginHelper;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.partner.utils.LogPartner;
import com.beltetor.partner.weex.PianoWeexInit;
import com.beltetor.push.FPushManager;
import com.beltetor.push.IPushConfig;
import com.beltetor.push.PushMessage;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.global.DevelopUtil;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.basic.YouzanBasicSDKAdapter;

import io.flutter.app.FlutterApplication;
import io.flutter.plugin.common.PluginRegistry;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Extends FlutterApplication so the Flutter engine side of the app gets this object as its
 * Application.
 */
public class PartnerApplication extends FlutterApplication {

    /**
     * Assigned at the start of onCreate; reads made before onCreate has run see null.
     */
    public static PartnerApplication mInstance;

    /**
     * Held weakly so the application does not keep a finished activity alive. Stays null until the
     * first onActivityStarted and is replaced on each later start.
     */
    private static WeakReference<Activity> mCurActivity;

    /**
     * Number of activities started but not yet stopped. For example, opening A and then B gives 1
     * and then 2; once both are stopped it is back to 0, which the callbacks treat as the app
     * being in the background.
     */
    public int mActivityCount = 0;

    @Override
    public void onCreate() {

        super.onCreate();
        mInstance = this;
        MLog.d("TAG_START", "PartnerApplication->onCreate ");
        // Runs first. DevelopUtil.init must stay ahead of initRouter, initBugly and MLog.init,
        // because all three read DevelopUtil.isDevelopMode().
        InitConfigUtil.init();
        //开发者模式
        DevelopUtil.init(false);
        AppHolder.init(this);
        initWeex();
        //路由
        initRouter();
        initBugly();
        FrescoUtil.init(this, R.color.defaultBgGray);
        LogPartner.logReportWhenStart();
        //日志
        MLog.init(this, DevelopUtil.isDevelopMode(), LogPartner.getLogPath(this));
        //网络请求，基于okhttp
        initNetService();
        // ButterKnife debug logging is on only when the test server is selected.
        ButterKnife.setDebug(EnvironmentUtils.isTestServer());
        //nim,网易云通讯
        NimLoginHelper.getInstance().init(this);
        //推送
        initPush();

        YouzanSDK.init(this, "YOUR_YOUZAN_CLIENT_ID", new YouzanBasicSDKAdapter());
        initToast(this);
        MoorUtils.init(this);
        // Runs last, after the environment utilities used by the earlier steps have been set up.
        initFlutterNetwork();

    }

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext is called before onCreate. MultiDex has to be installed here, before
        // any class from a secondary dex file is loaded, and Tinker is installed at the same
        // point.
        super.attachBaseContext(base);
        MultiDex.install(base);
        Beta.installTinker();
    }

    private void initWeex() {
        PianoWeexInit.INSTANCE.init(this);

        // If BindingX registration fails, the stack trace is printed and startup continues without
        // it.
        try {
            BindingX.register();
        } catch (WXException e) {
            e.printStackTrace();
        }
    }

    private void initRouter() {
        // ARouter debug mode and logging are turned on only for the test server or developer mode,
        // and before FRouter.init runs.
        if (EnvironmentUtils.isTestServer() || DevelopUtil.isDevelopMode()) {
            ARouter.openDebug();
            ARouter.openLog();
        }
        FRouter.init(this);
        // Flutter activities call this hook to add the generated plugins to their own registry.
        FPFlutterActivity.register = new IFPRegisterInterface() {
            @Override
            public void regist(PluginRegistry registry) {
                GeneratedPluginRegistrant.registerWith(registry);
            }
        };
        FPPageRouter.setApplication(this);
        FPPageRouter.init("ttpl");
        // The intent is built once. Every popToRoot call reuses this instance, picks between
        // PPFlutterActivity and MainActivity from the current account state and overwrites
        // "selectedIndex".
        Intent intent = new Intent(PartnerApplication.this, AccountManagerPartner.getInstance().isStudent() ? PPFlutterActivity.class : MainActivity.class);
        // NEW_TASK is required because startActivity is called from the Application context.
        // CLEAR_TASK removes the existing back stack, so the chosen root activity is left alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        FPPageRouter.pageRoot = new IFPPageRoot() {
            @Override
            public void popToRoot(Map param) {
                // The index defaults to 0 when param or its "index" entry is absent. A map
                // {"index": 2} gives selectedIndex 2. The cast needs an Integer value.
                int index = 0;
                if (param != null && param.get("index") != null) {
                    index = (int) param.get("index");
                }
                intent.setClass(PartnerApplication.this, AccountManagerPartner.getInstance().isStudent() ? PPFlutterActivity.class : MainActivity.class);
                intent.putExtra("selectedIndex", index);
                startActivity(intent);
            }
        };
        // Every created activity is handed to FPPageRouter. Any activity being destroyed calls
        // destroyActivity, whichever activity it is.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                String s = "activity";
                if (activity != null) {
                    s += "activity";
                } else {
                    s += "null";
                }
                MLog.d("application", s);
                FPPageRouter.setWeekActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                FPPageRouter.destroyActivity();
            }
        });
        FPPageRouter.init("ttpl");

    }

    private void initNetService() {
        OkHttpUtils.getInstance().init(new IOkHttpBuilder() {
            // The same limit is returned for both the read timeout and the connect timeout.
            static final int TIME_OUT_LIMIT = 10;


            @Override
            public String cachePath() {
                // The HTTP cache is kept in the "httpCache" folder under the app's private cache
                // directory.
                return getCacheDir() + File.separator + "httpCache";
            }

            @Override
            public int cacheSize() {
                return 10;
            }

            @Override
            public void addInterceptors(OkHttpClient.Builder builder) {
                // Every request made with the shared client passes through
                // HttpHeaderInterceptorPartner.
                builder.addInterceptor(new HttpHeaderInterceptorPartner());
            }

            @Override
            public int readTimeOut() {
                return TIME_OUT_LIMIT;
            }

            @Override
            public int connectTimeOut() {
                return TIME_OUT_LIMIT;
            }


        });
    }

    private void initFlutterNetwork() {
        try {
            HashMap<String, String> net = new HashMap<>();

            // Flutter receives the map {"host": <server url>} under the config key "net". If this
            // fails, the exception is only logged and no "net" entry is set.
            net.put("host", EnvironmentUtils.getServerUrl());
            TuoFlutterAppGlobalConfig.getInstance().updateKey("net",net);
        } catch (Exception e) {
            Log.d("util", e.toString());
        }
    }

    private void initPush() {
        FPushManager.getInstance().init(this, new IPushConfig() {
            @Override
            public String getXiaomiPushAppId() {
                return null;
            }

            @Override
            public String getXiaomiPushAppSecrete() {
                return null;
            }

            @Override
            public void notifyPushInNotificationBar(String title, String content, PushMessage pushMessage) {
            }

            @Override
            public void onPushMessageClick(Context context, String title, String content) {
            }

            @Override
            public PushMessage assemblePushMessage(String message) {
                return null;
            }

            @Override
            public long getUserId() {
                return 0;
            }

            @Override
            public void onPushInitSuccess(int code) {

            }

        });
    }

    private void initToast(Context context) {
        // Registered in addition to the set in initRouter, so both sets receive every lifecycle
        // event.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Keeps FingerActivityFactory's activity list in step with the activities that
                // currently exist.
                FingerActivityFactory.addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                FingerActivityFactory.removeActivity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // When the count drops to 0, the app has gone to the background. The toast is then
                // shown on mCurActivity, the activity that was started most recently.
                mActivityCount--;
                if (mActivityCount == 0) {
                    //应用进入后台
                    MLog.d("TAG_ACTIVITY_LIFECYCLE", "应用进入后台");
                    ToastUtil.showNormalToast(mCurActivity.get(), "Finger钢琴进入后台运行");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Set before the count changes, so the top activity ToastUtil reads is always the
                // one started most recently.
                mCurActivity = new WeakReference<Activity>(activity);
                // A count of 0 here means this is the first launch or a return from the
                // background.
                if (mActivityCount == 0) {
                    MLog.d("TAG_ACTIVITY_LIFECYCLE", "应用回到前台");
                }
                mActivityCount++;
            }
        });
        ToastUtil.init(new ToastUtil.IApplication() {
            @Override
            public WeakReference<Activity> getTopActivity() {
                // Returns the shared reference itself. Its get() can give null once that activity
                // has been collected.
                return mCurActivity;
            }
        });
    }


    /**
     * 初始化bugly
     */
    private void initBugly() {
        //配置自动检查策略。设置为false表示手动检查，那用户就需要手动触发检查了，sdk不会自动进行该“联网操作”
        Beta.autoCheckUpgrade = false;
        // Bugly's upgrade UI uses the launcher icon for both its large and small icons, and
        // upgrades are not downloaded automatically on Wi-Fi.
        Beta.largeIconId = R.drawable.piano_ic_launch;
        Beta.smallIconId = R.drawable.piano_ic_launch;
        Beta.autoDownloadOnWifi = false;
        //设置bugly
        BuglyStrategy buglyStrategy = new BuglyStrategy();
        String bugChannel = DeviceUtils.getChannelInfoForUmeng();
        // Crash reports are tagged with the app's distribution channel.
        buglyStrategy.setAppChannel(bugChannel);

        boolean isDevelop = DevelopUtil.isDevelopMode();
        Log.e("PartnerApplication", "开发者模式" + isDevelop);

        // The developer-mode flag picks the app id and is also passed as Bugly's debug flag and
        // development-device flag, so all three always agree.
        String buglyAppId = isDevelop ? "YOUR_BUGLY_APP_ID_DEBUG" : "YOUR_BUGLY_APP_ID_RELEASE";

        MLog.d("TAG_START", "PartnerApplication->initBugly " + buglyAppId);

        Bugly.init(this, buglyAppId, isDevelop, buglyStrategy);
        Bugly.setIsDevelopmentDevice(this, isDevelop);
    }






}
