package beltetor.solo.score.android.view.tablature;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import beltetor.solo.score.FingerScoreEngine;
import beltetor.solo.score.android.action.impl.FSCirculationSelectAction;
import beltetor.solo.score.android.view.common.ScrollListen;
import beltetor.solo.score.editor.action.TGActionProcessor;
import beltetor.solo.score.graphics.control.TGBeatImpl;
import beltetor.solo.score.player.base.MidiPlayer;

/**
 * 谱面手势：单击在循环模式下选循环区间，否则把光标和播放位置移到点中的拍；记录外层滚动位置
 */
public class TGSongViewGestureDetector implements ScrollListen.OnScrollListener {

	private final SongLayout songLayout;
	private final GestureDetector gestureDetector;

	public TGSongViewGestureDetector(Context context, SongLayout songLayout) {
		this.songLayout = songLayout;
		this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				onTap(e.getX(), e.getY());
				return true;
			}
		});
	}

	public boolean processTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	private void onTap(float x, float y) {
		TGSongViewController controller = songLayout.getController();
		if (controller == null) {
			return;
		}
		if (controller.getCirculationHelper().isLoopMode()) {
			TGActionProcessor processor = new TGActionProcessor(FingerScoreEngine.getInstance().getTgContext(), FSCirculationSelectAction.NAME);
			processor.setAttribute(FSCirculationSelectAction.ATTRIBUTE_X, x);
			processor.setAttribute(FSCirculationSelectAction.ATTRIBUTE_Y, y);
			processor.process();
			return;
		}
		controller.getAxisSelector().selectBeat(x, y);
		TGBeatImpl beat = controller.getCaret().getSelectedBeat();
		MidiPlayer player = MidiPlayer.getInstance(controller.getContext());
		if (beat != null && !player.isRunning()) {
			player.setTickPosition(beat.getStart());
		}
		controller.redrawCursorView();
	}

	/**
	 * 竖向滚动容器报 (y, 0)，横向报 (0, x)
	 */
	public void onScroll(float scrollY, float scrollX) {
		TGSongViewController controller = songLayout.getController();
		if (controller == null) {
			return;
		}
		if (scrollX == 0) {
			controller.getScroll().getY().setValue(scrollY);
		}
		if (scrollY == 0) {
			controller.getScroll().getX().setValue(scrollX);
		}
	}
}
