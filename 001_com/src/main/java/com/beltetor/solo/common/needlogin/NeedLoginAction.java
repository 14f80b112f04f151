/*
 * Remembers the view a logged-out user clicked so that click can be replayed after login.
 * NeedLoginActionListener drops fast repeat clicks, records an analysis path while logged out, and
 * hands the view to preLogin. It then calls loginedAction whether or not the user is logged in.
 * loginAction later clicks the stored view and empties the slot. targetView is one static slot
 * shared by all callers, so a newer preLogin overwrites an older one.
 */
package com.beltetor.solo.common.needlogin;

import android.view.View;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.solo.view.base.AccountManager;

/**
 * 需登录后再操作的入口类
 */
public class NeedLoginAction {
    public static View targetView;

    /**
     * 执行登录前记录动作
     */
    public static void preLogin(View view) {
        if (!AccountManager.getInstance().isUserAuthLogined() && view != null) {//未登陆情况下记录动作到TargetView
            targetView = view;
        }
    }

    /**
     * 登录后执行操作
     */
    public static void loginAction() {
        if (targetView != null) {
            targetView.performClick();
        }
        // Clearing comes after performClick, so the slot ends empty even if the replayed click
        // stores the view again through preLogin.
        clearTarget();
    }

    public static void clearTarget() {
        targetView = null;
    }


    /**
     * 需要登录才能进行的操作,内部已做防快速点击,已登录要做的事写在loginedAction里
     */
    public abstract static class NeedLoginActionListener implements View.OnClickListener {

        private String analyze;

        public NeedLoginActionListener() {
        }

        /**
         * @param analyze 未登录时记录的分析路径
         */
        public NeedLoginActionListener(String analyze) {
            this.analyze = analyze;
        }

        @Override
        public void onClick(View v) {
            if (ClickUtils.isFastClick()) {
                return;
            }

            //未登录时记录分析路径
            if (!AccountManager.getInstance().isUserAuthLogined()) {
                AnalyzeUtil.addAnalyzePath(analyze);
            }

            preLogin(v);
            loginedAction(v);
        }

        public abstract void loginedAction(View v);
    }
}
