/*
 * Start-up helpers: detects the first launch after an upgrade by comparing a stored version code
 * with the installed one, and starts an activity for a start intent.
 */
package com.beltetor.partner;

import android.content.Context;
import android.content.Intent;

import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.MLog;
import com.beltetor.solo.utils.PrefUtils;

/**
 * 启动相关的工具方法
 */
public class UtilsStart {

	/**
	 * Preference key holding the highest version code isNewVersion has seen.
	 */
	public static final String PREF_KEY_APP_VERSION_CODE = "PREF_KEY_APP_VERSION_CODE";
	public static final String KEY_START_INTENT = "KEY_START_INTENT";

	/**
	 * 是否是更新版本后首次打开
	 */
	public static final boolean isNewVersion() {
		// The current code is saved only when it is higher, so the next call returns false. For
		// example, stored 0 on a fresh install and current 12 give true and save 12. A downgrade
		// gives false and keeps the higher stored code.
		boolean newVersion = false;
		int lastVersion = PrefUtils.getInt(PREF_KEY_APP_VERSION_CODE, 0);
		int currVersion = DeviceUtils.getVersionCode();
		if (currVersion > lastVersion) {
			newVersion = true;
			PrefUtils.setInt(PREF_KEY_APP_VERSION_CODE, currVersion);
		}
		return newVersion;
	}

	/**
	 * 检查Intent
	 */
	public static void checkStartIntent(Context context, Intent intent) {

		MLog.d("TAG_START", "UtilsStart->checkStartIntent ");
		if (intent != null) {
			Intent tempIntent = parseIntent(context, intent);
			if (tempIntent != null) {
				context.startActivity(tempIntent);
			}
		}
	}

	/**
	 * Returns null, which checkStartIntent treats as nothing to start.
	 */
	private static final Intent parseIntent(Context context, Intent startIntent) {
		return null;
	}

}
