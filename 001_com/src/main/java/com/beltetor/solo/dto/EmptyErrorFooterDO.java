package com.beltetor.solo.dto;

import java.io.Serializable;

public class EmptyErrorFooterDO implements Serializable {
    private static final long serialVersionUID = 1L;

    public int backgroundResId;
    public String text;
}
