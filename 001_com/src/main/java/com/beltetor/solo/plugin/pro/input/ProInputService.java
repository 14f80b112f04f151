/*
 * Callback contract a host supplies through ProInputTool.init; empty strings and null Boolean
 * answers make the tool use its own defaults instead.
 */
package com.beltetor.solo.plugin.pro.input;

import android.content.Context;

public interface ProInputService {
    boolean onVipChapterVideoClick(Context context,String bizTitle);
    boolean onVipChapterVideoTrainingClick(Context context, String bizTile);
    String onVipPaySuccessServiceAdd();

    String onVipHeadMasterServiceAdd();

    boolean onToCourseClick(long planId);

    String onPaySuccessJump();

    Boolean onShowProVideoCustomerEntry();

    /**
     * 跳转课程时是否需要切换到主页面
     * @return 默认为true
     */
    Boolean onSwitchMainPageWhenToCourse();
}
