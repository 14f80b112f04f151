package com.beltetor.solo.dto;

import java.io.Serializable;

public class NewWaterfallBaseLayout implements Serializable {
    private static final long serialVersionUID = 1L;

    private String data;
    private String dataType;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
