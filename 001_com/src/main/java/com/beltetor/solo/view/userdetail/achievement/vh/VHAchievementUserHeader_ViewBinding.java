/*
 * Wires the views of a VHAchievementUserHeader to its layout and later releases them. The
 * constructor finds five views by id under the source view and assigns them directly into the
 * holder's fields: the user icon widget and four text views. unbind nulls those same fields. The
 * target reference is the only state.
 */
package com.beltetor.solo.view.userdetail.achievement.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

public class VHAchievementUserHeader_ViewBinding implements Unbinder {
    private VHAchievementUserHeader target;

    /**
     * Runs on the UI thread. Each lookup throws if the id is missing under source or the view has
     * the wrong type, and the quoted field name goes into that error message.
     */
    @UiThread
    public VHAchievementUserHeader_ViewBinding(VHAchievementUserHeader target, View source) {
        this.target = target;

        target.userIconWidget = Utils.findRequiredViewAsType(source, R.id.iv_achievement_user_head, "field 'userIconWidget'", UserIconWidget.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_achievement_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserInfluenceScore = Utils.findRequiredViewAsType(source, R.id.tv_achievement_score, "field 'tvUserInfluenceScore'", TextView.class);
        target.tvUserLevelValue = Utils.findRequiredViewAsType(source, R.id.tv_achievement_user_level_value, "field 'tvUserLevelValue'", TextView.class);
        target.tvUserAchieve = Utils.findRequiredViewAsType(source, R.id.tv_achievement_user_achieve, "field 'tvUserAchieve'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be cleared first while the holder's views are still
        // reached through it. The null check makes a second unbind throw instead of passing
        // silently.
        VHAchievementUserHeader target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userIconWidget = null;
        target.tvUserName = null;
        target.tvUserInfluenceScore = null;
        target.tvUserLevelValue = null;
        target.tvUserAchieve = null;
    }
}
