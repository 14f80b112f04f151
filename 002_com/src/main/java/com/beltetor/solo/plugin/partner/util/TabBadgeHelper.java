package com.beltetor.solo.plugin.partner.util;

import android.view.View;

import com.beltetor.solo.plugin.partner.guide.GuidePopup;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.utils.PreferenceUtils;
import com.beltetor.solo.widgetlibrary.tab.TabItem;

/**
 * 底部 tab 的小红点
 */
public class TabBadgeHelper {

    /**
     * “我的” tab：老师尚未看过新手引导时显示小红点（新手引导入口在“我的”页）
     */
    public static void initTabBadge(View tab) {
        if (tab instanceof TabItem) {
            boolean guideSeen = PreferenceUtils.getBoolean(GuidePopup.GUIDE_KEY, false);
            ((TabItem) tab).showNotifyDot(UserSession.getInstance().isTeacher() && !guideSeen);
        }
    }
}
