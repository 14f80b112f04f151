package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;

public class TransformObjectToWaterfall implements Serializable {
    private static final long serialVersionUID = 1L;

    private String desc;
    private ArrayList<String> parseList;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ArrayList<String> getParseList() {
        return parseList;
    }

    public void setParseList(ArrayList<String> parseList) {
        this.parseList = parseList;
    }
}
