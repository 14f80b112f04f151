// Stand-in for MaterialDesignLibrary's check box (com.gc.materialdesign.views.CheckBox): a square box that
// toggles on click, filled when checked, and reports changes to its OnCheckListener.
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CheckBox extends View {

    public interface OnCheckListener {
        void onCheck(CheckBox view, boolean check);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int checkColor = Color.parseColor("#4CAF50");
    private boolean check;
    private OnCheckListener onCheckListener;

    public CheckBox(Context context) {
        this(context, null);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!check);
                if (onCheckListener != null) {
                    onCheckListener.onCheck(CheckBox.this, check);
                }
            }
        });
    }

    public void setOncheckListener(OnCheckListener listener) {
        this.onCheckListener = listener;
    }

    public void setChecked(boolean check) {
        this.check = check;
        invalidate();
    }

    public boolean isCheck() {
        return check;
    }

    public void setBackgroundColor(int color) {
        checkColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 2 * getResources().getDisplayMetrics().density;
        float side = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        paint.setColor(check ? checkColor : Color.GRAY);
        paint.setStyle(check ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawRect(left, top, left + side, top + side, paint);
        if (check) {
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(left + side * 0.2f, top + side * 0.5f, left + side * 0.42f, top + side * 0.72f, paint);
            canvas.drawLine(left + side * 0.42f, top + side * 0.72f, left + side * 0.8f, top + side * 0.28f, paint);
        }
    }
}
