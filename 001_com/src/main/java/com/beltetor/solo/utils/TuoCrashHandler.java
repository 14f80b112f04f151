/*
 * Installs itself as the process-wide default uncaught-exception handler and keeps the handler
 * that was there before. On a crash it sets a crash flag in prefs, logs the stack trace, then
 * passes the exception to the previous handler. isCrashed reports the flag once and then clears
 * it, so a single crash is reported by only one later call.
 */
package com.beltetor.solo.utils;

import com.beltetor.library.utils.MLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class TuoCrashHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG_CRASH = "TAG_CRASH";

	/**
	 * A single instance is created lazily and safely across threads by the holder class's static
	 * initialisation.
	 */
	public static TuoCrashHandler getInstance() {
		return CrashHandlerHolder.INSTANCE;
	}

	/**
	 * Set by init. Call init only once, because a second call would store this handler as the
	 * previous one.
	 */
	private Thread.UncaughtExceptionHandler mDefaultUncaughtExceptionHandler;

	public void init() {
		// 获取系统默认的UncaughtException处理器
		mDefaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		// 设置该CrashHandler为程序的默认处理器
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * The flag is written before logging so that it is recorded even if logging fails.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		//We got some unhandled exception, set flag in pref
		PrefUtils.setBoolean(TAG_CRASH, true);
		MLog.d("TAG_LOG", "TuoCrashHandler->uncaughtException \u95ea\u9000\u65e5\u5fd7\u5904\u7406\uff0c\u5f00\u59cb" + ex.getMessage());

		//debug 查找问题
		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		String wip = writer.toString();
		MLog.d("TAG_LOG", "TuoCrashHandler->uncaughtException " + wip);
		MLog.d("TAG_LOG", "TuoCrashHandler->uncaughtException \u95ea\u9000\u65e5\u5fd7\u5904\u7406\uff0c\u7ed3\u675f");

		// Passing the exception on keeps the platform's normal crash handling.
		mDefaultUncaughtExceptionHandler.uncaughtException(thread, ex);
	}

	/**
	 * Read-and-reset: it returns true only on the first call after a crash, then false until the
	 * next crash.
	 */
	public boolean isCrashed() {
		boolean isLastCrashed = PrefUtils.getBoolean(TAG_CRASH, false);
		PrefUtils.setBoolean(TAG_CRASH, false);
		return isLastCrashed;
	}

	private TuoCrashHandler() {
	}

	private static class CrashHandlerHolder {
		static final TuoCrashHandler INSTANCE = new TuoCrashHandler();
	}


}
