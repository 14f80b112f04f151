package com.beltetor.solo.plugin.partner.timetable.student.book.payload;

/**
 * 确认约课弹窗中某一条目的勾选状态改变。position 为条目下标的字符串形式。
 */
public class EventBookConfirmChanged {
    public String position;
    public boolean checked;

    public EventBookConfirmChanged(String position, boolean checked) {
        this.position = position;
        this.checked = checked;
    }
}
