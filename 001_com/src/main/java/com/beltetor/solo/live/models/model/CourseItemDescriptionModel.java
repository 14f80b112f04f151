/*
 * Adds to the description request a position index and a SimpleOpus holding the picture for one
 * image-and-text entry. Both are plain fields with no logic, and equality is not overridden here.
 */
package com.beltetor.solo.live.models.model;

import com.beltetor.solo.live.models.common.SimpleOpus;
import com.beltetor.solo.live.models.http.CourseItemDescriptionRequest;

/**
 * 图文介绍
 */

public class CourseItemDescriptionModel extends CourseItemDescriptionRequest {

    private int index;

    /**
     * 图片
     */
    private SimpleOpus descriptionOpus;

    public SimpleOpus getDescriptionOpus() {
        return descriptionOpus;
    }

    public void setDescriptionOpus(SimpleOpus descriptionOpus) {
        this.descriptionOpus = descriptionOpus;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
