/*
 * Horizontal bar view that fills its background colour and draws a progress rectangle from the
 * left edge, ratio times its width. It also draws thin markers at the cumulative boundaries of the
 * segment lengths given to setSubPoints, each placed at boundary/max of the width. Width and
 * height are cached in onSizeChanged for drawing.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.host.R;

import java.util.ArrayList;

public class SubProgress extends View {


    private int viewHeight;
    private int viewWidth;
    /**
     * Fraction of the width drawn as progress; written only by the two setProgress methods.
     */
    private float ratio = 0.0f;
    /**
     * Scale for setProgress and for marker positions; changing it recomputes neither, so it should
     * be set before progress and sub points.
     */
    private float max = 100f;

    private int bottomColor;
    private int progressColor;
    private int subPointcolor;

    private ArrayList<Long> subPoints;

    private ArrayList<Long> realSubPoints = new ArrayList<>();

    private float subPointWidth;

    public SubProgress(Context context) {
        this(context, null);
    }


    public SubProgress(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public SubProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SubProgress);
        bottomColor = array.getColor(R.styleable.SubProgress_bottomColor, 0);
        progressColor = array.getColor(R.styleable.SubProgress_progressColor,DisplayUtil.getHostColor(R.color.redBtnColor));
        subPointcolor = array.getColor(R.styleable.SubProgress_subPointColor,DisplayUtil.getHostColor(R.color.white));

        // getDimension returns pixels; the fallback is 3 px.
        subPointWidth = array.getDimension(R.styleable.SubProgress_subPointWidth,3);
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(bottomColor);
        Paint paint = new Paint();
        paint.setColor(progressColor);
        canvas.drawRect(0,0,ratio*viewWidth,viewHeight,paint);
        if(ListUtils.isNotEmpty(realSubPoints)){
            paint.setColor(subPointcolor);
            int len = realSubPoints.size();
            for(int i = 0;i<len;i++){
                // Example: max 100, width 500, boundary 30 draws a marker from x 150 to
                // 150+subPointWidth.
                canvas.drawRect(realSubPoints.get(i)/max*viewWidth,0,realSubPoints.get(i)/max*viewWidth+subPointWidth,viewHeight,paint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
    }

    /**
     * 设置进度
     * @param progress
     */
    public void setProgressRate(float progress){
        this.ratio = progress;
        // The ratio is stored before this check, so a value above 1 is kept but no redraw is
        // requested.
        if(this.ratio>1) return;
        invalidate();
    }

    public void setProgress(long progerss){
        // Divides by max, so progress uses the same units as the sub point lengths.
        this.ratio = progerss/max;
        if(this.ratio>1) return;
        invalidate();
    }
    public void setMax(float max){
        this.max = max;
    }
    public ArrayList<Long> getSubPoints() {
        return subPoints;
    }

    public void setSubPoints(ArrayList<Long> subPoints) {
        this.subPoints = subPoints;
        realSubPoints.clear();
        if(ListUtils.isNotEmpty(subPoints)){
            // cumulative boundaries between segments; the last segment adds no boundary
            long currentLength = subPoints.get(0);
            realSubPoints.add(currentLength);
            int len = subPoints.size()-1;
            // Example: lengths [10, 20, 30] give boundaries [10, 30]; a single length [10] gives
            // [10].
            for(int i =1;i<len;i++){
                currentLength+=subPoints.get(i);
                realSubPoints.add(currentLength);
            }

        }
        invalidate();
    }
}
