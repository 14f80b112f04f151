package com.beltetor.solo.widgetlibrary.zoomviewpager;

import android.text.TextUtils;
import android.view.View;

/**
 * ZoomViewPager 一页的数据：封面、标题、描述和点击事件
 */
public class ZoomViewPagerVO {

    private String coverPath;
    private String tabName;
    private String desc;
    private View.OnClickListener onClickListener;

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 显示的内容（封面、标题、描述）相同即为相同，点击事件不比较
     */
    public boolean compare(ZoomViewPagerVO other) {
        return other != null
                && TextUtils.equals(coverPath, other.coverPath)
                && TextUtils.equals(tabName, other.tabName)
                && TextUtils.equals(desc, other.desc);
    }
}
