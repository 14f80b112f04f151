/*
 * Binds the title holder's status text and continue-book button to their views by id, and releases
 * both references on unbind.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.result.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.partner.R;

public class VHBookResultTitle_ViewBinding implements Unbinder {
    private VHBookResultTitle target;

    @UiThread
    public VHBookResultTitle_ViewBinding(VHBookResultTitle target, View source) {
        this.target = target;

        // Both lookups throw if an id is missing or the view is not a TextView.
        target.tvBookStatus = Utils.findRequiredViewAsType(source, R.id.tv_book_status, "field 'tvBookStatus'", TextView.class);
        target.tvContinueBook = Utils.findRequiredViewAsType(source, R.id.tv_continue_book, "field 'tvContinueBook'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VHBookResultTitle target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBookStatus = null;
        target.tvContinueBook = null;
    }
}
