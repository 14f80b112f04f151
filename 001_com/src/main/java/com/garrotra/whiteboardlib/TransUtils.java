package com.garrotra.whiteboardlib;

import android.graphics.PointF;

import com.alibaba.fastjson.JSON;
import com.garrotra.whiteboardlib.bean.StrokeRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Turns strokes into message strings (JSON of {@link WhiteBoardCmd}) and back. A long stroke is cut
 * into several commands with the same sq; each piece starts at the last point of the one before, so
 * the pieces join up when drawn.
 */
public class TransUtils {
    public static final int CMD_DRAW = 1;
    /** Points per message, keeps each message small. */
    private static final int MAX_POINTS_PER_CMD = 60;

    public static List<String> transStrokeRecord(StrokeRecord record) {
        List<String> result = new ArrayList<>();
        if (record == null) {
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
                sb.append(String.format(Locale.US, "%.5f,%.5f", point.x, point.y));
            }
            WhiteBoardCmd cmd = new WhiteBoardCmd();
            cmd.setUid(record.userid);
            cmd.setCmd(CMD_DRAW);
            cmd.setP(sb.toString());
            cmd.setW(record.width);
            cmd.setC(String.format("#%08X", record.color));
            cmd.setSq(record.id);
            cmd.setType(record.type);
            result.add(JSON.toJSONString(cmd));
            start = end - 1;
        } while (start + 1 < points.size());
        return result;
    }

    public static StrokeRecord resumeStrokeRecord(WhiteBoardCmd cmd) {
        StrokeRecord record = new StrokeRecord(cmd.getSq(), cmd.getUid(), cmd.getType(), parseColor(cmd.getC()), cmd.getW());
        String p = cmd.getP();
        if (p != null && !p.isEmpty()) {
            for (String pair : p.split(";")) {
                String[] xy = pair.split(",");
                if (xy.length == 2) {
                    try {
                        record.points.add(new PointF(Float.parseFloat(xy[0]), Float.parseFloat(xy[1])));
                    } catch (NumberFormatException ignored) {
                        // A broken point is skipped; the rest of the stroke still draws.
                    }
                }
            }
        }
        return record;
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
