/*
 * Hosts a shared whiteboard: a caller-supplied sync view sits under a SketchView drawing layer,
 * and both are moved and zoomed together through a SketchSyncProxy. In edit mode, single-finger
 * touches go to the drawing layer. Otherwise, and for multi-finger input, touches pan and zoom
 * through the gesture listener and pinch handling, and every move is then clamped by
 * checkingBorder. Finished, redone or undone strokes become WhiteBoardCmd objects through
 * TransUtils, and incoming JSON commands are turned back into strokes. setScroll and
 * scaleSketchView read the syncProxy field directly, so getSyncProxy must have run first, which
 * setSyncView and onMeasure do.
 */
package com.beltetor.whiteboardlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.whiteboardlib.bean.SketchData;
import com.beltetor.whiteboardlib.bean.StrokeRecord;
import com.beltetor.whiteboardlib.utils.BitmapUtils;
import com.beltetor.whiteboardlib.utils.MLog;
import com.beltetor.whiteboardlib.utils.TouchEventUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 画板操作入口
 */

public class SketchBoardWrapper extends FrameLayout implements ISketchWrapper {

    /**
     * Bounds for pathView's horizontal scale; the vertical scale is always this value times
     * mOriginalScaleY.
     */
    private static final float MAX_SCALE = 3;//最大放大倍数
    private static final float MIN_SCALE = 1;//最小缩小倍数

