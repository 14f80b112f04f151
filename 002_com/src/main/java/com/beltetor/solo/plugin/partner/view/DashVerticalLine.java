package com.beltetor.solo.plugin.partner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.beltetor.library.utils.DimenUtils;
import com.beltetor.solo.plugin.partner.R;

/**
 * Draws dashes along both the horizontal and the vertical centre line, one dash every offset +
 * dashWidth pixels.
 */
public class DashVerticalLine extends View {
    // 我们需要知道虚线在偏移多少时，再从头开始绘制
    private int offset;
    // 虚线的宽度
    private int dashWidth;
    // 画笔
    private Paint paint;

    public DashVerticalLine(Context context, AttributeSet attrs){
        super(context,attrs);
        offset = 10;
        dashWidth = 10;
        paint = new Paint();
        paint.setColor(DimenUtils.getColor(context,R.color.duck_egg_blue));
        paint.setStrokeWidth(DimenUtils.dpToPx(2.0F));
    }

    public void setColor(int color){
        paint.setColor(color);
        invalidate();
    }

    public void setOffset(int offset){
        this.offset = offset;
        invalidate();
    }

    public void setDashWidth(int dashWidth){
        this.dashWidth = dashWidth;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        int pos = 0;
        // With the defaults of 10 and 10, a line length of 50 gives dashes starting at 0, 20 and 40.
        // offset + dashWidth must be positive, otherwise pos never grows and the loop never ends.
        while(pos < Math.max(width, height)){
            canvas.drawLine(pos,height/2,pos+dashWidth,height/2,paint);
            canvas.drawLine(width/2,pos,width/2,pos+dashWidth,paint);
            pos += (offset + dashWidth);
        }
    }
}
