/*
 * Connects a MyCourseVH holder to its row view: the constructor finds four child views by id and
 * stores them in the holder's fields, and unbind nulls them again. The binding keeps the holder
 * only between these two calls, so unbind can succeed once per binding.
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

public class MyCourseVH_ViewBinding implements Unbinder {
    private MyCourseVH boundViewHolder;

    @UiThread
    public MyCourseVH_ViewBinding(MyCourseVH target, View source) {
        this.boundViewHolder = target;
        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type, so a layout mismatch fails at bind time.
        target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
        target.tvProgressDesc = Utils.findRequiredViewAsType(source, R.id.tv_progress_desc, "field 'tvProgressDesc'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCourseVH boundViewHolder = this.boundViewHolder;
        // A null holder means unbind already ran, and a second call throws instead of passing
        // silently.
        if (boundViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.boundViewHolder = null;
            boundViewHolder.sdvCover = null;
            boundViewHolder.tvProgressDesc = null;
            boundViewHolder.tvTitle = null;
            boundViewHolder.tvDesc = null;
        }
    }
}
