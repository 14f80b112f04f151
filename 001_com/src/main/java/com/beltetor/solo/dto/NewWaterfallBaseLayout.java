package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * One entry of a waterfall page: the data type code and its data, which arrives as an untyped JSON
 * object and is replaced by the parsed object of that type.
 */
public class NewWaterfallBaseLayout<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private T data;
    private String dataType;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
