package com.beltetor.solo.utils;

import com.beltetor.solo.utils.global.EnvironmentUtils;

/**
 * 打点统计的配置, 随当前环境变化
 */
public class AppSettings {

    public static String getAnalyticsAppId() {
        return EnvironmentUtils.getUmeng();
    }

    public static String getAnalyticsServer() {
        return EnvironmentUtils.getShenceUrl();
    }
}
