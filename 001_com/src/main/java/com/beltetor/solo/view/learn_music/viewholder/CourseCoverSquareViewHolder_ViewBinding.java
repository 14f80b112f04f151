/*
 * Connects the cover and title fields of a CourseCoverSquareViewHolder to views found by id in the
 * source view, and sets them back to null in unbind. Both lookups are required and typed, so a
 * layout that lacks either id fails when the binding is built.
 */
package com.beltetor.solo.view.learn_music.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;

public class CourseCoverSquareViewHolder_ViewBinding implements Unbinder {
    private CourseCoverSquareViewHolder target;

    @UiThread
    public CourseCoverSquareViewHolder_ViewBinding(CourseCoverSquareViewHolder target, View source) {
        this.target = target;

        target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseCoverSquareViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of running again.
        this.target = null;

        target.sdvCover = null;
        target.tvTitle = null;
    }
}
