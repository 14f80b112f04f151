/*
 * A compile-time switch, fixed off, which isUsePlugin simply returns.
 */
package beltetor.solo.score.android.util;

public class FingerPluginToggle {
	
	public static final boolean usePlugin = false;
	
	public static final boolean isUsePlugin()
	{
		return usePlugin;
	}

}
