/*
 * Draws the scanner overlay: a centered square frame with a dimmed mask around it, optional
 * colored corners, an optional result bitmap and a scan-line bitmap that bounces vertically.
 * onMeasure sizes the square from the smaller view dimension, and drawing is skipped until that
 * has happened. Each draw moves the scan line and schedules the frame area to be redrawn 100 ms
 * later, which drives the animation. getWidthRate and getHeightRate give the frame's share of the
 * view, which DecodeHandler uses to crop preview frames to the same area.
 */
package com.beltetor.solo.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class FinderView extends View {

    //绘制取景器矩形框的paint
    private Paint rectPaint;
    //绘制取景器蒙版的paint
    private Paint maskPaint;
    //绘制取景器扫描线的paint
    private Paint scanPaint;
    //取景器的矩形区域
    private RectF frameRect;
    //测量的宽
    private int width = -1;
    //测量的高
    private int height = -1;

    /**
     * 取景框边长和角长度相对视图宽度的比率
     */
    private static final float SQUARE_LENGTH_RATE = 0.773f;
    /**
     * Both rates apply to the smaller of the measured width and height.
     */
    private static final float CORNER_LENGTH_RATE = 0.133f;

    //取景框边长
    private float squareLength;
    //角的长度
    private float cornerLength;

    /**
     * Corner bar thickness, one fifth of cornerLength.
     */
    private float cornerStrokeLength;

    private boolean isNeedCorner = true;
    private int mainColor = getResources().getColor(R.color.colorRed);
    private int lineRes = R.drawable.laser_line;

    //扫描线的光标
    private int cursor = 1;
    //光标扫描线移动速度
    private int cursorOffset = 5;

    //扫描线实际绘制的矩形
    private RectF laserRect;

    //真正的扫描线bitmap
    private Bitmap laser;
    //扫描线原始bitmap的高度
    private int laserHeight;
    //扫描线原始bitmap的宽度
    private int laserWidth;
    /**
     * Set by setResult and drawn at the view's top-left corner over the mask.
     */
    private Bitmap result;
    //上下文
    private Context mContext;

    public FinderView(Context context) {
        super(context);
        init(context);
    }

    public FinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setNeedCorner(boolean isNeedCorner) {
        this.isNeedCorner = isNeedCorner;
    }

    /**
     * 设置四个角的颜色
     *
     * @param mainColor
     */
    public void setCornerColor(int mainColor) {
        this.mainColor = mainColor;
        // Applies the color to the corner paint once it exists. -1, which callers pass for no
        // choice (CaptureFragment.newInstance(), QrActivity.createIntent), keeps the current color.
        if (null != rectPaint && mainColor != -1) {
            rectPaint.setColor(mainColor);
        }
    }

    /**
     * 设置绘制红色还是蓝色的扫描线
     *
     * @param isRed
     */
    public void setIsRedScanLine(boolean isRed) {
        lineRes = isRed ? R.drawable.laser_line : R.drawable.laser_line_blue;
        laser = BitmapFactory.decodeResource(mContext.getResources(), lineRes);
        laserHeight = laser.getHeight();
        laserWidth = laser.getWidth();
    }

    private void init(Context context) {
        mContext = context;
        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
        rectPaint.setColor(mainColor);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(getResources().getColor(R.color.viewfinder_mask));

        frameRect = new RectF();

        laser = BitmapFactory.decodeResource(context.getResources(), lineRes);
        laserHeight = laser.getHeight();
        laserWidth = laser.getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // width and height stay -1 until onMeasure gets an exact width, so no drawing happens
        // before the frame rectangle exists.
        if (height == -1 || width == -1 || frameRect == null) {
            return;
        }
        canvas.save();
        if (isNeedCorner) {
            //绘制取景框边角
            drawCorner(canvas);
            //角度旋转90度
            canvas.rotate(90, width / 2, height / 2);
            drawCorner(canvas);
            canvas.rotate(90, width / 2, height / 2);
            drawCorner(canvas);
            canvas.rotate(90, width / 2, height / 2);
            drawCorner(canvas);
        }
        canvas.restore();
        // 绘制四周蒙版
        // 绘制取景框上部分mask
        canvas.drawRect(0, 0, width, frameRect.top, maskPaint);
        // 绘制取景框左边mask
        canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom,
                maskPaint);
        // 绘制取景框右边mask
        canvas.drawRect(frameRect.right, frameRect.top, width, frameRect.bottom, maskPaint);
        // 绘制取景框下边mask
        canvas.drawRect(0, frameRect.bottom, width, height, maskPaint);
        //绘制结果图
        if (result != null) {
            canvas.drawBitmap(result, 0, 0, null);
        }
        // 绘制扫描线
        if (laserRect == null) {
            decodeLaser();
        }
        canvas.save();

        // 扫描线移动
        cursor = cursor + cursorOffset;
        // With the cursor starting at 1 and moving 5 per frame, a frame about 834.8 high reverses
        // direction when the cursor reaches 836. Both ends can overshoot by up to one step.
        if (cursor <= 0 || cursor >= frameRect.height()) {
            cursorOffset = -cursorOffset;
        }
        canvas.translate(0, cursor);
        canvas.drawBitmap(laser, null, laserRect, null);
        canvas.restore();
        // 定时刷新取景框区域

        postInvalidateDelayed(100, Math.round(frameRect.left), Math
                .round(frameRect.top), Math.round(frameRect.right), Math
                .round(frameRect.bottom));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widSpec = MeasureSpec.getMode(widthMeasureSpec);
        // Sizes are only recomputed when the width mode is EXACTLY. In other modes the previous
        // values, or -1 before any measure, stay in place.
        if (MeasureSpec.EXACTLY == widSpec) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            // Both rates apply to the smaller side. For 1080x1920 the side is 1080, the square is
            // 834.84, the corner length is 143.64 and the stroke is 28.73.
            int side = width;
            if (height < width) {
                side = height;
            }
            // 重新计算聚焦图形的宽高
            squareLength = side * SQUARE_LENGTH_RATE;
            // 重新框取景框四个角样式
            // 角的长度
            cornerLength = side * CORNER_LENGTH_RATE;
            // 角的线宽
            cornerStrokeLength = cornerLength / 5;
            // 重写构建聚焦图形(使之居于视图中央)
            frameRect.top = (height / 2) - (squareLength / 2);
            frameRect.bottom = (height / 2) + (squareLength / 2);
            frameRect.left = (width / 2) - (squareLength / 2);
            frameRect.right = (width / 2) + (squareLength / 2);
        }
    }

    /**
     * 实际绘制四个角
     *
     * @param canvas
     */
    private void drawCorner(Canvas canvas) {
        // 左上顶角
        canvas.drawRect(frameRect.left, frameRect.top,
                (frameRect.left + cornerStrokeLength),
                (frameRect.top + cornerLength), rectPaint);
        canvas.drawRect(frameRect.left, frameRect.top,
                (frameRect.left + cornerLength),
                (frameRect.top + cornerStrokeLength), rectPaint);
    }

    /**
     * 绘制原始扫描线
     */
    private void decodeLaser() {
        laserRect = new RectF();
        laserRect.left = frameRect.left;
        laserRect.right = frameRect.left + frameRect.width();

        // The laser is stretched to the frame width while keeping its aspect ratio. A 500x20
        // bitmap over an 834.84-wide frame becomes about 33.4 high, centered on the frame's top
        // edge. It is computed once, on the first draw.
        float deltaHeight = frameRect.width() / laserWidth * laserHeight;
        laserRect.top = frameRect.top - deltaHeight / 2;
        laserRect.bottom = frameRect.top + deltaHeight / 2;

    }

    public void setResult(Bitmap result) {
        this.result = result;
        invalidate();
    }

    public float getWidthRate() {
        // Fraction of the view width covered by the frame, for example 834.84 / 1080 = 0.773. It
        // is only meaningful after onMeasure.
        return frameRect.width() / width;
    }

    public float getHeightRate() {
        return frameRect.height() / height;
    }

}
