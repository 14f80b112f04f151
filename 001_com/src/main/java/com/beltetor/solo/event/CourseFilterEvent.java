package com.beltetor.solo.event;

/**
 * 课程列表的排序条件; order 小于 0 表示不按排序筛选
 */
public class CourseFilterEvent {
    private int order = -1;
    private boolean enabled;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
