/*
 * A vertical scroll view that passes its scroll offsets to registered listeners while touched and
 * after release. Each touch event records the current offsets and hands them to every listener.
 * ACTION_UP schedules a handler message 5 ms later. That message compares the position with the
 * last recorded one and re-posts itself while the view is still moving. It notifies listeners on
 * every tick, so they also see the final resting position.
 */
package beltetor.solo.score.android.view.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class BaseScrollView extends ScrollView implements ScrollListen {
	public static final String TAG = BaseScrollView.class.getSimpleName();
	private List<OnScrollListener> mScrollListener = new ArrayList<OnScrollListener>();
	private int lastScrollY;
	private int lastScrollX;

	public BaseScrollView(Context context) {
		super(context);
	}

	public BaseScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mScrollListener != null) {
			for (OnScrollListener listen : mScrollListener) {
				lastScrollY = this.getScrollY();
				lastScrollX = this.getScrollX();
				listen.onScroll(lastScrollY, lastScrollX);
			}
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// Polling starts only on release, because movement during the touch is already
			// reported above.
			handler.sendMessageDelayed(handler.obtainMessage(), 5);
			break;
		}
		return super.onTouchEvent(ev);
	}

	public void addScrollListener(OnScrollListener listener) {
		if (mScrollListener != null) {
			mScrollListener.add(listener);
		}
	}

	public void removeScrollListener(OnScrollListener listener) {
		if (mScrollListener != null) {
			mScrollListener.remove(listener);
		}
	}

	// Keeps polling the scroll position after the finger lifts until the fling settles
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			int scrollY = BaseScrollView.this.getScrollY();
			int scrollX = BaseScrollView.this.getScrollX();
			// For example, ticks reading y=800, then 860, then 860 again re-post twice. The loop
			// ends after the last tick still notifies listeners at 860.
			if (lastScrollY != scrollY || lastScrollX != scrollX) {
				lastScrollY = scrollY;
				lastScrollX = scrollX;
				handler.sendMessageDelayed(handler.obtainMessage(), 5);
			}

			if (mScrollListener != null) {
				for (OnScrollListener listen : mScrollListener) {
					listen.onScroll(scrollY, scrollX);
				}
			}
		}
	};
}
