/*
 * Holds two StrokeRecord lists, both created empty at construction and exposed as public fields
 * that callers change directly.
 */
package com.garrotra.whiteboardlib.bean;

import java.util.ArrayList;
import java.util.List;

public class SketchData {
    public List<StrokeRecord> strokeRecordList;
    public List<StrokeRecord> strokeRedoList;

    public SketchData() {
        strokeRecordList = new ArrayList<>();
        strokeRedoList = new ArrayList<>();
    }
}
