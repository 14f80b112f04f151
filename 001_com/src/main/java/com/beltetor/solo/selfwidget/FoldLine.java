/*
 * Draws a line chart of scored records across a fixed-height strip. setTextSpace turns each record
 * into an x position, a pixel height above the baseline, a raw score and a date label, kept in
 * four index-aligned collections. onDraw reads those collections to paint the date labels, a
 * baseline with gridlines at half and full scale and their value labels, the filled segments
 * between neighboring points, the points, and a bitmap bubble with the score of a selected point.
 * A touch-down selects a point through isInCircle, and setTextSpace and clearDialog drop the
 * selection.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.LevelRecord;
import com.beltetor.solo.host.R;

import java.util.ArrayList;

public class FoldLine extends View {

    //Y轴文字画笔
    private Paint oriMarkTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //X轴文字画笔
    private Paint landMarkTextPaint = new Paint();
    //底部次级画笔
    private Paint landSecondaryPaint = new Paint();
    //底部主画笔
    private Paint landPrimaryPaint = new Paint();
    //拐点圆圈画笔
    private Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //折线画笔
    private Paint foldLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //折线下方填充区域画笔
    private Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //各数据点的X坐标
    private SparseArray<Integer> abscissaArray = new SparseArray<>();

    //各数据点换算后的像素高度
    private ArrayList<Integer> dataList = new ArrayList<>();
    //点击状态对话框背景
    private Bitmap dlgMap;

    //对话框画笔
    private Paint mapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    //当前选中的数据点下标，-1表示未选中
    private int currentPoint = -1;
    //X,Y轴横坐标位置
    private int baseLinePositionY;
    //绘制的起点X坐标
    private int drawStartPosition;
    //X轴数据间隔像素
    private int landMarkDistance;
    //Y轴数据间隔像素
    private int oriMarkDistance;
    //X轴第一个显示的数据右空格
    private int firstMarkSpace;
    //左边框左空格
    private int recPadding;
    //直角坐标系Y轴与左边框之间的距离
    private int lineLeftPadding;
    //角坐标系X轴与左边框之间的距离
    private int lineRightPadding;
    //左上角原版坐标原点Y轴位置坐标
    private int yStart;
    //左边框离顶部的高度
    private int recTopPadding;
    //水平X轴离底边框的位置
    private int recBottomPadding;
    //Y轴最大值
    private int maxProgress;
    //控件高度
    private int frameHeight;
    //字体大小 固定像素
    private int textSize;
    //点击圆圈半径
    private int rPoint;
    //Y轴的scr
    private ArrayList<Integer> yData = new ArrayList<>();
    //X轴scr
    private ArrayList<String> xMarkList = new ArrayList<>();
    //对话框字体高度
    private int dialogTextSize;
    //线条粗细
    private int foldBolder;
    //对话框文字Y轴偏移
    private int dlgTextY;
    //屏幕宽带 px
    int screenWidth = DisplayUtil.getScreenWidth();


    public FoldLine(Context context) {
        this(context, null);
    }

    public FoldLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        // calculateDimen has to run first because the paint setup below reads foldBolder, textSize
        // and dialogTextSize, which stay zero until it runs. screenWidth is already set at this
        // point, since field initializers run before the constructor body.
        calculateDimen(context);
        pathPaint();
        textPaint();
        markLinePaint();
        foldLinePaint();
        pointPaint();
        dialogPaint();
    }

    int setViewColor (int refrecence){
        return DisplayUtil.getHostColor(refrecence);
    }

    private void pathPaint() {
        pathPaint.setAntiAlias(true);
        //折线下方填充区域绘制设置
        pathPaint.setColor(setViewColor(R.color.hintColor));
    }

    private void foldLinePaint() {
        //折线绘制设置
        foldLinePaint.setColor(setViewColor(R.color.primaryTextColor));
        foldLinePaint.setAntiAlias(true);
        foldLinePaint.setStrokeWidth(foldBolder);
    }

    private void markLinePaint() {
        //次级坐标线绘制设置
        landSecondaryPaint.setColor(DisplayUtil.getHostColor(R.color.g));
        // Gridlines are half the fold line's thickness. In integer division a foldBolder of 1
        // gives 0, which Paint draws as a hairline.
        landSecondaryPaint.setStrokeWidth(foldBolder/2);
        //主坐标线绘制设置
        landPrimaryPaint.setColor(setViewColor(R.color.d));
        landPrimaryPaint.setStrokeWidth(foldBolder/2);

    }

    private void textPaint() {
        //原版左上坐标系字体大小
        oriMarkTextPaint.setTextSize(textSize);
        oriMarkTextPaint.setColor(setViewColor(R.color.secondaryTextColor));
        //直角坐标系X轴字体大小与颜色设置
        landMarkTextPaint.setTextSize(textSize);
        landMarkTextPaint.setColor(setViewColor(R.color.primaryTextColor));
    }

    private void pointPaint() {
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(setViewColor(R.color.primaryTextColor));
    }

    private void dialogPaint() {
        // The bitmap is decoded once and reused by every drawDialog call, and its width and height
        // set the bubble's offset there.
        dlgMap = BitmapFactory.decodeResource(getResources(), R.drawable.fold_line_dlg);
        // 设置抗锯齿
        mapPaint.setAntiAlias(true);
        mapPaint.setColor(Color.WHITE);
        mapPaint.setTextSize(dialogTextSize);
    }

    /**
     * After the dimensions are read, the layout is derived: the first point's x, the baseline y
     * (frameHeight minus recBottomPadding), a spacing that fits seven points (indexes 0 to 6) into
     * the screen width after padding, and two equal vertical steps up from the baseline. Integer
     * halving can lose a pixel: with baseline 300 and recTopPadding 41 the step is 129 and yStart
     * is 42.
     */
    private void calculateDimen(Context context) {
        Resources res = context.getResources();
        recPadding = res.getDimensionPixelOffset(R.dimen.recPadding);
        lineLeftPadding = res.getDimensionPixelOffset(R.dimen.lineLeftPadding);
        lineRightPadding = res.getDimensionPixelOffset(R.dimen.lineRightPadding);
        recTopPadding = res.getDimensionPixelOffset(R.dimen.recTopPadding);
        firstMarkSpace = res.getDimensionPixelOffset(R.dimen.textDistance);
        rPoint = res.getDimensionPixelOffset(R.dimen.rPoint);
        textSize = res.getDimensionPixelOffset(R.dimen.landText);
        dialogTextSize = res.getDimensionPixelOffset(R.dimen.dialogText);
        frameHeight = res.getDimensionPixelOffset(R.dimen.recHeight);
        recBottomPadding = res.getDimensionPixelOffset(R.dimen.recBottomPadding);
        foldBolder = res.getDimensionPixelOffset(R.dimen.lineBold);
        dlgTextY = res.getDimensionPixelOffset(R.dimen.dialogTextPositionY);

        //第一个数据点的起始X坐标
        drawStartPosition = recPadding + lineLeftPadding + firstMarkSpace;
        //X轴所在的Y坐标
        baseLinePositionY = frameHeight - recBottomPadding;
        //X坐标点像素间隔
        landMarkDistance = (screenWidth - recPadding * 2 - lineLeftPadding - lineRightPadding - firstMarkSpace * 2) / 6;
        //原版坐标点间隔
        oriMarkDistance = (baseLinePositionY - recTopPadding) / 2;

        //原版原点Y轴起点
        yStart = baseLinePositionY - oriMarkDistance * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setTextSpace has supplied at least one point. The call order sets
        // the stacking: segments go over the gridlines, circles over the segments, and the bubble
        // over everything.
        if (abscissaArray.size() != 0) {
            //绘制X轴文字
            drawText(canvas);
            //绘制坐标横线
            drawXLine(canvas);
            //绘制次级坐标点文字
            drawYText(canvas);
            //绘制折线
            drawFoldLine(canvas);
            //绘制点
            drawPoint(canvas);
            //绘制对话框
            drawDialog(canvas);
        }
    }

    /**
     * 绘制点击后文字弹窗
     *
     * @param canvas
     */
    private void drawDialog(Canvas canvas) {
        if (currentPoint != -1) {
            // mapX moves the bubble left by a third of its width plus rPoint. mapY puts its bottom
            // edge rPoint*3/2 below the point's center, so the bubble rises above the point.
            int mapX = abscissaArray.get(currentPoint) - dlgMap.getWidth() / 3 - rPoint;
            int mapY = baseLinePositionY - dataList.get(currentPoint) - dlgMap.getHeight() + rPoint * 3 / 2;
            String strContent = "" + String.valueOf(yData.get(currentPoint));
            canvas.drawBitmap(dlgMap, mapX, mapY, mapPaint);
            // Moving left a quarter of the text size per character roughly centers the score; for
            // "85" at dialogTextSize 40 that is 20 px.
            canvas.drawText(strContent, abscissaArray.get(currentPoint) - strContent.length() * dialogTextSize / 4,
                    baseLinePositionY - dataList.get(currentPoint) - dlgTextY + dialogTextSize / 4, mapPaint);
        }
    }

    /**
     * 绘制Y轴文字
     *
     * @param canvas
     */
    private void drawYText(Canvas canvas) {
        //绘制最大值一半与最大值的刻度文字
        canvas.drawText("" + maxProgress / 2, drawStartPosition - lineRightPadding * 3,
                baseLinePositionY - oriMarkDistance, oriMarkTextPaint);
        // Both labels sit on the gridlines from drawXLine, because yStart + oriMarkDistance equals
        // baseLinePositionY - oriMarkDistance. The half label uses integer division, so a maximum
        // of 25 shows 12.
        canvas.drawText("" + maxProgress, drawStartPosition - lineRightPadding * 3,
                baseLinePositionY - oriMarkDistance * 2, oriMarkTextPaint);
    }

    /**
     * 绘制X轴线
     *
     * @param canvas
     */
    private void drawXLine(Canvas canvas) {
        //主画笔画X轴
        canvas.drawLine(drawStartPosition - lineRightPadding,
                baseLinePositionY, screenWidth - recPadding - lineRightPadding, baseLinePositionY, landPrimaryPaint);
        //画次级元件
        canvas.drawLine(drawStartPosition - lineRightPadding,
                yStart, screenWidth - recPadding - lineRightPadding, yStart, landSecondaryPaint);
        // The gridlines at yStart and yStart + oriMarkDistance match the heights convertToProgress
        // gives for maxProgress and maxProgress/2.
        canvas.drawLine(drawStartPosition - lineRightPadding,
                yStart + oriMarkDistance, screenWidth - recPadding - lineRightPadding, yStart + oriMarkDistance, landSecondaryPaint);
    }

    /**
     * 绘制X轴文字
     *
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        // This relies on xMarkList being as long as abscissaArray, since setTextSpace fills both
        // from the same records. Each label starts rPoint left of its point and sits halfway into
        // the bottom padding.
        for (int i = 0; i < abscissaArray.size(); i++) {
            canvas.drawText(xMarkList.get(i), abscissaArray.get(i) - rPoint, baseLinePositionY + recBottomPadding / 2, landMarkTextPaint);
        }
    }

    /**
     * 绘制折线
     *
     * @param canvas
     */
    private void drawFoldLine(Canvas canvas) {
        // Each pass joins point i to point i+1, so n points give n-1 segments and a single point
        // draws none. The quad runs from the baseline up to both points and back down, is shifted
        // right by rPoint/2, and is filled before its line is drawn.
        for (int i = 0; i < abscissaArray.size() - 1; i++) {
            Path path = new Path();
            path.moveTo(abscissaArray.get(i) + rPoint / 2, baseLinePositionY);
            path.lineTo(abscissaArray.get(i) + rPoint / 2, baseLinePositionY - dataList.get(i));
            path.lineTo(abscissaArray.get(i + 1) + rPoint / 2, baseLinePositionY - dataList.get(i + 1));
            path.lineTo(abscissaArray.get(i + 1) + rPoint / 2, baseLinePositionY);
            path.close();
            canvas.drawPath(path, pathPaint);
            canvas.drawLine(
                    abscissaArray.get(i),
                    baseLinePositionY - dataList.get(i),
                    abscissaArray.get(i + 1),
                    baseLinePositionY - dataList.get(i + 1),
                    foldLinePaint
            );
        }
    }

    /**
     * 绘制点
     *
     * @param canvas
     */
    private void drawPoint(Canvas canvas) {
        // The radius is rPoint, the same value isInCircle uses as its horizontal hit tolerance.
        for (int i = 0; i < dataList.size(); i++) {
            canvas.drawCircle(abscissaArray.get(i), baseLinePositionY - dataList.get(i), rPoint, pointPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is examined, and a hit stores the selection inside isInCircle before
        // the redraw. The event still passes to View's default handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isInCircle(event.getX(), event.getY())) {
                    invalidate();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Rebuilds every point from scratch. maxProgress is stored before the loop because
     * convertToProgress divides by it, so a maxValue of 0 with any records throws
     * ArithmeticException. An empty list leaves abscissaArray empty, and onDraw then draws
     * nothing.
     */
    public void setTextSpace(ArrayList<LevelRecord> dataArray, int maxValue) {
        currentPoint = -1;
        maxProgress = maxValue;
        dataList.clear();
        yData.clear();
        xMarkList.clear();
        for (int i = 0; i < dataArray.size(); i++) {
            dataList.add(convertToProgress(dataArray.get(i).getScore()));
            yData.add(dataArray.get(i).getScore());
            xMarkList.add(dataArray.get(i).getDate());
        }
        abscissaArray.clear();
        for (int i = 0; i < dataArray.size(); i++) {
            // Example: drawStartPosition 60, landMarkDistance 100 and rPoint 8 give x = 268 for
            // index 2.
            abscissaArray.put(i, drawStartPosition + landMarkDistance * i + rPoint);
        }
        invalidate();
    }

    //将分数换算成相对X轴的像素高度
    private int convertToProgress(int score) {
        // Scales the score into the span between the baseline and the top gridline using integer
        // math: span 200, score 45 and max 100 give 90 px. A score above maxProgress lands above
        // the top gridline.
        return (baseLinePositionY - yStart) * score / maxProgress;
    }

    //判断点击位置是否落在某个数据点上，并记录该点下标
    private boolean isInCircle(float x, float y) {
        int hit = -1;
        for (int i = 0; i < abscissaArray.size(); i++) {
            // The first point within rPoint horizontally is the candidate. Without a full hit, the
            // previous selection stays.
            if (Math.abs(x - abscissaArray.get(i)) <= rPoint) {
                hit = i;
                break;
            }
        }
        if (hit != -1) {
            int y0 = baseLinePositionY - dataList.get(hit);
            // The vertical tolerance is 1.5 times rPoint: with rPoint 10, a touch within 10 px
            // across and 15 px up or down counts as a hit.
            if (Math.abs(y - y0) <= rPoint * 3 / 2) {
                currentPoint = hit;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored, and the size is the screen width minus one recPadding by
        // the fixed frameHeight, matching calculateDimen's layout.
        setMeasuredDimension(screenWidth - recPadding, frameHeight);
    }

    /**
     * Redraws only when a point was selected.
     */
    public void clearDialog() {
        if (currentPoint != -1) {
            currentPoint = -1;
            invalidate();
        }
    }

}
