package beltetor.solo.score.android.variables;

import android.os.Environment;

public class TGVarEnvSecondaryStorageDirectory {

	public static final String NAME = "secondaryStorageDirectory";

	/**
	 * 取系统环境变量 SECONDARY_STORAGE，没有时用外部存储目录
	 */
	public String toString() {
		String dir = System.getenv("SECONDARY_STORAGE");
		if (dir == null || dir.length() == 0) {
			return Environment.getExternalStorageDirectory().getPath();
		}
		return dir;
	}
}
