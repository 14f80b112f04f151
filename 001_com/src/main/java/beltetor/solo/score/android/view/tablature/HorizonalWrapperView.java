/*
 * Horizontal scroller that, on its first attach, fills its viewport and creates a single
 * SongLayout child. It can also export the rendered score as an image. saveImage must be called
 * after attach, because it reads the child created there.
 */
package beltetor.solo.score.android.view.tablature;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import beltetor.solo.score.FingerScoreEngine;
import beltetor.solo.score.android.view.common.BaseHorizonalScrollView;
import beltetor.solo.score.util.MLog;

public class HorizonalWrapperView extends BaseHorizonalScrollView {
	public static final String TAG = HorizonalWrapperView.class.getSimpleName();
	private SongLayout mSongLayout = null;

	public HorizonalWrapperView(Context context) {
		super(context);
	}

	public HorizonalWrapperView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HorizonalWrapperView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		MLog.d("TAG_LOAD",TAG+"->onMeasure ");
	}

	@Override
	protected void onAttachedToWindow() {
		MLog.d("TAG_LOAD",TAG+"->onAttachedToWindow start");
		super.onAttachedToWindow();
		// Fill viewport stretches the child to at least the scroller's size, so a short song still
		// covers the screen.
		this.setFillViewport(true);//拉伸为容器大小

		// The first attach creates and adds the SongLayout, so mSongLayout is null until then.
		if (mSongLayout == null) {
			mSongLayout = new SongLayout(getContext());

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			this.addView(mSongLayout, params);
		}
		MLog.d("TAG_LOAD",TAG+"->onAttachedToWindow end");
	}

	/**
	 * Only the score view is saved, not the cursor overlay. In horizontal layout mode it shows a
	 * short toast and saves nothing.
	 */
	public void saveImage(final String path) {
		if(mSongLayout.getController().isHorizonal()){
			Toast.makeText(this.getContext(),"横屏模式不能保存图片",Toast.LENGTH_SHORT).show();
		}else{
			FingerScoreEngine.getInstance().saveImageFromView(mSongLayout.getSongView(), path);
		}
	}

}
