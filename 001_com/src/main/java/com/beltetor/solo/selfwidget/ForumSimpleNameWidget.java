/*
 * Draws a filled circle with white text centered in it, coloring each view from a five-entry
 * palette. The color is picked on the first draw and stored as a view tag, so later redraws keep
 * it. The counter is static and shared by all instances, so new views step through the palette in
 * turn.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.host.R;

public class ForumSimpleNameWidget extends View {

    public static int colorIndex = 0;
    /**
     * 圆形背景的候选颜色，依次轮换使用
     */
    private int[] color_14 = {0xff70e1bd, 0xffdcbcff, 0xffbce3ff, 0xfff4b2a3, 0xffffc742};
    private String text;

    public ForumSimpleNameWidget(Context context) {
        super(context);
    }

    public ForumSimpleNameWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        int width = getMeasuredWidth();//控件宽
        int height = getMeasuredHeight();//控件高
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        if (getTag(R.id.viewColor) != null) {
            paint.setColor((Integer) getTag(R.id.viewColor));
        } else {
            // The counter is raised before it is used, so the first view drawn takes the palette's
            // second entry.
            colorIndex++;
            int radomColor = color_14[colorIndex % color_14.length];
            paint.setColor(radomColor);
            setTag(R.id.viewColor, radomColor);
        }

        canvas.drawCircle(width / 2, height / 2, width / 2, paint);
        //开始画字
        paint.setColor(DisplayUtil.getHostColor(R.color.white));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DisplayUtil.dp2px(18.0F));
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centers the text vertically: with height 100, top -40 and bottom 10 the baseline is 65,
        // which puts the glyphs between 25 and 75.
        int baseline = (height - fm.bottom - fm.top) / 2;
        if (StringUtils.isNotEmpty(text)) {
            canvas.drawText(text, width / 2, baseline, paint);
        }

    }
}
