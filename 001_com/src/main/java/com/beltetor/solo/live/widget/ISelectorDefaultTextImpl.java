/*
 * A TextView that meets the selector contract with just a selected flag, an enabled flag and an
 * arbitrary data object, and changes nothing visual itself. Subclasses override the hooks to
 * restyle and call super so the flags stay correct.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.widget.TextView;

import com.beltetor.solo.selfwidget.ISelector;

/**
 * ISelector的默认实现类，用于显示简单文本的选中
 */
public class ISelectorDefaultTextImpl extends TextView implements ISelector {
    /**
     * Starts enabled and unselected.
     */
    private boolean isEnable = true;
    private boolean isSelected = false;

    /**
     * Whatever bindData last received; null until bindData is called.
     */
    private Object data;

    public ISelectorDefaultTextImpl(Context context) {
        super(context);
    }

    @Override
    public void onSelect() {
        isSelected = true;
    }

    @Override
    public void onNormal() {
        isSelected = false;
    }

    @Override
    public void onDisable() {
        isEnable = false;
    }

    @Override
    public void onEnable() {
        isEnable = true;
    }

    @Override
    public boolean isEnable() {
        return isEnable;
    }

    @Override
    public boolean isSelect() {
        return isSelected;
    }

    @Override
    public void bindData(Object data) {
        this.data = data;
    }

    @Override
    public Object getData() {
        return data;
    }
}
