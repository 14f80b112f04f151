/*
 * Looks up VHSetting's four MineItemView entries by id in the row view and assigns them to its
 * fields, failing when an id is missing or has the wrong type. unbind clears the fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.beltetor.solo.plugin.partner.user.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.user.mine.view.MineItemView;

public class VHSetting_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    private VHSetting target;

    @UiThread
    public VHSetting_ViewBinding(VHSetting target, View source) {
        this.target = target;

        target.mitMessage = Utils.findRequiredViewAsType(source, R.id.mit_message, "field 'mitMessage'", MineItemView.class);
        target.mitUserProtocol = Utils.findRequiredViewAsType(source, R.id.mit_user_protocol, "field 'mitUserProtocol'", MineItemView.class);
        target.mitLogout = Utils.findRequiredViewAsType(source, R.id.mit_logout, "field 'mitLogout'", MineItemView.class);
        target.mitLogPublish = Utils.findRequiredViewAsType(source, R.id.mit_log_publish, "field 'mitLogPublish'", MineItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VHSetting target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mitMessage = null;
        target.mitUserProtocol = null;
        target.mitLogout = null;
        target.mitLogPublish = null;
    }
}
