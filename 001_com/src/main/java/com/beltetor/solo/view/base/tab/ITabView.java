package com.beltetor.solo.view.base.tab;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * Implemented by tab screens and by TabViewProxy. The number of titles from createTabTitles sets
 * how many pages exist.
 */
public interface ITabView {
    /**
     * 初始化TabView,子类需要重新定义对应的tabTitle
     */
     List<String> createTabTitles();

    /**
     * 创建替换Fragment的对象
     * @param position
     * @return
     */
     Fragment createTabFragment(int position);

    /**
     * 带消息气泡的设置
     *
     * @param tabPosition
     * @param text
     */
    void setMsgDot(int tabPosition, int text);

    /**
     * 带field消息气泡（不带显示数字）
     *
     * @param tabPosition
     */
    void setMsgDot(int tabPosition);


    /**
     * 隐藏消息气泡
     * @param tabPosition
     */
    void hideMsgDot(int tabPosition);

    /**
     * 选中时候的字体颜色
     * @param color
     */
    void setSelectedTextColor(int color);


    /**
     * 选中时底部的颜色
     * @param color
     */
    void setSelectedIndicatorColor(int color);


    }
