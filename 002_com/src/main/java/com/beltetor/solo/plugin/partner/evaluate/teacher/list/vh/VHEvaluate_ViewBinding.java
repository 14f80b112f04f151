/*
 * Finds the three views of a VHEvaluate row by resource id and stores them in its fields, then
 * sets those fields to null on unbind. Each binding can be unbound only once: the first unbind
 * clears target, and a second call throws IllegalStateException.
 */
package com.beltetor.solo.plugin.partner.evaluate.teacher.list.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.partner.R;

public class VHEvaluate_ViewBinding implements Unbinder {

    private VHEvaluate target;

    @UiThread
    public VHEvaluate_ViewBinding(VHEvaluate target, View source) {
        this.target = target;

        // Fails if no view has this id or the view is not of the given class. The quoted field
        // name goes into that error message.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_time, "field 'tvTime'", TextView.class);
        target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_student_name, "field 'tvStudentName'", TextView.class);
        target.ivStudentIcon = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_student_icon, "field 'ivStudentIcon'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VHEvaluate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeat call fail at the check above.
        this.target = null;

        target.tvTime = null;
        target.tvStudentName = null;
        target.ivStudentIcon = null;
    }
}
