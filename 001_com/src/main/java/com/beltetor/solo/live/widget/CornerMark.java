/*
 * Draws a corner badge: a right triangle in the background color over the top-left corner of a
 * square view, with its label turned 45 degrees to run along the long edge. The constructor reads
 * every setting from XML attributes and builds the path and text position once, so onMeasure and
 * onDraw only reuse them.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

public class CornerMark extends View {
	//标签文字的画笔
	private Paint textPaint;

	private String content;

	private float x;

	private float y;

	private Paint bgPaint;

	private Path path;

	private Paint.FontMetricsInt fmi;

	/**
	 * Side of the square view and of the triangle's two legs, in pixels.
	 */
	private int length;

	public CornerMark(Context context) {
		this(context, null);
	}

	public CornerMark(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CornerMark(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CornerMark);
		final int textColor = a.getColor(R.styleable.CornerMark_markTextColor, DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.blackColor));
		final int backGroundColor = a.getColor(R.styleable.CornerMark_markBackgroundColor, DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.yellowBgdColor));
		final int cornerRadius = a.getDimensionPixelSize(R.styleable.CornerMark_markCornerRadius, 0);
		final int textSize = a.getDimensionPixelSize(R.styleable.CornerMark_markTextSize, DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.sp_9));
		// markContent has no default, so a missing value draws as empty text.
		content = a.getString(R.styleable.CornerMark_markContent);
		if (content == null) {
			content = "";
		}
		length = a.getDimensionPixelSize(R.styleable.CornerMark_markLength, DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_30));
		a.recycle();

		bgPaint = new Paint();
		bgPaint.setAntiAlias(true);
		bgPaint.setColor(backGroundColor);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);

		//绘制背景
		int minusLength = length - cornerRadius;
		// Starts at the top-right point and runs left to (cornerRadius, 0).
		path = new Path();
		path.moveTo(length, 0);
		path.rLineTo(-minusLength, 0);
		// A positive radius bends the origin corner with a quadratic curve controlled at (0, 0)
		// and ending at (0, cornerRadius); at zero radius the two lines below move by nothing and
		// the corner stays square.
		if (cornerRadius > 0) {
			path.rQuadTo(-cornerRadius, 0, -cornerRadius, cornerRadius);
		} else {
			path.rLineTo(-cornerRadius, 0);
			path.rLineTo(0, cornerRadius);
		}
		// Down to (0, length), then the hypotenuse back to the start.
		path.rLineTo(0, minusLength);
		path.lineTo(length, 0);
		path.close();

		x = 0;
		fmi = textPaint.getFontMetricsInt();
		// Half the diagonal, length·√2/2, is the distance from the origin to the hypotenuse along
		// the 45° line, and subtracting the font's bottom lifts descenders inside it; for length
		// 30, 42.43 / 2 = 21.21, minus a bottom of 3 gives about 18.2.
		y = (float) Math.sqrt(length * length *2) / 2 - fmi.bottom;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's constraints and always measures as a length by length square.
		super.onMeasure(MeasureSpec.makeMeasureSpec(length, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(length, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		//draw bg
		canvas.drawPath(path, bgPaint);

		// Rotating about the origin makes the text's x axis parallel to the hypotenuse, and its y
		// axis runs along the diagonal toward it.
		canvas.rotate(-45);
		//draw字
		canvas.drawText(content, x, y, textPaint);
	}
}
