/*
 * A horizontal scroll view that reports its scroll offsets to registered listeners, both during a
 * touch and after the finger lifts. Every touch event records the current offsets and hands them
 * to each listener. On ACTION_UP a message reaches the handler 5 ms later. The handler compares
 * the offsets with the last recorded pair, re-posts itself while they keep changing, and notifies
 * listeners on every tick, including the last one where nothing moved.
 */
package beltetor.solo.score.android.view.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class BaseHorizonalScrollView extends HorizontalScrollView implements
		ScrollListen {
	public static final String TAG = BaseHorizonalScrollView.class.getSimpleName();
	private List<OnScrollListener> mScrollListener = new ArrayList<OnScrollListener>();
	private int lastScrollY;
	private int lastScrollX;

	public BaseHorizonalScrollView(Context context) {
		super(context);
	}

	public BaseHorizonalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseHorizonalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mScrollListener != null) {
			for (OnScrollListener listen : mScrollListener) {
				// The offsets are recorded inside the loop, so with no listeners lastScrollY and
				// lastScrollX are not updated here.
				lastScrollY = this.getScrollY();
				lastScrollX = this.getScrollX();
				// Arguments go Y first, then X, matching OnScrollListener.onScroll.
				listen.onScroll(lastScrollY, lastScrollX);
			}
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// Only the release starts polling, since movement under the finger is already reported
			// above.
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
			int scrollY = BaseHorizonalScrollView.this.getScrollY();
			int scrollX = BaseHorizonalScrollView.this.getScrollX();
			// For example, ticks reading x=300, then 340, then 340 again re-post twice, then stop
			// after notifying 340 once more.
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
