package com.beltetor.social.qq;

import com.tencent.tauth.IUiListener;

/**
 * description: QQ 登录结果的监听，与 QQHandler 共用同一个
 */
public class QQLoginHelper {
    private static final QQLoginHelper INSTANCE = new QQLoginHelper();

    public static QQLoginHelper getInstance() {
        return INSTANCE;
    }

    public IUiListener getUiListener() {
        return QQHandler.getInstance().getmUiListener();
    }
}
