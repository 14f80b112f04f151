/*
 * Connects a VHMessageSummaryItem to its layout. The constructor finds five views by id under the
 * root view, one of them a NotificationNumView, and stores them in the holder's fields. unbind
 * sets those fields to null and drops the holder.
 */
package com.beltetor.solo.plugin.partner.message.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.selfwidget.NotificationNumView;

public class VHMessageSummaryItem_ViewBinding implements Unbinder {
    private VHMessageSummaryItem target;

    /**
     * Every lookup is required. A missing id or an unexpected view type throws, and the error
     * message names the field.
     */
    @UiThread
    public VHMessageSummaryItem_ViewBinding(VHMessageSummaryItem target, View source) {
        this.target = target;

        target.sdvUserIcon = Utils.findRequiredViewAsType(source, R.id.sdv_user_icon, "field 'sdvUserIcon'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.nnvMessageNum = Utils.findRequiredViewAsType(source, R.id.nnv_message_num, "field 'nnvMessageNum'", NotificationNumView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VHMessageSummaryItem target = this.target;
        // The binding can be cleared only once; a repeated unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder's view fields are null. Code that touches them afterwards gets a
        // NullPointerException.
        target.sdvUserIcon = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.ivArrow = null;
        target.nnvMessageNum = null;
    }
}
