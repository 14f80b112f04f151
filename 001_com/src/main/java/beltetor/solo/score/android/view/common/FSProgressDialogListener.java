/*
 * Contract for a progress dialog that can be shown, dismissed and checked for visibility.
 */
package beltetor.solo.score.android.view.common;

public interface FSProgressDialogListener {
	public static final String TAG = FSProgressDialogListener.class.getSimpleName();

	public void dismiss();

	public boolean isVisible();

	public void show();
}
