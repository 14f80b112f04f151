package com.garrotra.whiteboardlib.bean;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * One stroke on the whiteboard. Points and width are kept relative to the board width, so a stroke
 * drawn on one screen lands on the same place of the score on another screen size.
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
    /** Stroke width relative to the board width. */
    public float width;
    /** Points relative to the board width (x and y both divided by the width). */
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

    /** Path of the stroke for a board of the given width in pixels (quadratic smoothing between points). */
    public Path toPath(float boardWidth) {
        Path path = new Path();
        if (points.isEmpty()) {
            return path;
        }
        PointF first = points.get(0);
        float preX = first.x * boardWidth;
        float preY = first.y * boardWidth;
        path.moveTo(preX, preY);
        if (points.size() == 1) {
            // A tap leaves a dot.
            path.lineTo(preX + 0.1f, preY + 0.1f);
            return path;
        }
        for (int i = 1; i < points.size(); i++) {
            PointF p = points.get(i);
            float curX = p.x * boardWidth;
            float curY = p.y * boardWidth;
            path.quadTo(preX, preY, (preX + curX) / 2, (preY + curY) / 2);
            preX = curX;
            preY = curY;
        }
        path.lineTo(preX, preY);
        return path;
    }
}
