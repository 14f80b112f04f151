/*
 * Variable under the key appversion; each toString reads the current version again.
 */
package beltetor.solo.score.android.variables;

import beltetor.solo.score.util.TGVersion;

public class TGVarAppVersion {
	
	public static final String NAME = "appversion";
	
	public String toString(){
		return TGVersion.CURRENT.getVersion();
	}
}
