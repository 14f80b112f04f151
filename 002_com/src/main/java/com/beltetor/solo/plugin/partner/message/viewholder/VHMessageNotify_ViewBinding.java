/*
 * Connects a VHMessageNotify to its layout. The constructor finds four views by id under the root
 * view and stores them in the holder's fields; bindData uses tvBtn. unbind sets those fields to
 * null.
 */
package com.beltetor.solo.plugin.partner.message.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.partner.R;

public class VHMessageNotify_ViewBinding implements Unbinder {
    private VHMessageNotify target;

    /**
     * A missing id or a view of the wrong type makes the lookup throw. The quoted field name
     * appears in that error.
     */
    @UiThread
    public VHMessageNotify_ViewBinding(VHMessageNotify target, View source) {
        this.target = target;

        target.ivMessageNotify = Utils.findRequiredViewAsType(source, R.id.iv_message_notify, "field 'ivMessageNotify'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VHMessageNotify target = this.target;
        // A second unbind throws, because the holder reference was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMessageNotify = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvBtn = null;
    }
}
