// Stand-in for lixs charts (com.lixs.charts.BarChartView): a bar chart of values with a label under each
// bar and the value (with its unit text) above it, an optional dashed line at the mean, optional vertical
// grid lines, and bars that grow again when the chart is clicked.
package com.lixs.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BarChartView extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Double> datas = new ArrayList<Double>();
    private final List<String> descs = new ArrayList<String>();
    private int showNum = 7;
    private boolean needVerticalLine = true;
    private String dataAppendDesc = "";
    private float averageLineWidth;
    private float growth = 1f;

    public BarChartView(Context context) {
        this(context, null);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barPaint.setColor(Color.parseColor("#FF9800"));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public void setShowNum(int showNum) {
        this.showNum = Math.max(1, showNum);
        invalidate();
    }

    public void setCanClickAnimation(boolean can) {
        if (can) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    animateGrowth();
                }
            });
        } else {
            setOnClickListener(null);
            setClickable(false);
        }
    }

    public void setNeedVerticalLine(boolean need) {
        this.needVerticalLine = need;
        invalidate();
    }

    public void setDataAppendDesc(String desc) {
        this.dataAppendDesc = desc == null ? "" : desc;
        invalidate();
    }

    /** Stroke width (dp) of the dashed line drawn at the mean value; 0 draws none. */
    public void setAverageLine(float width) {
        this.averageLineWidth = width;
        invalidate();
    }

    public void setDatas(List<Double> values, List<String> labels) {
        datas.clear();
        descs.clear();
        if (values != null) datas.addAll(values);
        if (labels != null) descs.addAll(labels);
        animateGrowth();
    }

    private void animateGrowth() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                growth = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = Math.min(showNum, datas.size());
        if (n == 0) {
            return;
        }
        float textH = textPaint.getTextSize();
        float top = getPaddingTop() + textH * 1.6f;
        float bottom = getHeight() - getPaddingBottom() - textH * 1.6f;
        float left = getPaddingLeft();
        float slot = (getWidth() - getPaddingRight() - left) / n;
        double max = 0, sum = 0;
        for (int i = 0; i < n; i++) {
            max = Math.max(max, datas.get(i));
            sum += datas.get(i);
        }
        if (max <= 0) max = 1;
        float chartH = bottom - top;
        for (int i = 0; i < n; i++) {
            float cx = left + slot * i + slot / 2;
            if (needVerticalLine) {
                linePaint.setPathEffect(null);
                linePaint.setStrokeWidth(1);
                canvas.drawLine(cx, top, cx, bottom, linePaint);
            }
            double v = datas.get(i);
            float barTop = bottom - (float) (v / max) * chartH * growth;
            float half = slot / 4;
            canvas.drawRect(cx - half, barTop, cx + half, bottom, barPaint);
            canvas.drawText(format(v) + dataAppendDesc, cx, barTop - textH * 0.4f, textPaint);
            if (i < descs.size()) {
                canvas.drawText(descs.get(i), cx, bottom + textH * 1.3f, textPaint);
            }
        }
        if (averageLineWidth > 0) {
            float y = bottom - (float) (sum / n / max) * chartH * growth;
            linePaint.setStrokeWidth(averageLineWidth * getResources().getDisplayMetrics().density);
            linePaint.setPathEffect(new DashPathEffect(new float[]{10, 6}, 0));
            canvas.drawLine(left, y, getWidth() - getPaddingRight(), y, linePaint);
        }
    }

    private static String format(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.1f", v);
    }
}
