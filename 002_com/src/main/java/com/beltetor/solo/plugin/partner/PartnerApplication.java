/*
 * Boots the partner plugin's process-wide services when the Android application is created.
 * onCreate first registers the plugin's action registry with PluginManager, then hands the
 * application object held by ActivityHolder to initApp. initApp runs a fixed sequence: it installs
 * the environment implementation, sets up Umeng analytics, Fresco images, log reporting and the
 * logger, the OkHttp-based NetClient, ButterKnife debug mode, the analytics tracker and push
 * registration. The test-server flag is read once at the start and passed to several of these
 * steps.
 */
package com.beltetor.solo.plugin.partner;

import android.app.Application;

import butterknife.ButterKnife;

import com.beltetor.library.ActivityHolder;
import com.beltetor.library.analyze.AnalyticsManager;
import com.beltetor.library.analyze.Analyzer;
import com.beltetor.library.analyze.AnalyticsTracker;
import com.beltetor.library.analyze.UmengAnalyzer;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.IOkHttpBuilder;
import com.beltetor.library.net.NetClient;
import com.beltetor.library.utils.Logger;
import com.beltetor.solo.plugin.core.PluginManager;
import com.beltetor.solo.plugin.partner.net.HeaderInterceptor;
import com.beltetor.solo.plugin.partner.util.LogReporter;
import com.beltetor.solo.plugin.partner.hostimpl.EnvironmentImpl;
import com.beltetor.solo.push.PushRegistrar;
import com.beltetor.solo.utils.AppSettings;
import com.beltetor.solo.utils.global.DebugFlags;
import com.beltetor.solo.utils.global.EnvironmentUtils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.OkHttpClient;

public class PartnerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("TAG_START", "PartnerApplication->onCreate ");
        // Registration comes before initApp, so the registry's actions are already in
        // PluginManager under this package-name key while the remaining services start up.
        PluginManager.getInstance().register("com.beltetor.solo.plugin.partner", new PartnerPluginRegistry());

        // Initialization uses the application returned by ActivityHolder, not this instance; every
        // step in initApp receives that object.
        initApp(ActivityHolder.getApplication());
    }

    public void initApp(Application application) {
        Logger.debug("TAG_START", "PartnerApplication->initApp ");
        // Read before setEnvironment on the next step runs, so moving these two lines could change
        // the flag passed to analytics, ButterKnife and the tracker.
        boolean isTestServer = EnvironmentUtils.isTestServer();
        //1. 环境抽象化
        EnvironmentUtils.setEnvironment(new EnvironmentImpl());
        //2. 打点
        ArrayList<Analyzer> analyzerList = new ArrayList<>();
        UmengAnalyzer umengAnalyzer = new UmengAnalyzer();
        umengAnalyzer.init(application, "YOUR_UMENG_APP_KEY", isTestServer);
        analyzerList.add(umengAnalyzer);
        // The analyzer list holds only the Umeng analyzer, so analytics events are sent to that
        // one backend.
        AnalyticsManager.setAnalyzers(analyzerList);
        //3. 图片加载库
        FrescoUtil.init(application, R.color.defaultBgGray);
        //4. 第三方库
        //4.1. 日志收集
        LogReporter.reportLogWhenStart();
        //4.2. 日志库
        Logger.init(application, DebugFlags.isDebug(), LogReporter.getLogPath(application));
        //4.3. 网络框架
        NetClient.getInstance().init(new IOkHttpBuilder() {
            // One constant serves both readTimeOut and connectTimeOut; changing it changes both.
            public static final int DEFAULT_TIMEOUT = 10;

            @Override
            public String cachePath() {
                // The HTTP cache lives in an httpCache subfolder of the app's cache directory, so
                // clearing the app cache also clears it.
                return application.getCacheDir() + File.separator + "httpCache";
            }

            @Override
            public int cacheSize() {
                return DEFAULT_TIMEOUT;
            }

            @Override
            public void addInterceptors(OkHttpClient.Builder builder) {
                //添加头部过滤器
                builder.addInterceptor(new HeaderInterceptor());
            }

            @Override
            public int readTimeOut() {
                return DEFAULT_TIMEOUT;
            }

            @Override
            public int connectTimeOut() {
                return DEFAULT_TIMEOUT;
            }
        });
        //4.4. View在编译期生成代码并直接findViewById库
        ButterKnife.setDebug(isTestServer);
        //4.5. 埋点基础库
        AnalyticsTracker shenceAnalyzer = new AnalyticsTracker();
        // The tracker gets its app id and server URL from AppSettings, and the same test-server
        // flag as the other services.
        shenceAnalyzer.init(application, isTestServer, AppSettings.getAnalyticsAppId(), AppSettings.getAnalyticsServer());
        //4.6. 推送初始化
        PushRegistrar.getInstance().register(application, true);
    }
}
