package com.beltetor.whiteboardlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.beltetor.whiteboardlib.bean.SketchData;
import com.beltetor.whiteboardlib.bean.StrokeRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 画板视图：按用户记录笔迹，可撤销、重做、按用户擦除。SketchBoardWrapper 通过 setX/setScaleX
 * 等移动与缩放本视图，并把自己坐标系中的触摸事件交给 onTouchEvent，这里换算回本视图坐标。
 */
public class SketchView extends View {
    /** 浏览模式 */
    public static final int EDIT_MODE_VIEW = 0;
    /** 编辑（画笔）模式 */
    public static final int EDIT_MODE_DRAW = 1;

    public interface OnStrokeRecordChangeListener {
        void onPathDeleted(long userid, int sq);

        void onPathDrawFinish(StrokeRecord strokeRecord);

        void onPathCleared();
    }

    /**
     * 笔迹数量变化（画完、撤销、重做、擦除）
     */
    public interface OnDrawChangedListener {
        void onDrawChanged();
    }

    /**
     * 文字笔迹的输入框；本画板只支持自由画笔，不会调用
     */
    public interface TextWindowCallback {
        void onText(View anchor, StrokeRecord record);
    }

    private SketchData mSketchData = new SketchData();
    private OnStrokeRecordChangeListener mStrokeRecordChangeListener;
    private OnDrawChangedListener mOnDrawChangedListener;
    private TextWindowCallback mTextWindowCallback;
    private Bitmap mBackground;
    private final Rect mBgDst = new Rect();

    private long mUserId;
    private int mEditMode = EDIT_MODE_VIEW;
    private int mStrokeType = StrokeRecord.STROKE_TYPE_DRAW;
    private int mStrokeColor = Color.RED;
    private int mStrokeAlpha = 255;
    private float mStrokeSize = 6;
    private int mNextSq = 1;
    private StrokeRecord mCurrent;
    private float mOffsetX;
    private float mOffsetY;

