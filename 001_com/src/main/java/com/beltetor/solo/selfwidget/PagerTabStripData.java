package com.beltetor.solo.selfwidget;

import android.support.v4.app.Fragment;
import android.widget.TextView;

/**
 * TuoPagerTabStrip 中一个标签的数据
 */
public class PagerTabStripData {
    public String name;
    public Fragment fragment;
    public int position;
    public TextView textView;
}
