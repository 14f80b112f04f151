/*
 * Binds the five view fields of VHEvaluateStudentItemCell to views found by id under the source
 * view. Each lookup requires the view to exist and to have the declared type. The date, time and
 * arrow ids come from the plugin and host modules' R classes. unbind clears the target first and
 * then nulls each field, so any later unbind call throws instead of clearing twice.
 */
package com.beltetor.partner.evaluate.student.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.partner.R;

public class VHEvaluateStudentItemCell_ViewBinding implements Unbinder {
    private VHEvaluateStudentItemCell target;

    @UiThread
    public VHEvaluateStudentItemCell_ViewBinding(VHEvaluateStudentItemCell target, View source) {
        this.target = target;

        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, com.beltetor.solo.plugin.R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, com.beltetor.solo.plugin.R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, com.beltetor.solo.host.R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VHEvaluateStudentItemCell target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvGrade = null;
        target.tvDate = null;
        target.tvTime = null;
        target.tvDetails = null;
        target.ivArrow = null;
    }
}
