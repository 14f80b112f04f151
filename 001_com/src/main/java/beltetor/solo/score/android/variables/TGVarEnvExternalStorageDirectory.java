/*
 * Variable under the key externalStorageDirectory; each toString looks up the device's external
 * storage path again and returns it.
 */
package beltetor.solo.score.android.variables;

import android.os.Environment;

import java.io.File;

public class TGVarEnvExternalStorageDirectory {
	
	public static final String NAME = "externalStorageDirectory";
	
	public String toString(){
		File dir = Environment.getExternalStorageDirectory();
		return dir.getPath();
	}
}
