package com.beltetor.solo.dto;

import java.io.Serializable;

public class EmptyFooterDO implements Serializable {
    private static final long serialVersionUID = 1L;

    public String emptyText1;
    public String emptyText2;
    public int emptyFooterIconResId;
    public int height;
    public int bgColorResId;
    public boolean hasButton;

    public EmptyFooterDO() {
    }

    public EmptyFooterDO(int emptyFooterIconResId, String emptyText1, String emptyText2, int bgColorResId) {
        this.emptyFooterIconResId = emptyFooterIconResId;
        this.emptyText1 = emptyText1;
        this.emptyText2 = emptyText2;
        this.bgColorResId = bgColorResId;
    }
}
