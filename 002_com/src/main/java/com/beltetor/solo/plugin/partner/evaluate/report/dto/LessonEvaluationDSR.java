/*
 * Holds one classroom-performance entry of an evaluation: an id, a display name and a numeric
 * value.
 */
package com.beltetor.solo.plugin.partner.evaluate.report.dto;

import java.io.Serializable;

public class LessonEvaluationDSR implements Serializable {
    private Integer id;
    private String name;
    /**
     * VHReviewDetail truncates this to an int and maps 1 to 5 to a description.
     */
    private Float value;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Float getValue() {
        return value;
    }

    public void setValue(Float value) {
        this.value = value;
    }
}
