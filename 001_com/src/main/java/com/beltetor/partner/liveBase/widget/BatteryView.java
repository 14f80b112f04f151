package com.beltetor.partner.liveBase.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 电量图标：外框加按电量填充的电芯，电量低于 20% 时填充为红色。
 */
public class BatteryView extends View {
    private int power = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 电量 0..100 */
    public void updatePower(int power) {
        this.power = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        float stroke = Math.max(1f, h / 10f);
        float headWidth = w / 10f;
        // 外框
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.WHITE);
        rect.set(stroke / 2, stroke / 2, w - headWidth - stroke / 2, h - stroke / 2);
        canvas.drawRect(rect, paint);
        // 正极
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(w - headWidth, h / 3, w, h * 2 / 3, paint);
        // 电芯
        paint.setColor(power < 20 ? Color.RED : Color.WHITE);
        float inner = stroke * 1.5f;
        float full = w - headWidth - inner * 2;
        canvas.drawRect(inner, inner, inner + full * power / 100f, h - inner, paint);
    }
}
