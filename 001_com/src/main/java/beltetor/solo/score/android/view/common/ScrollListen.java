/*
 * Contract for views that broadcast scroll offsets to listeners, passed Y first and then X.
 */
package beltetor.solo.score.android.view.common;

public interface ScrollListen {
	public interface OnScrollListener {
		public void onScroll(float scrollY, float scrollX);
	}

	public void addScrollListener(OnScrollListener listener);
}
