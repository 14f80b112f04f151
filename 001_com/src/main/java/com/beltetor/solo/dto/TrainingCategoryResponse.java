package com.beltetor.solo.dto;

import java.io.Serializable;

public class TrainingCategoryResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String logo;
    private String name;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
