/*
 * Draws a dashed cross through the centre of the view: short dashes along the horizontal midline
 * and along the vertical midline, each new dash starting one dash plus one gap after the last. The
 * paint is set up once in the constructor with a colour resource and a 2dp stroke. Each setter
 * stores its value and calls invalidate, so the next onDraw uses it.
 */
package com.beltetor.partner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.partner.R;

public class DashVerticalLine extends View {


    /**
     * Gap in pixels between the end of one dash and the start of the next.
     */
    private int offset=10;
    /**
     * Length in pixels of each dash.
     */
    private int dashWidth=10;


    private Paint paintLine = new Paint();

    public DashVerticalLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintLine.setColor(DisplayUtil.getColor(context, R.color.duck_egg_blue));
        paintLine.setStrokeWidth(DisplayUtil.dp2px(2.0F));
    }

    public void setColor(int color){
        paintLine.setColor(color);
        invalidate();
    }

    public void setOffset(int offset) {
        this.offset = offset;
        invalidate();
    }

    public void setDashWidth(int dashWidth) {
        this.dashWidth = dashWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The step is gap plus dash, so with the defaults of 10 and 10 the dashes start at 0, 20,
        // 40 and so on.
        for (int i = 0; i < Math.max(width, height); i = i + offset + dashWidth) {
            // Dashes are drawn along both centre lines, each up to the view's longer side.
            canvas.drawLine(i, height / 2, dashWidth + i, height / 2, paintLine);
            canvas.drawLine(width / 2, i, width / 2, dashWidth + i, paintLine);
        }
    }
}
