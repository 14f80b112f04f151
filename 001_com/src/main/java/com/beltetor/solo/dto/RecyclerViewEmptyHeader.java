package com.beltetor.solo.dto;

import android.view.View;
import java.io.Serializable;

public class RecyclerViewEmptyHeader implements Serializable {
    private static final long serialVersionUID = 1L;

    public int height;
    public View targetView;

    public RecyclerViewEmptyHeader() {
    }

    public RecyclerViewEmptyHeader(int height) {
        this.height = height;
    }
}
