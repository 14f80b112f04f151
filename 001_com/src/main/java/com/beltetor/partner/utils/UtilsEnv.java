/*
 * Hooks developer entry points onto the main screen: a long press on the me tab opens DevActivity,
 * and a long press on the evaluate tab opens the activity log only in develop mode.
 */
package com.beltetor.partner.utils;

import android.view.View;

import com.beltetor.partner.R;
import com.beltetor.partner.dev.ActivityLog;
import com.beltetor.partner.dev.DevActivity;
import com.beltetor.solo.utils.global.DevelopUtil;

public class UtilsEnv {

    /**
     * A null topView makes this a no-op; otherwise both views must exist in it.
     */
    public static final void setEnvSwitch(View topView) {
        if (topView == null) {
            return;
        }

        View mine = topView.findViewById(R.id.tv_main_me);
        mine.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                DevActivity.start(view.getContext());
                // Returning false leaves the long press unconsumed, so the view's normal
                // long-click handling still runs.
                return false;
            }
        });

        View evaluate = topView.findViewById(R.id.tv_main_evaluate);
        evaluate.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (DevelopUtil.isDevelopMode()) {
                    ActivityLog.Companion.start(v.getContext());
                }
                return false;
            }
        });
    }
}
