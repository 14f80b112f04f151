/*
 * A custom view that draws three centred lines of text. The middle line is a bold number, or
 * caller text; "min" sits below it and the label 训练时长 sits above it. setText replaces the number
 * with a string, setTotalTime drops that string again, and both trigger a redraw.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;

public class TrainingTotalTimeWidget extends View {

    /**
     * The field is public, so writing it directly skips the invalidate that setTotalTime performs,
     * and the view does not redraw.
     */
    public long totalTime = 0;

    private String text;

    public TrainingTotalTimeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrainingTotalTimeWidget(Context context) {
        super(context);
        init();
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void init() {

    }

    /**
     * 设置要显示的字符
     * @param text
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * 给TrainingTotalTimeWidget设置值 要重绘
     */
    public void setTotalTime(long totalTime) {
        // Clearing the text makes onDraw fall back to showing totalTime.
        this.text = null;
        this.totalTime = totalTime;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        //需要做适配 否则数字过大会遮挡min
        int width = getMeasuredWidth();                // 控件宽度
        int height = getMeasuredHeight();              // 控件高度
        float bigTextSize = DisplayUtil.getHostDimensionPixelSize(R.dimen.sp_30);        // 数字字体大小
        float middleTextSize = DisplayUtil.sp2px(9);              // 训练时长字体大小
        float miniTextSize = DisplayUtil.sp2px(12);               // min字体大小
        float interval = DisplayUtil.dp2px(3);                    // 三个字符间的间隔

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(DisplayUtil.getHostColor(R.color.white));
        paint.setTextAlign(Paint.Align.CENTER);                  // 居中对齐
        paint.setTextSize(bigTextSize);
        paint.setFakeBoldText(true);                                         // 设置为粗体字体
        // Caller text wins over the number whenever it is non-null.
        String s = text != null ? text : String.valueOf(totalTime);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = (float) Math.ceil(fm.descent - fm.ascent);

        //画时长中的数字
        while (paint.measureText(s, 0, s.length()) > width) {
            //动态设置文字大小  如果文字超过了最大宽度
            bigTextSize -= 10;
            // Each pass lowers the size by 10 px until the string fits the measured width. A
            // string that already fits keeps the starting size.
            paint.setTextSize(bigTextSize);
        }
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // fontMetrics.top is negative, so this centres the glyph box vertically. With height 200,
        // top -40 and bottom 10, the baseline is (200 - 10 + 40) / 2 = 115.
        int baseline = (height - fontMetrics.bottom - fontMetrics.top) / 2;
        canvas.drawText(s,
                width / 2,
                baseline,
                paint);

        //画时长中的min
        paint.setTextSize(miniTextSize);
        // Placed below the number by the gap plus the small text size, using the baseline of the
        // possibly shrunk number.
        canvas.drawText("min",
                width / 2,
                baseline + interval + miniTextSize,
                paint);

        //画时长中的上面的文字
        paint.setFakeBoldText(false);
        paint.setTextSize(middleTextSize);
        paint.setColor(DisplayUtil.getHostColor(R.color.cool_grey) );
        // Placed above by the shrunk big text size plus the gap, so the label moves closer when a
        // long number forces a smaller font.
        canvas.drawText("训练时长",
                width / 2,
                baseline - bigTextSize - interval,
                paint);
    }
}
