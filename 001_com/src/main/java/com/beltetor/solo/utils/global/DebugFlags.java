package com.beltetor.solo.utils.global;

/**
 * 调试开关: 开发模式或测试环境时为 true
 */
public class DebugFlags {

    public static boolean isDebug() {
        return DevelopUtil.isDevelopMode() || EnvironmentUtils.isTestServer();
    }
}
