/*
 * Fills the three view fields of a VHTitleIOS12Style from the row's view when constructed, and
 * sets them back to null on unbind. After unbind, the binding no longer refers to the holder or
 * its views.
 */
package com.beltetor.solo.viewholder.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.host.R;

public class VHTitleIOS12Style_ViewBinding implements Unbinder {
    private VHTitleIOS12Style target;

    @UiThread
    public VHTitleIOS12Style_ViewBinding(VHTitleIOS12Style target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tvDesc'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_title_arrow, "field 'ivArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VHTitleIOS12Style target = this.target;
        // A second unbind call fails here because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvDesc = null;
        target.ivArrow = null;
    }
}