    public SketchView(Context context) {
        super(context);
        mStrokeSize = 2 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnStrokeRecordChangeListener(OnStrokeRecordChangeListener listener) {
        mStrokeRecordChangeListener = listener;
    }

    public void setOnDrawChangedListener(OnDrawChangedListener listener) {
        mOnDrawChangedListener = listener;
    }

    public void setTextWindowCallback(TextWindowCallback callback) {
        mTextWindowCallback = callback;
    }

    public void setUserId(long userId) {
        mUserId = userId;
    }

    public void setEditMode(int editMode) {
        mEditMode = editMode;
    }

    public int getEditMode() {
        return mEditMode;
    }

    public void setStrokeType(int strokeType) {
        mStrokeType = strokeType;
    }

    public int getStrokeType() {
        return mStrokeType;
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
    }

    public void setStrokeAlpha(int alpha) {
        mStrokeAlpha = Math.max(0, Math.min(255, alpha));
    }

    /**
     * @param size     画笔粗细（px）
     * @param drawMode 画笔类型，同 setStrokeType
     */
    public void setSize(int size, int drawMode) {
        mStrokeSize = size;
        mStrokeType = drawMode;
    }

    /**
     * 本视图相对父视图的位移（父视图用于换算触摸坐标时记录）
     */
    public void setOffset(float offsetX, float offsetY) {
        mOffsetX = offsetX;
        mOffsetY = offsetY;
    }

    public int getSketchWidth() {
        return getWidth() > 0 ? getWidth() : getMeasuredWidth();
    }

    public int getSketchHeight() {
        return getHeight() > 0 ? getHeight() : getMeasuredHeight();
    }

    /**
     * 缩放后的高度
     */
    public float getScaleHeight() {
        return getSketchHeight() * getScaleY();
    }

    public SketchData getSketchData() {
        return mSketchData;
    }

    /**
     * null 时换成空画板
     */
    public void setSketchData(SketchData sketchData) {
        mSketchData = sketchData != null ? sketchData : new SketchData();
        for (StrokeRecord record : mSketchData.strokeRecordList) {
            if (record.userid == mUserId && record.id >= mNextSq) {
                mNextSq = record.id + 1;
            }
        }
        invalidate();
    }

    public void setBackgroundByBitmap(Bitmap bitmap) {
        mBackground = bitmap;
        invalidate();
    }

    /**
     * 加入一条笔迹（收到的他人笔迹，或一条长笔迹的后续片段）
     */
    public void addRecord(StrokeRecord record) {
        if (record == null) {
            return;
        }
        for (StrokeRecord old : mSketchData.strokeRecordList) {
            if (old.userid == record.userid && old.id == record.id) {
                // 同一笔迹的后续片段，跳过共用的连接点
                old.points.addAll(record.points.subList(Math.min(1, record.points.size()), record.points.size()));
                postInvalidate();
                return;
            }
        }
        mSketchData.strokeRecordList.add(record);
        postInvalidate();
        notifyDrawChanged();
    }

    public int getRecordCount() {
        return mSketchData.strokeRecordList.size();
    }

    public int getRedoCount() {
        return mSketchData.strokeRedoList.size();
    }

    /**
     * 撤销用户 uid 的最后一笔
     *
     * @param withRedo 撤销的笔迹是否放入重做列表
     * @return 撤销的笔迹，没有时为空列表
     */
    public List<StrokeRecord> undo(long uid, boolean withRedo) {
        List<StrokeRecord> removed = new ArrayList<>();
        List<StrokeRecord> list = mSketchData.strokeRecordList;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).userid == uid) {
                StrokeRecord record = list.remove(i);
                removed.add(record);
                if (withRedo) {
                    mSketchData.strokeRedoList.add(record);
                }
                if (mStrokeRecordChangeListener != null) {
                    mStrokeRecordChangeListener.onPathDeleted(record.userid, record.id);
                }
                break;
            }
        }
        invalidate();
        notifyDrawChanged();
        return removed;
    }

    /**
     * 重做最近撤销的一笔
     *
     * @return 重做的笔迹，没有时为空列表
     */
    public List<StrokeRecord> redo() {
        List<StrokeRecord> restored = new ArrayList<>();
        List<StrokeRecord> redoList = mSketchData.strokeRedoList;
        if (!redoList.isEmpty()) {
            StrokeRecord record = redoList.remove(redoList.size() - 1);
            mSketchData.strokeRecordList.add(record);
            restored.add(record);
            invalidate();
            notifyDrawChanged();
        }
        return restored;
    }

    /**
     * 擦除用户 uid 的全部笔迹
     */
    public void eraseUser(long uid) {
        Iterator<StrokeRecord> it = mSketchData.strokeRecordList.iterator();
        while (it.hasNext()) {
            if (it.next().userid == uid) {
                it.remove();
            }
        }
        Iterator<StrokeRecord> redo = mSketchData.strokeRedoList.iterator();
        while (redo.hasNext()) {
            if (redo.next().userid == uid) {
                redo.remove();
            }
        }
        invalidate();
        notifyDrawChanged();
    }

    /**
     * 清除全部笔迹
     *
     * @param clearBg 同时清除背景图
     * @param manual  用户手动清除时通知监听（系统清除不通知）
     */
    public void erase(boolean clearBg, boolean manual) {
        mSketchData.strokeRecordList.clear();
        mSketchData.strokeRedoList.clear();
        if (clearBg) {
            mBackground = null;
        }
        invalidate();
        notifyDrawChanged();
        if (manual && mStrokeRecordChangeListener != null) {
            mStrokeRecordChangeListener.onPathCleared();
        }
    }

    /**
     * 同步视图与笔迹合成的截图
     */
    public Bitmap getResultBitmap(View syncView) {
        int width = Math.max(1, getSketchWidth());
        int height = Math.max(1, getSketchHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (syncView != null && syncView.getWidth() > 0 && syncView.getHeight() > 0) {
            canvas.save();
            canvas.scale(width * 1f / syncView.getWidth(), height * 1f / syncView.getHeight());
            syncView.draw(canvas);
            canvas.restore();
        }
        drawContent(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    private void drawContent(Canvas canvas) {
        if (mBackground != null) {
            mBgDst.set(0, 0, getSketchWidth(), getSketchHeight());
            canvas.drawBitmap(mBackground, null, mBgDst, null);
        }
        for (StrokeRecord record : mSketchData.strokeRecordList) {
            canvas.drawPath(record.toPath(), record.toPaint());
        }
        if (mCurrent != null) {
            canvas.drawPath(mCurrent.toPath(), mCurrent.toPaint());
        }
    }

    /**
     * 编辑模式下单指画线；事件坐标为父视图坐标
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mEditMode != EDIT_MODE_DRAW) {
            return false;
        }
        PointF point = toLocal(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int color = (mStrokeColor & 0x00FFFFFF) | (mStrokeAlpha << 24);
                mCurrent = new StrokeRecord(mNextSq++, mUserId, mStrokeType, color, mStrokeSize);
                mCurrent.points.add(point);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mCurrent != null) {
                    mCurrent.points.add(point);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mCurrent != null) {
                    mCurrent.points.add(point);
                    StrokeRecord finished = mCurrent;
                    mCurrent = null;
                    mSketchData.strokeRecordList.add(finished);
                    mSketchData.strokeRedoList.clear();
                    invalidate();
                    if (mStrokeRecordChangeListener != null) {
                        mStrokeRecordChangeListener.onPathDrawFinish(finished);
                    }
                    notifyDrawChanged();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mCurrent = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private PointF toLocal(MotionEvent event) {
        float[] pt = {event.getX() - getLeft(), event.getY() - getTop()};
        Matrix inverse = new Matrix();
        if (getMatrix().invert(inverse)) {
            inverse.mapPoints(pt);
        }
        return new PointF(pt[0], pt[1]);
    }

    private void notifyDrawChanged() {
        if (mOnDrawChangedListener != null) {
            mOnDrawChangedListener.onDrawChanged();
        }
    }
}
