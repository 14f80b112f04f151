package com.beltetor.solo.quick_know.analyze;

import android.content.Context;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.analyze.Event;

/**
 * 秒懂(quick know)相关的统计事件
 */
public class QuickKnowAnalyzeHelper {

    private static final String K_TITLE = "title";
    private static final String K_POSITION = "position";

    private static final Event e_quick_know_click = new Event("e_quick_know_click", "秒懂_点击");
    private static final Event e_quick_know_entrance_change = new Event("e_quick_know_entrance_change", "秒懂_换一换");
    private static final Event e_quick_know_pro_entrance_click = new Event("e_quick_know_pro_entrance_click", "秒懂详情_进入专业版");
    private static final Event e_quick_know_view_link_click = new Event("e_quick_know_view_link_click", "秒懂详情_查看链接");
    private static final Event e_quick_know_recommend_link_click = new Event("e_quick_know_recommend_link_click", "秒懂详情_推荐点击");

    /**
     * 点击一个秒懂入口
     */
    public static void quickKnowClick(Context context, String title) {
        AnalyzeUtil.sendEvent(context, e_quick_know_click, K_TITLE, title);
    }

    /**
     * 秒懂入口换一批
     */
    public static void quickKnowEntranceChange(Context context) {
        AnalyzeUtil.sendEvent(context, e_quick_know_entrance_change);
    }

    public static void quickKnowProEntranceClick(Context context) {
        AnalyzeUtil.sendEvent(context, e_quick_know_pro_entrance_click);
    }

    public static void quickKnowViewLinkClick(Context context) {
        AnalyzeUtil.sendEvent(context, e_quick_know_view_link_click);
    }

    /**
     * 点击详情页的推荐秒懂, position为推荐位的位置(从0开始)
     */
    public static void quickKnowRecommendLinkClick(Context context, String title, int position) {
        AnalyzeUtil.sendEvent(context, e_quick_know_recommend_link_click, K_TITLE, title, K_POSITION, position);
    }
}
