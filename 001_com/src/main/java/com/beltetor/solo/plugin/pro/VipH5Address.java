/*
 * Builds H5 page URLs by appending a path template to the current server base URL, then opens the
 * page. The package, plan and result pages go to the generic Html5Activity. The study-data page
 * goes through the router, and the level test goes to its own activity. Single-argument overloads
 * pass null for the optional id, and the two-argument forms then leave that parameter out of the
 * URL.
 */
package com.beltetor.solo.plugin.pro;

import com.beltetor.solo.plugin.pro.level_test.h5_test.LevelTestH5Activity;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.discover.Html5Activity;
import java.util.Locale;

public class VipH5Address {

    public static final String LEVEL_TEST = "/activity/vip-exam";
    private static final String LEVEL_TEST_RESULT = "/activity/vip-exam/result.html?gradeNo=%s";
    public static final String STUDY_PLAN = "/activity/vip-exam/plan.html?categoryId=%d";
    public static final String STUDY_DATA = "/activity/vip-exam/ldata.html?planId=%d";
    public static final String VIP_PACKAGE = "/activity/vip-exam/item.html?categoryId=%d";

    public static void startStudyDataPage(long subscriptionId) {
        // With subscriptionId 42, the text appended to the base URL is
        // /activity/vip-exam/ldata.html?planId=42. Locale.US keeps the digits ASCII.
        StringBuffer uri = new StringBuffer(EnvironmentUtils.getServerUrl());
        uri.append(String.format(Locale.US, STUDY_DATA, subscriptionId));
        FRouter.build("/member/learning_data_h5").withString("url", uri.toString()).navigation();
    }

    public static void startTestPage(long categoryId) {
        startTestPage(categoryId, null);
    }


    public static void startTestPage(long categoryId, Long planId) {
        StringBuffer uri = new StringBuffer(EnvironmentUtils.getServerUrl());
        // The level-test URL carries no query string; categoryId and planId are handed to
        // LevelTestH5Activity separately.
        uri.append(VipH5Address.LEVEL_TEST);
        LevelTestH5Activity.start(uri.toString(), categoryId, planId);
    }


    public static void startPackagePage(long categoryId) {
        startPackagePage(categoryId, null);
    }

    public static void startPackagePage(long categoryId, Long tt_style) {
        StringBuffer uri = new StringBuffer(EnvironmentUtils.getServerUrl());
        uri.append(String.format(Locale.US, VIP_PACKAGE, categoryId));
        // The separator is & because VIP_PACKAGE already opens the query with categoryId. For
        // example, categoryId 7 with tt_style 2 gives item.html?categoryId=7&tt_style=2.
        if (tt_style != null) {
            uri.append("&tt_style=").append(tt_style);
        }
        Html5Activity.startH5(uri.toString());
    }

    public static void startPlanPage(long categoryId) {
        startPlanPage(categoryId, null);
    }


    public static void startPlanPage(long categoryId, Long planId) {
        StringBuffer uri = new StringBuffer(EnvironmentUtils.getServerUrl());
        uri.append(String.format(Locale.US, STUDY_PLAN, categoryId));
        if (planId != null) {
            uri.append("&planId=" + planId);
        }
        Html5Activity.startH5(uri.toString());
    }

    public static void startResultPage(String testGradeTimeStamp) {
        // The timestamp string is inserted as given, with no URL encoding.
        String result = String.format(LEVEL_TEST_RESULT, testGradeTimeStamp);
        StringBuffer uri = new StringBuffer(EnvironmentUtils.getServerUrl());
        uri.append(result);
        Html5Activity.startH5(uri.toString());
    }


}
