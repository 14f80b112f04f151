package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class GradeCommonResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
