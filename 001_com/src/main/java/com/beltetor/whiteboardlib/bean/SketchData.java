/*
 * Holds a sketch's stroke history and redo stack. clone puts both lists into new ArrayLists, so
 * changing the copy's lists leaves the original's untouched, but the StrokeRecord objects are
 * shared.
 */
package com.beltetor.whiteboardlib.bean;

import java.util.ArrayList;
import java.util.List;

public class SketchData{
    public List<StrokeRecord> strokeRecordList =new ArrayList<>();
    public List<StrokeRecord> strokeRedoList = new ArrayList<>();

    @Override
    public SketchData clone() {
        SketchData data = new SketchData();
        data.strokeRecordList = new ArrayList<>(strokeRecordList);
        data.strokeRedoList = new ArrayList<>(strokeRedoList);
        return data;
    }
}
