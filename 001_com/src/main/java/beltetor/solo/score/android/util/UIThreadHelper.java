/*
 * Posts runnables to one shared static Handler. init must run first, on the thread meant to
 * execute them, or runOnUiThread fails on the null handler.
 */
package beltetor.solo.score.android.util;

import android.os.Handler;

public class UIThreadHelper {
	public static final String TAG = UIThreadHelper.class.getSimpleName();
	private static Handler mHandler = null;
	
	public final static void init()
	{
		mHandler = new Handler();
		
	}

	public static void runOnUiThread(Runnable action) {
		mHandler.post(action);
	}
}
