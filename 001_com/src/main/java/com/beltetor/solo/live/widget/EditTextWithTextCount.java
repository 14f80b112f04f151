/*
 * Limits input to inputLimit characters and draws a "count/limit" label in the field's
 * bottom-right corner. A text watcher trims any excess after each change. onDraw paints the label
 * using right and bottom, which onMeasure and onLayout keep current. With no positive limit set,
 * nothing is trimmed and no label is drawn.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.constants.DefaultTextWatcher;
import com.beltetor.solo.host.R;

public class EditTextWithTextCount extends EditText {
    private final String countPattern = "%s/%d";
    private Paint countPaint;
    private int textHeight;
    /**
     * Zero means no limit. setInputLimit accepts only positive values, so a limit cannot be
     * cleared once it is set.
     */
    private int inputLimit = 0;
    private int right;
    private int bottom;
    private int dp5;

    public EditTextWithTextCount(Context context) {
        super(context);
        init();
    }

    public EditTextWithTextCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithTextCount(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        countPaint = new TextPaint();
        countPaint.setTextSize(DisplayUtil.getHostDimensionPixelSize(R.dimen.sp_9));
        countPaint.setColor(DisplayUtil.getHostColor(R.color.deepSplitColor));
        // With right alignment, the x passed to drawText is the label's right edge.
        countPaint.setTextAlign(Paint.Align.RIGHT);
        Rect bounds = new Rect();
        countPaint.getTextBounds(countPattern, 0, countPattern.length(), bounds);
        textHeight = bounds.height();
        dp5 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_5);

        int dp15 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15);
        // Fixed 15 dp padding on every side and start gravity replace any set in XML, because init
        // runs after the super constructor.
        setPadding(dp15, dp15, dp15, dp15);
        setGravity(Gravity.START);

        this.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (inputLimit > 0 && editable.length() > inputLimit) {
                    // Cuts everything past the limit. With a limit of 10, pasting 14 characters
                    // removes indices 10 to 13. The edit fires the watcher again, which then finds
                    // 10 characters and stops.
                    editable.delete(inputLimit, editable.length());
                }
            }
        });
    }

    public void setInputLimit(int inputLimit) {
        if (inputLimit > 0) {
            this.inputLimit = inputLimit;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // keep the size in the view's own coordinates, used for drawing the counter
        this.right = right - left;
        this.bottom = bottom - top;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Gives bottom the height spec's size; onLayout then replaces it with the laid-out height.
        this.bottom = View.MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (inputLimit > 0) {
            // Adding getScrollY keeps the label 5 dp above the visible bottom while the text
            // scrolls. With 8 characters and a limit of 10 the label reads 8/10.
            canvas.drawText(String.format(countPattern, getText().toString().length(), inputLimit), right - dp5, getScrollY() + bottom - dp5, countPaint);
        }

    }
}
