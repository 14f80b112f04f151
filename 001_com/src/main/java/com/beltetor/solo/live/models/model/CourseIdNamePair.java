package com.beltetor.solo.live.models.model;

import java.io.Serializable;

public class CourseIdNamePair implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
