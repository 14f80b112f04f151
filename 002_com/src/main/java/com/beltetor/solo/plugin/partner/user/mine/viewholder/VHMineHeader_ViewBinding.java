/*
 * Links VHMineHeader's fields to the views inside a given root view and clears them again on
 * unbind. The constructor fills every field at once, and unbind can run only once.
 */
package com.beltetor.solo.plugin.partner.user.mine.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.partner.R;

public class VHMineHeader_ViewBinding implements Unbinder {
    private VHMineHeader target;

    @UiThread
    public VHMineHeader_ViewBinding(VHMineHeader target, View source) {
        this.target = target;

        // Each lookup requires a view with this id and type inside source. The quoted field name
        // appears in the error that is raised when the view is missing.
        target.sdvUserIcon = Utils.findRequiredViewAsType(source, R.id.sdv_user_icon, "field 'sdvUserIcon'", SimpleDraweeView.class);
        target.rlUserIcon = Utils.findRequiredViewAsType(source, R.id.rl_user_icon, "field 'rlUserIcon'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvTicketTitle = Utils.findRequiredViewAsType(source, R.id.tv_ticket_title, "field 'tvTicketTitle'", TextView.class);
        target.tvTicketLeft = Utils.findRequiredViewAsType(source, R.id.tv_ticket_left, "field 'tvTicketLeft'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a second call finds null and throws instead
        // of nulling the fields again.
        VHMineHeader target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdvUserIcon = null;
        target.rlUserIcon = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvTicketTitle = null;
        target.tvTicketLeft = null;
        target.llContainer = null;
    }
}
