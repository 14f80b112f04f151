/*
 * Stacks the score view and the cursor overlay in one frame. On attach it connects both to the
 * shared song view controller and sends every touch to a gesture detector. The cursor view is
 * added after the score view, so it draws on top. The parent and grandparent must implement
 * ScrollListen, since both are cast to register the detector for scroll events.
 */
package beltetor.solo.score.android.view.tablature;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import beltetor.solo.score.FingerScoreEngine;
import beltetor.solo.score.android.view.common.ScrollListen;
import beltetor.solo.score.util.MLog;
import beltetor.solo.score.util.TGContext;

public class SongLayout extends FrameLayout {
	public static final String TAG = SongLayout.class.getSimpleName();
	private TGContext context;
	private TGSongView mTgSongView = null;
	private CursorView mCursorView = null;
	private TGSongViewGestureDetector gestureDetector;//手势监听器

	private TGSongViewController controller;//控制器

	public SongLayout(Context context) {
		super(context);
	}


	public SongLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SongLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context,attrs,defStyleAttr);
	}

	@Override
	protected void onAttachedToWindow() {
		MLog.d("TAG_LOAD",TAG+"->onAttachedToWindow start");
		super.onAttachedToWindow();

		mTgSongView = new TGSongView(getContext());//初始化SongView
		mCursorView = new CursorView(getContext());
		this.addView(mTgSongView);
		this.addView(mCursorView);

		gestureDetector=new TGSongViewGestureDetector(getContext(),this);//初始化手势分析

		context = FingerScoreEngine.getInstance().getTgContext();
		controller = TGSongViewController.getInstance(context);//三步初始化TGSongViewController
		controller.setSongLayout(this);
		// Layout styles are scaled by the screen density before any tablature update uses them.
		controller.getLayout().loadStyles(getDefaultScale());
		if(FingerScoreEngine.getInstance().hasLoadFile()){//已经加载成功下一个song
			MLog.d("TAG_LOAD",TAG+"->onAttachedToWindow hasLoadFile before onAttachedToWindow");
			// If a song was loaded before attach, it is laid out now. Any exception is only
			// logged, so attaching still completes.
			try {
				controller.updateTablature();
			} catch (Exception e) {
				MLog.d("TAG_LOAD",TAG+"->onAttachedToWindow 出错啦");
			}
		}
		mTgSongView.setSongViewControl(controller);//连接songView和songViewController
		// The cursor view needs the controller before its first onDraw, which calls the controller
		// directly.
		mCursorView.setSongViewController(controller);//给cursorView设置控制器

		((ScrollListen) getParent()).addScrollListener(gestureDetector);//垂直滚动
		((ScrollListen) getParent().getParent()).addScrollListener(gestureDetector);//横屏滚动
		MLog.d("TAG_LOAD",TAG+"->onAttachedToWindow end");
	}

	protected void redraw() {
		mTgSongView.redraw();
	}

	protected void reMeasure() {
		mTgSongView.reMeasure();
	}
	public void redrawCursorView(){
		mCursorView.redrawCursorView();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		MLog.d("TAG_LOAD",TAG+"->onMeasure ");
		View.MeasureSpec.getSize(heightMeasureSpec);
		View.MeasureSpec.getSize(widthMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true takes every event away from the child views, so all input goes through
		// onTouchEvent to the detector.
		return true;//处理所有的MotionEvent事件，转而交给gestureDetector去处理
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.processTouchEvent(event);
		return true;
	}

	protected float getDefaultScale() {
		// Display density, for example 2.0 for 2 px per dp.
		return getResources().getDisplayMetrics().density;
	}
	/**
	 * 提供controll给外界用
	 * @return
     */
	protected TGSongViewController getController(){
		return controller;
	}

	protected TGSongView getSongView(){
		return mTgSongView;
	}
}
