package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class SpecTypeResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private List<IdNamePair> specs;
    private Integer type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<IdNamePair> getSpecs() {
        return specs;
    }

    public void setSpecs(List<IdNamePair> specs) {
        this.specs = specs;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
