package com.beltetor.whiteboardlib;

import android.content.Context;
import android.graphics.PointF;

import com.alibaba.fastjson.JSON;
import com.beltetor.whiteboardlib.bean.StrokeRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Converts strokes to the drawing commands of the whiteboard messages and back. Commands carry
 * points relative to the board (x / width, y / height) and the width relative to the board width,
 * so a stroke lands on the same place of boards of different pixel sizes.
 */
public class TransUtils {
    /** Points per command, keeps each message small. */
    private static final int MAX_POINTS_PER_CMD = 60;

    public static List<WhiteBoardCmd> transStrokeRecord(Context context, StrokeRecord record, int width, int height) {
        List<WhiteBoardCmd> result = new ArrayList<>();
        if (record == null || width <= 0 || height <= 0) {
            return result;
        }
        List<PointF> points = record.points;
        int start = 0;
        do {
            int end = Math.min(points.size(), start + MAX_POINTS_PER_CMD);
            StringBuilder sb = new StringBuilder();
            for (int i = start; i < end; i++) {
                PointF point = points.get(i);
                if (sb.length() > 0) {
                    sb.append(';');
                }
                sb.append(String.format(Locale.US, "%.5f,%.5f", point.x / width, point.y / height));
            }
            WhiteBoardCmd cmd = new WhiteBoardCmd();
            cmd.setUserId(record.userid);
            cmd.setP(sb.toString());
            cmd.setW(record.width / width);
            cmd.setC(String.format("#%08X", record.color));
            cmd.setSq(record.id);
            cmd.setType(record.type);
            result.add(cmd);
            // consecutive pieces share their joining point so the stroke stays connected
            start = end - 1;
        } while (start + 1 < points.size());
        return result;
    }

    public static StrokeRecord resumeStrokeRecord(Context context, WhiteBoardCmd cmd, int width, int height) {
        StrokeRecord record = new StrokeRecord(cmd.getSq(), cmd.getUserId(), cmd.getType(), parseColor(cmd.getC()), cmd.getW() * width);
        String p = cmd.getP();
        if (p != null && !p.isEmpty()) {
            for (String pair : p.split(";")) {
                String[] xy = pair.split(",");
                if (xy.length == 2) {
                    try {
                        record.points.add(new PointF(Float.parseFloat(xy[0]) * width, Float.parseFloat(xy[1]) * height));
                    } catch (NumberFormatException ignored) {
                        // A broken point is skipped; the rest of the stroke still draws.
                    }
                }
            }
        }
        return record;
    }

    /**
     * All strokes as one JSON array of commands, for caching a board
     */
    public static String transStrokeRecordList(Context context, List<StrokeRecord> records, int width, int height) {
        List<WhiteBoardCmd> cmds = new ArrayList<>();
        if (records != null) {
            for (StrokeRecord record : records) {
                cmds.addAll(transStrokeRecord(context, record, width, height));
            }
        }
        return JSON.toJSONString(cmds);
    }

    /**
     * Inverse of transStrokeRecordList; pieces of one stroke (same user and sq) are joined again
     */
    public static List<StrokeRecord> resumeStrokeRecordList(Context context, String json, int width, int height) {
        List<StrokeRecord> records = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return records;
        }
        List<WhiteBoardCmd> cmds = JSON.parseArray(json, WhiteBoardCmd.class);
        if (cmds == null) {
            return records;
        }
        StrokeRecord last = null;
        for (WhiteBoardCmd cmd : cmds) {
            StrokeRecord record = resumeStrokeRecord(context, cmd, width, height);
            if (last != null && last.userid == record.userid && last.id == record.id) {
                // skip the shared joining point
                last.points.addAll(record.points.subList(Math.min(1, record.points.size()), record.points.size()));
            } else {
                records.add(record);
                last = record;
            }
        }
        return records;
    }

    private static int parseColor(String c) {
        if (c == null || !c.startsWith("#")) {
            return 0xFFFF0000;
        }
        try {
            long value = Long.parseLong(c.substring(1), 16);
            if (c.length() == 7) {
                value |= 0xFF000000L;
            }
            return (int) value;
        } catch (NumberFormatException e) {
            return 0xFFFF0000;
        }
    }
}
