/*
 * Carries one boolean sort choice, fixed at construction but replaceable later through the setter.
 */
package com.beltetor.solo.event;

/**
 * 课堂搜索类型
 */
public class ClassroomSortTypeEvent {
    private boolean sortType;

    public ClassroomSortTypeEvent(boolean sortType) {
        this.sortType = sortType;
    }

    public boolean isSortType() {
        return sortType;
    }

    public void setSortType(boolean sortType) {
        this.sortType = sortType;
    }

}
