/*
 * Finds the close icon of a VHUnevaluateTips row by resource id and clears it on unbind. Unbind
 * works once per binding, because it nulls target and throws IllegalStateException if called
 * again.
 */
package com.beltetor.solo.plugin.partner.evaluate.teacher.list.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.partner.R;

public class VHUnevaluateTips_ViewBinding implements Unbinder {

    private VHUnevaluateTips target;

    @UiThread
    public VHUnevaluateTips_ViewBinding(VHUnevaluateTips target, View source) {
        this.target = target;

        // Fails if the id is missing from the row layout or the view found is not an ImageView.
        target.ivTipsClose = Utils.findRequiredViewAsType(source, R.id.iv_unsent_tips_close, "field 'ivTipsClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VHUnevaluateTips target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTipsClose = null;
    }
}
