/*
 * Static start-up steps for the application. initBeforeAll turns on ARouter debugging only on the
 * test server or in develop mode. initLibrary sets up IM, Umeng, Fresco, logging, page and ads
 * collection, the HTTP client, Tongdun, Weex and ButterKnife. initAnalyze registers the analytics
 * backends, and startTask hands start tasks to UtilThread.
 */
package com.beltetor.partner;

import android.app.Application;

import butterknife.ButterKnife;

import cn.tongdun.android.shell.FMAgent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AbstractAnalyzer;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.analyze.ShenceAnalyzer;
import com.beltetor.library.analyze.ads.AdsDataCollect;
import com.beltetor.library.analyze.page.PageAnalyzerWhiteList;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.utils.LogUtils;
import com.beltetor.library.utils.MLog;
import com.beltetor.library.utils.UtilThread;
import com.beltetor.partner.weex.WeexInit;
import com.beltetor.solo.net.HttpBuilder;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.utils.WhiteListUtils;
import com.beltetor.solo.utils.global.DevelopUtil;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.welcome.sdk.InitIM;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class InitUtil {

	/**
	 * 最先执行的初始化，测试或开发模式下打开ARouter调试
	 */
	public static final void initBeforeAll() {
		if (EnvironmentUtils.isTestServer() || DevelopUtil.isDevelopMode()) {
			ARouter.openDebug();
			ARouter.openLog();
		}
	}

	/**
	 * 初始化第三方的库文件
	 */
	public static void initLibrary(Application app) {
		MLog.d("TAG_START", "AppStartUtil->initLibrary ");
		boolean isTest = EnvironmentUtils.isTestServer();
		InitIM.initIMSdk(app);

		// The test-server flag drives Umeng debug mode, LogUtils, the Tongdun sandbox choice and
		// ButterKnife debug; MLog uses develop mode instead.
		MobclickAgent.setDebugMode(isTest);
		// 关闭Activity自带的页面统计
		MobclickAgent.openActivityDurationTrack(false);
		FrescoUtil.init(app, R.color.defaultBgGray);
		LogUtils.init(isTest);
		MLog.init(app, DevelopUtil.isDevelopMode());
		PageAnalyzerWhiteList.loadWhiteList(WhiteListUtils.pageCollectionWhiteList);
		AdsDataCollect.getInstance().init(app);
		OkHttpUtils.getInstance().init(new HttpBuilder());

		// Tongdun is given AppHolder.getApplication() rather than the app argument.
		initTongdun(isTest);
		WeexInit.init(app);
		ButterKnife.setDebug(isTest);
	}

	/**
	 * Registers a single analyzer, Shence under the name "finger_piano", with addresses from
	 * ResStringUtil. The test flag comes from the caller, not from EnvironmentUtils.
	 */
	public static void initAnalyze(Application application, boolean isTestEnvironment){
		ArrayList<AbstractAnalyzer> analyzers = new ArrayList<>();
		ShenceAnalyzer shenceAnalyzer = new ShenceAnalyzer("finger_piano");
		shenceAnalyzer.init(application, isTestEnvironment, ResStringUtil.getShenceSaAddress(), ResStringUtil.getShenceConfigAddress());
		analyzers.add(shenceAnalyzer);
		AnalyzeUtil.init(analyzers);
	}

	/**
	 * 初始化同盾指纹采集
	 */
	private static void initTongdun(boolean isTestEnvironment) {
		// Catching Throwable means any failure of fingerprint SDK setup, errors included, only
		// prints a stack trace and does not stop start-up.
		try {
			FMAgent.init(AppHolder.getApplication(), isTestEnvironment ? FMAgent.ENV_SANDBOX : FMAgent.ENV_PRODUCTION);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 启动任务在这里添加
	 */
	public static final void startTask() {
		List<Runnable> tasks = new ArrayList<>();
		// Each runnable in the list is submitted to UtilThread, not run on the calling thread.
		for (Runnable task : tasks) {
			UtilThread.execute(task);
		}
	}

}
