/*
 * Defines the contract for a drawing surface that holds stroke records: adding, undoing, redoing,
 * erasing and deleting strokes, reporting counts, and setting or reading the whole SketchData.
 * Implementing classes supply all of the behavior.
 */
package com.garrotra.whiteboardlib;

import com.garrotra.whiteboardlib.bean.SketchData;
import com.garrotra.whiteboardlib.bean.StrokeRecord;

import java.util.List;

public interface ISketchView {
    /**
     * Takes a single StrokeRecord, the same type that undo returns and that redo returns as a
     * list.
     */
    void addRecord(StrokeRecord record);

    /**
     * 撤回笔迹。
     */
    public StrokeRecord undo();

    /**
     * 回复笔迹。
     */
    public List<StrokeRecord> redo();

    /**
     * 擦除笔迹。
     */
    public void erase();

    /**
     * 可回复的次数。
     */
    public int getRedoCount();

    /**
     * 当前所有笔迹数量。
     */
    public int getRecordCount();

    /**
     * 设置笔迹数据。
     */
    public void setSketchData(SketchData data);

    /**
     * 获取笔迹数据。
     */
    public SketchData getSketchData();

    //删除笔迹记录
    void deleteRecord(long sketchDataId, int page);

}
