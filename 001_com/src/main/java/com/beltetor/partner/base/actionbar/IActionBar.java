package com.beltetor.partner.base.actionbar;

import android.app.Activity;
import android.view.View;

/**
 * Contract that the helper and the fragments forwarding to it both implement. initActionbar binds
 * the views from parentView.
 */
public interface IActionBar {
    void initActionbar(Activity activity, View parentView);//初始化

    /**
     * 设置正文内容
     *
     * @param content
     */
    void setContent(String content);

    /**
     * 设置内容，左侧图标点击事件
     */
    void setLeftImageOnClickListener(View.OnClickListener onClickListener);

    /**
     * 设置内容，右侧图标点击事件
     */
    void setRightImageOnClickListener(View.OnClickListener onClickListener);
}
