package com.beltetor.solo.selfwidget;

/**
 * BaseSelector 的选项：每个子控件实现它，按状态切换外观
 */
public interface ISelector {

    void onNormal();

    void onSelect();

    void onEnable();

    void onDisable();

    boolean isSelect();

    boolean isEnable();

    void bindData(Object data);

    Object getData();
}
