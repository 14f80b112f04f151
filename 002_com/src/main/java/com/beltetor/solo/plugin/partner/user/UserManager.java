package com.beltetor.solo.plugin.partner.user;

/**
 * 当前登录用户的查询入口，数据来自 UserSession。
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private UserManager() {
    }

    /**
     * 未登录时为 UserSession 给出的默认值
     */
    public long getUserId() {
        return UserSession.getInstance().getUserId();
    }
}
