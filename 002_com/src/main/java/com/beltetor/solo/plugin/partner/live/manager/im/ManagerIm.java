package com.beltetor.solo.plugin.partner.live.manager.im;

/**
 * 三方或自有im的管理中心（历史消息查询见 live.notify 中的扩展函数 queryMessages）
 */
public class ManagerIm {
    private static final ManagerIm INSTANCE = new ManagerIm();

    public static ManagerIm getInstance() {
        return INSTANCE;
    }

    private ManagerIm() {
    }
}
