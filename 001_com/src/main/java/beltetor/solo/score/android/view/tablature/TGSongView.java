package beltetor.solo.score.android.view.tablature;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.Iterator;

import beltetor.solo.score.graphics.control.TGLayout;
import beltetor.solo.score.graphics.control.TGMeasureImpl;
import beltetor.solo.score.graphics.control.TGSpacing;
import beltetor.solo.score.graphics.control.TGTrackImpl;
import beltetor.solo.score.song.models.TGMeasure;

/**
 * 谱面：按排版结果画出当前音轨各小节的五线谱/六线谱线、小节线和小节号
 */
public class TGSongView extends View {

	private TGSongViewController controller;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TGSongView(Context context) {
		super(context);
		setBackgroundColor(Color.WHITE);
	}

	public void setSongViewControl(TGSongViewController controller) {
		this.controller = controller;
		reMeasure();
		redraw();
	}

	public void reMeasure() {
		requestLayout();
	}

	public void redraw() {
		postInvalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (controller == null || controller.getCaret().getTrack() == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		TGLayout layout = controller.getLayout();
		int width = Math.max((int) layout.getWidth(), getSuggestedMinimumWidth());
		int height = Math.max((int) layout.getHeight(), getSuggestedMinimumHeight());
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (controller == null) {
			return;
		}
		TGTrackImpl track = controller.getCaret().getTrack();
		if (track == null) {
			return;
		}
		TGLayout layout = controller.getLayout();
		int style = layout.getStyle();
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(Math.max(1f, layout.getScale() / 2));
		paint.setTextSize(9f * layout.getScale());
		Iterator<TGMeasure> measures = track.getMeasures();
		while (measures.hasNext()) {
			TGMeasureImpl measure = (TGMeasureImpl) measures.next();
			TGSpacing ts = measure.getTs();
			if (ts == null) {
				continue;
			}
			float left = measure.getPosX();
			float right = left + measure.getWidth(layout) + measure.getSpacing();
			float y = measure.getPosY();
			if ((style & TGLayout.DISPLAY_SCORE) != 0) {
				float top = y + ts.getPosition(TGSpacing.SCORE_LINES);
				drawLines(canvas, left, right, top, 5, layout.getScoreLineSpacing());
			}
			if ((style & TGLayout.DISPLAY_TABLATURE) != 0) {
				float top = y + ts.getPosition(TGSpacing.TABLATURE);
				drawLines(canvas, left, right, top, track.getStrings().length, layout.getStringSpacing());
			}
			canvas.drawText(String.valueOf(measure.getNumber()), left + layout.getScale(), y + paint.getTextSize(), paint);
		}
	}

	private void drawLines(Canvas canvas, float left, float right, float top, int count, float spacing) {
		for (int i = 0; i < count; i++) {
			canvas.drawLine(left, top + i * spacing, right, top + i * spacing, paint);
		}
		float bottom = top + Math.max(0, count - 1) * spacing;
		canvas.drawLine(left, top, left, bottom, paint);
		canvas.drawLine(right, top, right, bottom, paint);
	}
}
