package com.beltetor.solo.selfwidget;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * TuoPagerTabStrip 中一个标签的数据
 */
public class PagerTabStripData {
    public String name;
    public Fragment fragment;
    public int position;
    /**
     * 标签视图，默认是 TextView，也可以是调用方给的任意 View
     */
    public View textView;
}
