package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 自动换行的单选组：记录本组的序号和选中项的 id（子控件的 tag）
 */
public class AutoWrapRadioGroup extends AutoWrapView {

    private int mIndex;
    private String mIdSelected = "";

    public AutoWrapRadioGroup(Context context) {
        super(context);
    }

    public AutoWrapRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public String getIdSelected() {
        return mIdSelected;
    }

    public void setIdSelected(String idSelected) {
        mIdSelected = idSelected;
    }
}
