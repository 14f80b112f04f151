/*
 * Assigns the result row's three TextView fields by id from the source view, and nulls them on
 * unbind so the holder no longer references those views.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.result.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.partner.R;

public class VHBookResultItem_ViewBinding implements Unbinder {
    private VHBookResultItem target;

    @UiThread
    public VHBookResultItem_ViewBinding(VHBookResultItem target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not a TextView, so the row layout
        // must define all three.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvBookType = Utils.findRequiredViewAsType(source, R.id.tv_book_type, "field 'tvBookType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VHBookResultItem target = this.target;
        // Guards against a repeated unbind: target is cleared just below, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvTime = null;
        target.tvBookType = null;
    }
}
