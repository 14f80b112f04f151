/*
 * Wraps an excellent-student request entry with its list-screen state: its position in the list,
 * whether the add-picture entry view draws a divider, and the pictures already uploaded for it.
 * The fields are plain values with getters and setters and start at 0, false and null.
 */
package com.beltetor.solo.live.models.model;

import com.beltetor.solo.live.models.common.SimpleOpus;
import com.beltetor.solo.live.models.http.TeacherExcellentStudentRequest;

import java.util.List;

public class TeacherExcellentStudentModel extends TeacherExcellentStudentRequest {
    /**
     * 在列表中的位置
     */
    private int index;

    /**
     * 添加图片的入口View是否显示divider
     */
    private boolean showDivider;

    /**
     * 已上传的图片
     */
    private List<SimpleOpus> picOpus;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public List<SimpleOpus> getPicOpus() {
        return picOpus;
    }

    public void setPicOpus(List<SimpleOpus> picOpus) {
        this.picOpus = picOpus;
    }
}
