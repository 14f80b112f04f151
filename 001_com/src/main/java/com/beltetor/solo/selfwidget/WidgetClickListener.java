package com.beltetor.solo.selfwidget;

/**
 * 控件内部点击的回调
 */
public interface WidgetClickListener {
    /**
     * @param state 点击时控件的状态
     * @return true 表示已处理，控件不再做默认处理
     */
    boolean onClick(int state);
}
