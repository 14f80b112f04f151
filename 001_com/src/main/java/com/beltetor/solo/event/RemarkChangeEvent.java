package com.beltetor.solo.event;

/**
 * 买家留言修改
 */
public class RemarkChangeEvent {
    public String remark;

    public RemarkChangeEvent(String remark) {
        this.remark = remark;
    }
}
