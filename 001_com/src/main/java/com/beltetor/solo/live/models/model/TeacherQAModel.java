/*
 * Extends the teacher question-and-answer request with a list position and with the select and
 * edit flags that BaseOperateViewHolder.IOperate requires, so an operate view holder can toggle
 * them. An extra added flag starts true, unlike the other fields, which start false or 0. Only its
 * setter changes it here.
 */
package com.beltetor.solo.live.models.model;

import com.beltetor.solo.live.models.http.TeacherQARequest;
import com.beltetor.solo.viewholder.BaseOperateViewHolder;

/**
 * 老师问答
 */

public class TeacherQAModel extends TeacherQARequest implements BaseOperateViewHolder.IOperate {

    private int position;

    private boolean isSelect;

    private boolean isEdit;

    private boolean isAdded = true;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public boolean isEdit() {
        return isEdit;
    }

    @Override
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }
}
