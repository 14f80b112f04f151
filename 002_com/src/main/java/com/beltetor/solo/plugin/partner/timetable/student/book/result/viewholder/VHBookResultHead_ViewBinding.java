/*
 * Points the head holder's icon field at the iv_book_icon view inside the source view, and clears
 * that reference again on unbind.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.result.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.partner.R;

public class VHBookResultHead_ViewBinding implements Unbinder {
    private VHBookResultHead target;

    @UiThread
    public VHBookResultHead_ViewBinding(VHBookResultHead target, View source) {
        this.target = target;

        // This throws if the id is missing from the layout or the view found is not an ImageView.
        target.ivBookIcon = Utils.findRequiredViewAsType(source, R.id.iv_book_icon, "field 'ivBookIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VHBookResultHead target = this.target;
        // Unbind may run only once. The first call sets target to null, so any second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBookIcon = null;
    }
}
