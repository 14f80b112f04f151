package com.beltetor.solo.dto.event;

import java.io.Serializable;

public class RefreshEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer type;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
