package com.beltetor.solo.plugin.partner.util;

import com.beltetor.solo.utils.TuoCrashHandler;

/**
 * 插件内的崩溃处理：插件由宿主加载，闪退日志交给 TuoCrashHandler 记录后再交回原处理器。
 */
public class CrashHandlerUtil {
    private static boolean attached = false;

    /**
     * 只挂载一次（重复挂载会让处理器调用自己）
     */
    public static synchronized void attachFairyCrashHandler() {
        if (!attached) {
            TuoCrashHandler.getInstance().init();
            attached = true;
        }
    }
}
