package com.garrotra.whiteboardlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garrotra.whiteboardlib.bean.SketchData;
import com.garrotra.whiteboardlib.bean.StrokeRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Drawing surface: in edit mode the finger draws strokes that are recorded in the sketch data and
 * reported to the listener; strokes of other users come in through addRecord. Coordinates are kept
 * relative to the view width.
 */
public class SketchView extends View implements ISketchView {
    /** 只看 */
    public static final int EDIT_MODE_VIEW = 0;
    /** 涂写 */
    public static final int EDIT_MODE_DRAW = 1;

    private static final float DEFAULT_STROKE_WIDTH_DP = 2f;

    public interface OnStrokeRecordChangeListener {
        /** A stroke of this user is finished (drawn or redone). */
        void onPathDrawFinish(StrokeRecord strokeRecord);

        /** A stroke of this user is taken back. */
        void onPathDeleted(long userId, int sq);

        /** The board was cleared. */
        void onPathCleared();
    }

    /** Gives the id of the user drawing on this board. */
    public interface WbInfoProvider {
        long getUserId();
    }

    private SketchData sketchData = new SketchData();
    private int editMode = EDIT_MODE_VIEW;
    private int strokeColor = Color.RED;
    private float strokeWidthPx;
    private OnStrokeRecordChangeListener onStrokeRecordChangeListener;
    private WbInfoProvider infoProvider;
    private StrokeRecord currentRecord;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SketchView(Context context) {
        this(context, null);
    }

    public SketchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidthPx = DEFAULT_STROKE_WIDTH_DP * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
        if (editMode != EDIT_MODE_DRAW) {
            currentRecord = null;
        }
    }

    public int getEditMode() {
        return editMode;
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    public void setOnStrokeRecordChangeListener(OnStrokeRecordChangeListener listener) {
        this.onStrokeRecordChangeListener = listener;
    }

    public void setOnInfoProvider(WbInfoProvider provider) {
        this.infoProvider = provider;
    }

    private long getUserId() {
        return infoProvider != null ? infoProvider.getUserId() : 0;
    }

    @Override
    public void setSketchData(SketchData data) {
        this.sketchData = data != null ? data : new SketchData();
        invalidate();
    }

    @Override
    public SketchData getSketchData() {
        return sketchData;
    }

    @Override
    public void addRecord(StrokeRecord record) {
        if (record == null) {
            return;
        }
        sketchData.strokeRecordList.add(record);
        invalidate();
    }

    /** Takes back this user's last stroke; it can be redone. */
    @Override
    public StrokeRecord undo() {
        long userId = getUserId();
        List<StrokeRecord> records = sketchData.strokeRecordList;
        for (int i = records.size() - 1; i >= 0; i--) {
            StrokeRecord record = records.get(i);
            if (record.userid == userId) {
                // Pieces of one stroke share its sq: take them all.
                int sq = record.id;
                for (StrokeRecord piece : records) {
                    if (piece.userid == userId && piece.id == sq) {
                        sketchData.strokeRedoList.add(piece);
                    }
                }
                removeRecords(userId, sq);
                invalidate();
                if (onStrokeRecordChangeListener != null) {
                    onStrokeRecordChangeListener.onPathDeleted(userId, sq);
                }
                return record;
            }
        }
        return null;
    }

    /** Puts back the last stroke taken back; the callers send it out again. */
    @Override
    public List<StrokeRecord> redo() {
        List<StrokeRecord> redone = new ArrayList<>();
        List<StrokeRecord> redoList = sketchData.strokeRedoList;
        if (redoList.isEmpty()) {
            return redone;
        }
        StrokeRecord record = redoList.remove(redoList.size() - 1);
        redone.add(record);
        while (!redoList.isEmpty()) {
            StrokeRecord prev = redoList.get(redoList.size() - 1);
            if (prev.userid != record.userid || prev.id != record.id) {
                break;
            }
            redone.add(0, redoList.remove(redoList.size() - 1));
        }
        sketchData.strokeRecordList.addAll(redone);
        invalidate();
        return redone;
    }

    /** Clears the whole board. */
    @Override
    public void erase() {
        erase(false, false);
    }

    /**
     * Clears the board.
     *
     * @param keepRedo keep the cleared strokes to be redone
     * @param notify   tell the listener (the clear is sent to the others)
     */
    public void erase(boolean keepRedo, boolean notify) {
        if (keepRedo) {
            sketchData.strokeRedoList.addAll(sketchData.strokeRecordList);
        } else {
            sketchData.strokeRedoList.clear();
        }
        sketchData.strokeRecordList.clear();
        currentRecord = null;
        invalidate();
        if (notify && onStrokeRecordChangeListener != null) {
            onStrokeRecordChangeListener.onPathCleared();
        }
    }

    @Override
    public int getRedoCount() {
        return sketchData.strokeRedoList.size();
    }

    @Override
    public int getRecordCount() {
        return sketchData.strokeRecordList.size();
    }

    @Override
    public void deleteRecord(long userId, int sq) {
        deleteRecord(userId, sq, false);
    }

    /** Removes a user's stroke (all pieces with that sq). */
    public void deleteRecord(long userId, int sq, boolean notify) {
        if (removeRecords(userId, sq)) {
            invalidate();
        }
        if (notify && onStrokeRecordChangeListener != null) {
            onStrokeRecordChangeListener.onPathDeleted(userId, sq);
        }
    }

    private boolean removeRecords(long userId, int sq) {
        boolean removed = false;
        Iterator<StrokeRecord> it = sketchData.strokeRecordList.iterator();
        while (it.hasNext()) {
            StrokeRecord record = it.next();
            if (record.userid == userId && record.id == sq) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    private int nextSq(long userId) {
        int max = 0;
        for (StrokeRecord record : sketchData.strokeRecordList) {
            if (record.userid == userId) {
                max = Math.max(max, record.id);
            }
        }
        return max + 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (editMode != EDIT_MODE_DRAW || getWidth() <= 0) {
            return super.onTouchEvent(event);
        }
        float w = getWidth();
        float x = event.getX() / w;
        float y = event.getY() / w;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                long userId = getUserId();
                currentRecord = new StrokeRecord(nextSq(userId), userId, StrokeRecord.STROKE_TYPE_DRAW,
                        strokeColor, strokeWidthPx / w);
                currentRecord.points.add(new PointF(x, y));
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentRecord != null) {
                    currentRecord.points.add(new PointF(x, y));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentRecord != null) {
                    currentRecord.points.add(new PointF(x, y));
                    StrokeRecord finished = currentRecord;
                    currentRecord = null;
                    sketchData.strokeRecordList.add(finished);
                    sketchData.strokeRedoList.clear();
                    invalidate();
                    if (onStrokeRecordChangeListener != null) {
                        onStrokeRecordChangeListener.onPathDrawFinish(finished);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                currentRecord = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        if (w <= 0) {
            return;
        }
        for (StrokeRecord record : sketchData.strokeRecordList) {
            drawRecord(canvas, record, w);
        }
        if (currentRecord != null) {
            drawRecord(canvas, currentRecord, w);
        }
    }

    private void drawRecord(Canvas canvas, StrokeRecord record, float w) {
        paint.setColor(record.color);
        paint.setStrokeWidth(Math.max(1f, record.width * w));
        canvas.drawPath(record.toPath(w), paint);
    }
}
