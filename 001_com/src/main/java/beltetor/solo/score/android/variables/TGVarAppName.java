/*
 * Variable under the key appname whose string value is always the fixed application name.
 */
package beltetor.solo.score.android.variables;

public class TGVarAppName {
	
	public static final String APPLICATION_NAME = "TuxGuitar";
	public static final String NAME = "appname";
	
	public String toString(){
		return APPLICATION_NAME;
	}
}
