package com.beltetor.whiteboardlib.bean;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * One stroke on the board, with its points in the board's pixels.
 */
public class StrokeRecord {
    /** 自由画笔 */
    public static final int STROKE_TYPE_DRAW = 1;

    /** Sequence number of the stroke within its user's strokes (the "sq" of the messages). */
    public int id;
    /** User who drew the stroke. */
    public long userid;
    public int type = STROKE_TYPE_DRAW;
    /** ARGB colour. */
    public int color;
    /** Stroke width in pixels. */
    public float width;
    public List<PointF> points = new ArrayList<>();

    public StrokeRecord() {
    }

    public StrokeRecord(int id, long userid, int type, int color, float width) {
        this.id = id;
        this.userid = userid;
        this.type = type;
        this.color = color;
        this.width = width;
    }

    /** Path of the stroke, smoothed with quadratic curves between the points. */
    public Path toPath() {
        Path path = new Path();
        if (points.isEmpty()) {
            return path;
        }
        PointF first = points.get(0);
        float preX = first.x;
        float preY = first.y;
        path.moveTo(preX, preY);
        if (points.size() == 1) {
            // A tap leaves a dot.
            path.lineTo(preX + 0.1f, preY + 0.1f);
            return path;
        }
        for (int i = 1; i < points.size(); i++) {
            PointF p = points.get(i);
            path.quadTo(preX, preY, (preX + p.x) / 2, (preY + p.y) / 2);
            preX = p.x;
            preY = p.y;
        }
        path.lineTo(preX, preY);
        return path;
    }

    public Paint toPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        return paint;
    }
}