    /**
     * Set on finger-down from the pointer count and cleared on ACTION_UP or when more than two
     * fingers are down; while true, reaching a border does not hand the gesture back to the
     * parent.
     */
    private boolean isTwoFinger;
    /**
     * Scratch buffer shared by most methods; each getValues call overwrites it, so it must be read
     * straight after filling.
     */
    private float[] mMatrixValus = new float[9];
    /**
     * Two-finger midpoint captured at pointer-down; it is the pinch pivot and also the pivot
     * manualScroll uses to reset the zoom.
     */
    private PointF mLastMidPoint = new PointF();
    /**
     * Blocks a second double-tap animation until AutoScaleRunnable clears it on its final step.
     */
    private boolean isAutoScale;
    /**
     * Double-tap target scale; a tap at or above it animates back to 1 instead.
     */
    private int doubleScale = 3;
    /**
     * Delay in milliseconds between AutoScaleRunnable steps.
     */
    private int scaleDelay = 16;
    float ratio;
    /**
     * Vertical stretch that gives pathView the background bitmap's aspect ratio. Example: a
     * 1000x500 view with an 800x1200 bitmap gives ratio 1.5, (int)(1000*1.5)=1500, and 1500/500 =
     * 3.
     */
    private float mOriginalScaleY = 1;//原始的scaleY
    /**
     * Downward shift applied in setBackgroundByPath when the vertical stretch is above 1.
     */
    private float mFixMidY = 0;
    /**
     * In view mode, forwards taps and touch events to the sync view while still handling them
     * here.
     */
    private boolean mPassClick = false;
    /**
     * In view mode, skips all handling here and dispatches normally to the children.
     */
    private boolean mPassTouch = false;
    private boolean mScalable = false;
    private ISketchListener mOnSketchListener;
    /**
     * Handed back unchanged with every listener callback so the receiver can tell boards apart.
     */
    private Object tag;
    private long userId;
    private SketchView pathView;
    private boolean hasMeasureFinished = false;
    /**
     * Snapshots keyed by a caller-chosen string; saving under an existing key replaces the earlier
     * snapshot.
     */
    private Map<String, SketchData> cacheData = new HashMap<>();
    /**
     * Callbacks from SketchGestureListener; each returns false, so dispatchTouchEvent always goes
     * on to its own switch.
     */
    SketchGestureListener.OnListener onListener = new SketchGestureListener.OnListener() {
        @Override
        public boolean onSingleTap(MotionEvent e) {
            // A single tap reaches the sync view only in view mode with click pass-through on.
            if (!isEditMode()) {
                if (mPassClick) {
                    getSyncProxy().getSyncView().onTouchEvent(e);
                }
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // In edit mode one finger draws, so panning here only happens in view mode or with two
            // or more fingers.
            if (!isEditMode() || e2.getPointerCount() > 1) {
                // The scroll distance is previous minus current position, so it is subtracted to
                // follow the finger.
                float newX = pathView.getX() - distanceX;
                float newY = pathView.getY() - distanceY;
                MLog.d("TAG_FLING", "ScaleSketchView->onScroll newX = " + newX + ",newY = " + newY);
                setScroll(newX, newY);
            }
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            MLog.d("TAG_TOUCH", "ScaleSketchView->onDoubleTap ");
            if (!isEditMode()) {//非编辑模式
                // Ignored while an animation runs or when zooming is disabled; the tap point
                // becomes the zoom pivot.
                if (!isAutoScale && mScalable) {
                    float cx = e.getX();
                    float cy = e.getY();
                    if (pathView.getScaleX() < doubleScale) {
                        post(new AutoScaleRunnable(doubleScale, cx, cy));
                    } else {//执行缩小
                        post(new AutoScaleRunnable(1, cx, cy));
                    }
                    // Set after post, which is safe because the runnable runs later on the UI
                    // thread and only clears the flag on its last step.
                    isAutoScale = true;
                }
            }
            return false;
        }
    };
    private SketchGestureListener mGestureListener;
    OverScroller mScroller;
    private SketchSyncProxy syncProxy;
    private String currBgPath;


    public SketchBoardWrapper(Context context) {
        this(context, null);
    }

    public SketchBoardWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SketchBoardWrapper(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureListener = new SketchGestureListener(context, onListener);
        mScroller = new OverScroller(getContext());

        // The getPathView call creates pathView here, so the pathView field is non-null from
        // construction on.
        getPathView().setOnStrokeRecordChangeListener(new SketchView.OnStrokeRecordChangeListener() {
            @Override
            public void onPathDeleted(long userid, int sq) {
            }

            @Override
            public void onPathDrawFinish(StrokeRecord strokeRecord) {
                // A single stroke can become several commands; each is reported separately, scaled
                // by the current sketch size.
                List<WhiteBoardCmd> cmdList = TransUtils.transStrokeRecord(getContext(), strokeRecord, getPathView().getSketchWidth(), getPathView().getSketchHeight());
                for (WhiteBoardCmd cmd : cmdList) {
                    if (mOnSketchListener != null) {
                        mOnSketchListener.onPaintRecord(cmd, tag);
                    }
                }
            }

            @Override
            public void onPathCleared() {
                if (mOnSketchListener != null) {
                    mOnSketchListener.onErase(tag);
                }
            }
        });
    }

    @Override
    public void setUserId(Long userId) {
        if (userId != null) {
            getPathView().setUserId(userId);
        }
    }

    @Override
    public void setSyncView(View view) {
        // A view already attached elsewhere would make addView fail, so it is rejected first.
        if (view.getParent() != null) {
            throw new RuntimeException("syncView should not has parent.");
        }

        // Clears only when more than one child is present, which drops both the old sync view and
        // pathView before they are re-added.
        if (getChildCount() > 1) {
            removeAllViews();
        }
        // Order matters: the sync view is added first, so pathView is drawn above it in the
        // FrameLayout.
        addView(view);
        addView(getPathView());

        // Points the proxy at the new view so later scroll and scale calls move it together with
        // pathView.
        getSyncProxy().setSyncView(view);
    }

    @Override
    public void setSketchListener(ISketchListener iSketchListener, Object tag) {
        this.tag = tag;
        this.mOnSketchListener = iSketchListener;
    }

    @Override
    public void setScalable(boolean scalable) {
        mScalable = scalable;
    }

    @Override
    public void eraseUser(long uid) {
        // Notifies onErase for any uid, just as a local clear does through onPathCleared.
        pathView.eraseUser(uid);
        if (mOnSketchListener != null) {
            mOnSketchListener.onErase(tag);
        }
    }

    @Override
    public void redo() {
        // Restored strokes are reported as if newly drawn, so remote boards receive them again.
        List<StrokeRecord> records = getPathView().redo();
        for (StrokeRecord strokeRecord : records) {
            List<WhiteBoardCmd> cmdList = TransUtils.transStrokeRecord(getContext(), strokeRecord, getPathView().getSketchWidth(), getPathView().getSketchHeight());
            for (WhiteBoardCmd cmd : cmdList) {
                if (mOnSketchListener != null) {
                    mOnSketchListener.onPaintRecord(cmd, tag);
                }
            }
        }
    }

    @Override
    public List<WhiteBoardCmd> undo(long uid, boolean withRdo) {
        // Unlike redo, the converted commands are returned to the caller and no listener is
        // notified.
        List<StrokeRecord> records = getPathView().undo(uid, withRdo);
        List<WhiteBoardCmd> cmdList = new ArrayList<>();
        for (StrokeRecord strokeRecord : records) {
            cmdList.addAll(TransUtils.transStrokeRecord(getContext(), strokeRecord, getPathView().getSketchWidth(), getPathView().getSketchHeight()));
        }
        return cmdList;
    }

    @Override
    public void setPaint(int strokeType, int color, int alpha) {
        getPathView().setStrokeType(strokeType);
        getPathView().setStrokeColor(color);
        getPathView().setStrokeAlpha(alpha);
    }

    @Override
    public void setBackground(String path) {
        setBackgroundByPath(path);
    }

    @Override
    public void scrollTo(Float percentX, Float percentY) {
        //这里传过来的数据需要取负，null 表示该方向不滚动
        manualScroll(percentX == null ? null : -percentX, percentY == null ? null : -percentY);
    }

    @Override
    public void enableEdit(boolean enable) {
        setEditMode(enable ? 1 : 0);//1为编辑模式
    }

    @Override
    public Bitmap getCaptureBitmap() {
        return getPathView().getResultBitmap(getSyncProxy().getSyncView());
    }

    @Override
    public void passClickInViewMode(boolean pass) {
        mPassClick = pass;
    }

    @Override
    public void passTouchInViewMode(boolean pass) {
        mPassTouch = pass;
    }

    @Override
    public void drawRecord(String cmdStr) {
        // Incoming command coordinates are mapped through this view's sketch size, so boards of
        // different sizes line up.
        WhiteBoardCmd cmd = JSONObject.parseObject(cmdStr, WhiteBoardCmd.class);
        getPathView().addRecord(TransUtils.resumeStrokeRecord(getContext(), cmd, getPathView().getSketchWidth(), getPathView().getSketchHeight()));
    }

    @Override
    public void saveBroad(String key) {
        // A clone is stored so that later drawing does not change the snapshot.
        cacheData.put(key, getPathView().getSketchData().clone());
    }

    @Override
    public void restoreBroad(String key) {
        // An unknown key yields null from the map, which is passed on to pathView unchanged.
        SketchData sketchData = cacheData.get(key);
        getPathView().setSketchData(sketchData);
        getPathView().postInvalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first XML child becomes the sync view; it is removed first because setSyncView
        // rejects a view that has a parent.
        if (getChildCount() > 0) {
            View syncView = getChildAt(0);
            removeView(syncView);
            setSyncView(syncView);
        }
    }

    @Override
    public void computeScroll() {
        // While the scroller is still moving, its position is applied and invalidate schedules
        // another computeScroll.
        if (mScroller.computeScrollOffset()) {//计算是否停止

            Log.e("TAG_FLING", "fling_compute X:\t" + mScroller.getCurrX() + "\tY\t:" + mScroller.getCurrY());

            MLog.d("TAG_FLING", "ScaleSketchView->n currX = " + mScroller.getCurrX() + ",currY = " + mScroller.getCurrY());
            setScroll(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();//刷新
        }
        super.computeScroll();
    }

    private void setScroll(float newX, float newY) {
        // The proxy moves the views first, and the border check then pulls them back inside the
        // frame.
        syncProxy.onSet(newX, newY);
        checkingBorder();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        MLog.d("TAG_TOUCH", "ScaleSketchView->dispatchTouchEvent ");
        // Pass-through mode bypasses gestures, panning and zooming entirely.
        if (!isEditMode() && mPassTouch) {//非编辑模式下透传触摸事件
            return super.dispatchTouchEvent(ev);
        }
        // Raw screen x is used so the view's own translation and scale do not distort the drag
        // delta.
        int rawX = (int) ev.getRawX();
        // A consumed gesture skips the switch; the listener shown here always returns false.
        if (mGestureListener.onTouchEvent(ev)) {
            return true;
        }
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                MLog.d("TAG_TOUCH", "ScaleSketchView->dispatchTouchEvent ACTION_DOWN");
                getParent().requestDisallowInterceptTouchEvent(true);
                // A new touch stops any running scroller animation where it is.
                if (!mScroller.isFinished()) {//是否是闲置状态,中断
                    mScroller.abortAnimation();//停止动画的位置
                }
                if (isEditMode()) {//编辑模式
                    // An edit-mode down goes straight to the drawing layer and skips the
                    // two-finger setup below.
                    return pathView.onTouchEvent(ev);
                }
                if (!isEditMode() && mPassClick) {
                    syncProxy.getSyncView().onTouchEvent(ev);
                }
                //继续执行，重置双指状态
            case MotionEvent.ACTION_POINTER_DOWN:
                // ACTION_DOWN falls through to here, so a one-finger down also resets isTwoFinger
                // to false.
                isTwoFinger = TouchEventUtil.isTwoFingerEvent(ev);
                if (isTwoFinger) {
                    mLastMidPoint = TouchEventUtil.middleOfTwoFinger(ev);
                    // Baseline spacing; each pinch MOVE compares against it and then replaces it.
                    mOldDistance = TouchEventUtil.spacingOfTwoFinger(ev);
                }
                MLog.d("TAG_TOUCH", "ScaleSketchView->dispatchTouchEvent ACTION_POINTER_DOWN");
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                MLog.d("TAG_TOUCH", "ScaleSketchView->dispatchTouchEvent ACTION_MOVE");
                // Positive means the finger moved right since the last MOVE.
                int dealtX = rawX - lastX;//移动的距离，正数就是向右，负数就是向左
                lastX = rawX;
                pathView.getMatrix().getValues(mMatrixValus);
                MLog.d("TAG_TOUCH", "ScaleSketchView->dispatchTouchEvent dealtX= " + dealtX);
                if (isEditMode() && TouchEventUtil.fingersOfEvent(ev) == 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);//如果是编辑模式那么一直做拦截
                } else {
                    // The parent may take the gesture only when the drag pushes further past an
                    // edge it has reached, for example a leftward drag with the right border
                    // reached.
                    if (!((dealtX < 0 && arriveRightBoarder(mMatrixValus, pathView)) || (dealtX > 0 && arriveLeftBoarder(mMatrixValus, pathView)))) {//没有到达边界，做拦截处理
                        MLog.d("TAG_TOUCH", "ScaleSketchView->dispatchTouchEvent 没到边界，拦截处理");
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {//到达边界，让父类处理
                        if (!isTwoFinger) {
                            MLog.d("TAG_TOUCH", "ScaleSketchView->dispatchTouchEvent 到达边界，让父类处理------手指个数" + TouchEventUtil.fingersOfEvent(ev));
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // A single-finger edit drag is drawn; pinch and multi-finger handling below is
                // skipped.
                if (!isTwoFinger && TouchEventUtil.fingersOfEvent(ev) == 1 && isEditMode()) {//编辑模式
                    return pathView.onTouchEvent(ev);
                }
                if (TouchEventUtil.isTwoFingerEvent(ev) && mScalable) {//双指缩放
                    float newDistance = TouchEventUtil.spacingOfTwoFinger(ev);
                    // Incremental factor per MOVE. Example: spacing 200 to 210 gives 1.05; 200 to
                    // 201 gives 1.005, which the next check snaps to 1 to ignore jitter.
                    float scaleFactor = newDistance / mOldDistance;
                    if (Math.abs(1 - scaleFactor) < 0.01f) {
                        scaleFactor = 1;
                    }
                    float cx = pathView.getPivotX();
                    float cy = pathView.getPivotY();
                    // Scales about the midpoint captured at pointer-down, not about the current
                    // fingers.
                    scaleSketchView(scaleFactor, mLastMidPoint.x, mLastMidPoint.y);
                    // Moves the pivot to the view centre and reapplies the current scale with
                    // factor 1, which also runs the border check again.
                    syncProxy.setPivot(pathView.getWidth() / 2, pathView.getHeight() / 2);
                    scaleSketchView(1, pathView.getWidth() / 2, pathView.getHeight() / 2);
                    mOldDistance = newDistance;
                } else if (TouchEventUtil.fingersOfEvent(ev) > 2) {//多指
                    isTwoFinger = false;
                }
                if (!isEditMode() && mPassClick) {
                    syncProxy.getSyncView().onTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                MLog.d("TAG_TOUCH", "ScaleSketchView->dispatchTouchEvent ACTION_UP");
                pathView.getMatrix().getValues(mMatrixValus);
                // Translation as a fraction of half the size. Example: height 1000 and translateY
                // -250 give yp -0.5, reported as 0.5; scrollTo negates it back for manualScroll.
                float yp = mMatrixValus[Matrix.MTRANS_Y] / (pathView.getMeasuredHeight() / 2);
                float xp = mMatrixValus[Matrix.MTRANS_X] / (pathView.getMeasuredWidth() / 2);
                MLog.d("TAG_TOUCH", "ScaleSketchView->ACTION_UP->onScroll  xp=" + xp + " yp=" + yp);
                if (mOnSketchListener != null) {
                    mOnSketchListener.onScroll(-xp, -yp, tag);//使用比值
                }
                // The scroll ratio is reported first, so edit-mode strokes also send it before
                // pathView gets the up event.
                if (!isTwoFinger && isEditMode()) {
                    return pathView.onTouchEvent(ev);
                }
                isTwoFinger = false;
                if (!isEditMode()) {
                    if (mPassClick) {
                        syncProxy.getSyncView().onTouchEvent(ev);
                    }
                }
                break;
            default:
                break;
        }
        // Every event that reaches the end is consumed here and not dispatched to the children.
        return true;
    }

    /**
     * Returns to scale 1 horizontally and to the background stretch vertically, about the given
     * pivot.
     */
    private void resumeScale(float cx, float cy) {
        syncProxy.setPivot(cx, cy);
        syncProxy.onScale(MIN_SCALE, mOriginalScaleY * MIN_SCALE);
    }

    /**
     * Clamps the product into MIN_SCALE..MAX_SCALE. Example: scale 2.8 with factor 1.2 gives 3.36,
     * which becomes 3. The proxy is skipped when already at a limit and not moving away from it,
     * but the border check always runs.
     */
    private void scaleSketchView(float scaleFactor, float cx, float cy) {
        MLog.d("TAG_SCALE", "ScaleSketchView->scaleSketchView scaleFactor = " + scaleFactor + " cx = " + cx + ",cy = " + cy);

        float newScale;

        if (pathView.getScaleX() * scaleFactor < MIN_SCALE) {
            newScale = MIN_SCALE;
        } else if (pathView.getScaleX() * scaleFactor > MAX_SCALE) {//如果超过最大放大倍数
            newScale = MAX_SCALE;
        } else {
            newScale = scaleFactor * pathView.getScaleX();
        }

        if (pathView.getScaleX() <= MIN_SCALE && newScale > MIN_SCALE
                || pathView.getScaleX() > MIN_SCALE && pathView.getScaleX() < MAX_SCALE
                || pathView.getScaleX() >= MAX_SCALE && newScale < MAX_SCALE) {
            syncProxy.setPivot(cx, cy);
            syncProxy.onScale(newScale, mOriginalScaleY * newScale);
        }
        MLog.d("TAG_SCALE", "ScaleSketchView->scaleSketchView checkingBorder =====");
        checkingBorder();
    }

    /**
     * Returns a factor that keeps scale*factor inside the range. Example: scale 2.5 with factor
     * 1.5 returns 3/2.5 = 1.2. Factors that move away from a range it is outside of pass through
     * unchanged.
     */
    private float checkingScale(float scale, float scaleFactor) {
        if (!(scale <= MAX_SCALE && scaleFactor > 1 || scale >= MIN_SCALE && scaleFactor < 1)) {
            return scaleFactor;
        }
        if (scale * scaleFactor < MIN_SCALE) {
            scaleFactor = MIN_SCALE / scale;
        }

        if (scale * scaleFactor > MAX_SCALE) {
            scaleFactor = MAX_SCALE / scale;
        }
        return scaleFactor;
    }

    /**
     * Computes the shift that brings pathView back inside this frame. Example: frame width 1000,
     * scaled width 2000 and translateX -1200 put the right edge at 800, so offset.x is 200. If
     * both horizontal borders are hit, the right one wins.
     */
    private PointF offsetBorder() {
        PointF offset = new PointF();
        offset.x = 0;
        offset.y = 0;
        if (pathView.getScaleX() >= MIN_SCALE || pathView.getScaleY() >= MIN_SCALE) {
            MLog.d("TAG_OFFSET", "ScaleSketchView->offsetBorder 当前缩放x=" + pathView.getScaleX() + ",y=" + pathView.getScaleY());
            MLog.d("TAG_OFFSET", "ScaleSketchView->offsetBorder pathView.getWidth()=" + pathView.getMeasuredWidth() + ",pathView.getWidth()*pathView.getScaleX()=" + pathView.getScaleX() * pathView.getWidth());
            MLog.d("TAG_OFFSET", "ScaleSketchView->offsetBorder pathView.getHeight()=" + pathView.getMeasuredHeight() + ",pathView.getHeight()*pathView.getScaleY()=" + pathView.getScaleY() * pathView.getHeight());
            MLog.d("TAG_OFFSET", "ScaleSketchView->offsetBorder getWidth = " + getWidth() + ",getHeight()=" + getHeight());


            pathView.getMatrix().getValues(mMatrixValus);
            MLog.d("TAG_OFFSET", "ScaleSketchView->offsetBorder 当前位移x=" + mMatrixValus[Matrix.MTRANS_X] + ",y=" + mMatrixValus[Matrix.MTRANS_Y]);

            //左边界
            if (arriveLeftBoarder(mMatrixValus, pathView)) {
                offset.x = -mMatrixValus[Matrix.MTRANS_X];
                MLog.d("TAG_OFFSET", "ScaleSketchView->offsetBorder 到达左边界，纠正offset.x=" + offset.x);
            }
            //右边界
            if (arriveRightBoarder(mMatrixValus, pathView)) {
                offset.x = getWidth() - (mMatrixValus[Matrix.MTRANS_X] + pathView.getMeasuredWidth() * pathView.getScaleX());
                MLog.d("TAG_OFFSET", "ScaleSketchView->offsetBorder 到达右边界，纠正offset.x=" + offset.x);
            }
            // Content shorter than the frame is centred vertically instead of clamped: offset.y =
            // (H - scaledH)/2 - translateY.
            if (pathView.getScaleHeight() >= getHeight()) {//图片高度大于父View高度，正常处理
                if (arriveTopBoarder(mMatrixValus, pathView)) {
                    offset.y = 0 - mMatrixValus[Matrix.MTRANS_Y];
                    MLog.d("TAG_OFFSET", "ScaleSketchView->offsetBorder 到达上边界，纠正offset.y=" + offset.y);
                }
                MLog.d("TAG_OFFSET", "ScaleSketchView->Matrix.MTRANS_Y = 5");
                MLog.d("TAG_OFFSET", "ScaleSketchView->pathView.getMeasuredHeight() = " + pathView.getMeasuredHeight());
                if (arriveBottomBoarder(mMatrixValus, pathView)) {
                    offset.y = getHeight() - (mMatrixValus[Matrix.MTRANS_Y] + pathView.getHeight() * pathView.getScaleY());
                    MLog.d("TAG_OFFSET", "ScaleSketchView->offsetBorder 到达下边界，纠正offset.y=" + offset.y);
                }

            } else {//小于，就纠正到中间位置
                offset.y = (getHeight() - pathView.getScaleHeight()) / 2 - mMatrixValus[Matrix.MTRANS_Y];
            }
        }
        return offset;
    }

    /**
     * After the proxy applies the shift, the resulting translation is read back and given to
     * pathView.setOffset.
     */
    private void checkingBorder() {
        PointF offset = offsetBorder();
        MLog.d("TAG_TOUCH", "ScaleSketchView->checkingBorder x = " + offset.x + ",y = " + offset.y);
        MLog.d("TAG_TOUCH", "ScaleSketchView->checkingBorder =========================================================================================================");
        syncProxy.onOffset((offset.x), offset.y);
        pathView.getMatrix().getValues(mMatrixValus);
        pathView.setOffset(mMatrixValus[Matrix.MTRANS_X], mMatrixValus[Matrix.MTRANS_Y]);
    }

    /**
     * Border tests on the matrix translation: the left edge is at or past the frame's left at >=
     * 0, and the right test allows translation down to -(scaledWidth - frameWidth). The vertical
     * tests below use strict comparisons.
     */
    private boolean arriveLeftBoarder(float[] matrix, View childView) {
        return matrix[Matrix.MTRANS_X] >= 0;
    }

    private boolean arriveRightBoarder(float[] matrix, View childView) {
        return matrix[Matrix.MTRANS_X] <= -(childView.getMeasuredWidth() * childView.getScaleX() - getWidth());
    }

    private boolean arriveTopBoarder(float[] matrix, View childView) {
        return matrix[Matrix.MTRANS_Y] > 0;
    }

    private boolean arriveBottomBoarder(float[] matrix, View childView) {
        return matrix[Matrix.MTRANS_Y] < -(childView.getMeasuredHeight() * childView.getScaleY() - getHeight());
    }

    /**
     * Raw x at the previous ACTION_MOVE, used for the horizontal drag delta.
     */
    int lastX;// 最后的x
    private float mOldDistance;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setSketchData(SketchData newSketchData) {
        pathView.setSketchData(newSketchData);
    }

    /**
     * Mode 1 is edit (drawing); isEditMode treats every other value as view mode.
     */
    private void setEditMode(int editMode) {
        pathView.setEditMode(editMode);
    }

    public void setStrokeAlpha(int alpha) {
        pathView.setStrokeAlpha(alpha);
    }

    public void setOnDrawChangedListener(SketchView.OnDrawChangedListener whiteBoardFragment) {
        pathView.setOnDrawChangedListener(whiteBoardFragment);
    }

    /**
     * 设置TextWindow接口
     *
     * @param textWindowCallback TextWindowCallback
     */
    public void setTextWindowCallback(SketchView.TextWindowCallback textWindowCallback) {
        pathView.setTextWindowCallback(textWindowCallback);
    }

    /**
     * 清除轨迹
     *
     * @param manual boolean false系统删除
     */
    public void erase(boolean clearBg, boolean manual) {
        pathView.erase(clearBg, manual);
    }

    public int getRecordCount() {
        return getPathView().getRecordCount();
    }

    public int getEditMode() {
        return getPathView().getEditMode();
    }

    public int getStrokeType() {
        return getPathView().getStrokeType();
    }

    private boolean isEditMode() {
        return getPathView().getEditMode() == 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MLog.d("TAG_FLING", "ScaleSketchView->onMeasure ");
        hasMeasureFinished = true;
        if (!TextUtils.isEmpty(currBgPath)) {
            setBackgroundByPath(currBgPath);
        }
        if (getSyncProxy().getSyncView() != null) {
            int setHeight = getSyncProxy().getSyncView().getMeasuredHeight();
            int setWidth = getSyncProxy().getSyncView().getMeasuredWidth();
            MLog.d("TAG_FLING", "ScaleSketchView->onMeasure setHeight=" + setHeight + " setWidth=" + setWidth);
            getPathView().setLayoutParams(new LayoutParams(setWidth, setHeight));
        }
    }

    /**
     * The path is kept even before measuring; the image is applied only once sizes are known, and
     * onMeasure applies it again on each later pass.
     */
    public void setBackgroundByPath(String path) {
        currBgPath = path;
        if (hasMeasureFinished) {
            Bitmap sampleBM = BitmapUtils.getSampleBitMap(getContext(), path);
            if (sampleBM != null) {
                int lensDegree = BitmapUtils.readPictureDegree(path);
                Log.e("ZK_BITMAP", "" + lensDegree);
                if (lensDegree != 0) {
                    Bitmap newBM = BitmapUtils.getRotatingBitmap(lensDegree, sampleBM);
                    if (newBM != null) {
                        sampleBM = newBM;
                    }
                }
                int bgHeight = sampleBM.getHeight();
                int bgWidth = sampleBM.getWidth();

                int viewHeight = pathView.getMeasuredHeight();
                int viewWidth = pathView.getMeasuredWidth();
                MLog.d("TAG_FLING", "ScaleSketchView->setBackgroundByPath viewHeight = " + viewHeight + ",viewWidth = " + viewWidth);
                ratio = bgHeight * 1.0f / bgWidth;
                MLog.d("TAG_FLING", "ScaleSketchView->setBackgroundByPath bitmapHeight = " + bgHeight + ",btimapWidth = " + bgWidth + ",ratio = " + ratio);
                // The (int) cast truncates the stretched height before dividing, as in the
                // mOriginalScaleY example.
                mOriginalScaleY = (int) (viewWidth * ratio) * 1.0f / viewHeight;

                // Any zoom is dropped and the stretch is reapplied before the new image is drawn.
                pathView.setScaleX(MIN_SCALE);
                pathView.setScaleY(mOriginalScaleY);

                // With a centred pivot, a stretch of 3 on a 500-high view pushes it 500 above the
                // top; shifting down by 500*(3-1)/2 = 500 aligns it.
                if (mOriginalScaleY > MIN_SCALE) {
                    mFixMidY = pathView.getMeasuredHeight() * (mOriginalScaleY - 1) / 2;
                    pathView.setY(pathView.getY() + mFixMidY);
                }

                checkingBorder();

                pathView.setBackgroundByBitmap(sampleBM);
            } else {
                // No image could be decoded from the path, so the user is told and the scale is
                // left unchanged.
                Toast.makeText(getContext(), "图片文件路径有误！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public SketchData getSketchData() {
        return pathView.getSketchData();
    }

    public void setSize(int newSize, int drawMode) {
        pathView.setSize(newSize, drawMode);
    }

    public int getRedoCount() {
        return pathView.getRedoCount();
    }

    public void setStrokeColor(int color) {
        pathView.setStrokeColor(color);
    }

    public SketchView getSketchView() {
        return pathView;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // After layout, pathView's offset and scale are set from its own matrix so they stay in
        // step with where it is drawn.
        super.onLayout(changed, l, t, r, b);
        pathView.getMatrix().getValues(mMatrixValus);
        pathView.setOffset(mMatrixValus[Matrix.MTRANS_X], mMatrixValus[Matrix.MTRANS_Y]);
        pathView.setScaleX(mMatrixValus[Matrix.MSCALE_X]);
        pathView.setScaleY(mMatrixValus[Matrix.MSCALE_Y]);
    }

    /**
     * 从接口传来的视频手动滑动（百分比）
     */
    public void manualScroll(Float px, Float py) {
        resumeScale(mLastMidPoint.x, mLastMidPoint.y);
        pathView.setScaleX(MIN_SCALE);
        pathView.setScaleY(mOriginalScaleY);
        pathView.getMatrix().getValues(mMatrixValus);
        pathView.setOffset(mMatrixValus[Matrix.MTRANS_X], mMatrixValus[Matrix.MTRANS_Y]);
        checkingBorder();
        pathView.getMatrix().getValues(mMatrixValus);
        float offsetX = pathView.getX();
        float offsetY = pathView.getY();
        if (px != null) {
            // px is a fraction of half the width, as the finger-lift report sends it. Example:
            // measured width 1000 at scale 1 and px -0.5 give X -250.
            offsetX = (pathView.getMeasuredWidth() / 2 * pathView.getScaleX() * px);
        }
        if (py != null) {
            offsetY = pathView.getY() + pathView.getMeasuredHeight() / 2 * py - mMatrixValus[Matrix.MTRANS_Y];
        }
        Log.e("manual_scroll_get", "" + offsetY);
        setScroll(offsetX, offsetY);
    }

    /**
     * Animates toward a target scale by 7% steps every scaleDelay ms, then snaps exactly. Example:
     * from 1 to 3, step 17 gives 3.159, which is clamped to 3, so the final correction factor is
     * 1.
     */
    private class AutoScaleRunnable implements Runnable {
        private final float BIGGER = 1.07f;
        private final float SMALL = 0.93f;
        private float mTargetScale;
        private float tmpScale;

        private float x;
        private float y;

        public AutoScaleRunnable(float mTargetScale, float x, float y) {
            this.mTargetScale = mTargetScale;
            this.x = x;
            this.y = y;
            if (pathView.getScaleX() < mTargetScale) {
                tmpScale = BIGGER;
            }
            if (pathView.getScaleX() > mTargetScale) {
                tmpScale = SMALL;
            }
        }

        @Override
        public void run() {
            scaleSketchView(tmpScale, x, y);
            float currentScale = pathView.getScaleX();
            // Keeps stepping while the scale is still short of the target in the direction of
            // travel.
            if (tmpScale > 1f && currentScale < mTargetScale
                    || tmpScale < 1f && currentScale > mTargetScale) {
                postDelayed(this, scaleDelay);
            } else {
                // The last factor lands exactly on the target. Example: a scale of 0.98 when
                // shrinking to 1 gives 1/0.98.
                final float deltaScale = mTargetScale / currentScale;
                scaleSketchView(deltaScale, x, y);
                isAutoScale = false;
            }
        }
    }

    /**
     * Created once and reused; the constructor calls this first, so the direct pathView field
     * reads elsewhere are non-null.
     */
    private SketchView getPathView() {
        if (pathView == null) {
            pathView = new SketchView(getContext());
        }
        return pathView;
    }

    /**
     * The proxy is created on first use and wraps pathView, so both views move through it
     * together.
     */
    private SketchSyncProxy getSyncProxy() {
        if (syncProxy == null) {
            syncProxy = new SketchSyncProxy(getPathView());
        }
        return syncProxy;
    }
}
