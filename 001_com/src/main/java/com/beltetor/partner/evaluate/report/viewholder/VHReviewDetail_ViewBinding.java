/*
 * Binds each view field of a VHReviewDetail holder to the child view with the matching resource id
 * under a source view, and clears those fields again on unbind. The constructor does all lookups
 * at once, and a missing view stops construction with an exception naming the field. Most lookups
 * also check the view's type; a few ids come from the com.beltetor.solo.plugin R class instead of
 * this module's R. After unbind, the binding holds no target, and any later unbind call throws.
 */
package com.beltetor.partner.evaluate.report.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.partner.R;
import com.beltetor.partner.evaluate.report.view.ClassroomPerformView;

/**
 * Owns the link from one holder to its views until unbind is called; create it only on the UI
 * thread, as the annotation requires.
 */
public class VHReviewDetail_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; unbind uses it as its "already
     * cleared" flag.
     */
    private VHReviewDetail target;

    @UiThread
    public VHReviewDetail_ViewBinding(VHReviewDetail target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call fails with an exception if the id is absent or the view
        // is not of the given class, and the quoted field text goes into that error message.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
        target.rlContainerGrade = Utils.findRequiredViewAsType(source, R.id.rl_container_grade, "field 'rlContainerGrade'", RelativeLayout.class);
        target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
        // rl_container, tv_date, tv_time and tv_content are resolved from the plugin module's R
        // class, so the layout must use those ids.
        target.rlContainer = Utils.findRequiredViewAsType(source, com.beltetor.solo.plugin.R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, com.beltetor.solo.plugin.R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, com.beltetor.solo.plugin.R.id.tv_time, "field 'tvTime'", TextView.class);
        target.sdvTeacherIcon = Utils.findRequiredViewAsType(source, R.id.sdv_teacher_icon, "field 'sdvTeacherIcon'", SimpleDraweeView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, com.beltetor.solo.plugin.R.id.tv_content, "field 'tvContent'", TextView.class);
        target.rlContainerTeacher = Utils.findRequiredViewAsType(source, R.id.rl_container_teacher, "field 'rlContainerTeacher'", RelativeLayout.class);
        target.tvTeacherTitle = Utils.findRequiredViewAsType(source, R.id.tv_teacher_title, "field 'tvTeacherTitle'", TextView.class);
        target.cpvClass = Utils.findRequiredViewAsType(source, R.id.cpv_class, "field 'cpvClass'", ClassroomPerformView.class);
        target.cpvFocus = Utils.findRequiredViewAsType(source, R.id.cpv_focus, "field 'cpvFocus'", ClassroomPerformView.class);
        target.cpvNote = Utils.findRequiredViewAsType(source, R.id.cpv_note, "field 'cpvNote'", ClassroomPerformView.class);
        target.cpvConsistency = Utils.findRequiredViewAsType(source, R.id.cpv_consistency, "field 'cpvConsistency'", ClassroomPerformView.class);
        target.llContainerClass = Utils.findRequiredViewAsType(source, R.id.ll_container_class, "field 'llContainerClass'", LinearLayout.class);
        target.tvClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'tvClassTitle'", TextView.class);
        target.rvEvaluateScreenshot = Utils.findRequiredViewAsType(source, R.id.rv_evaluate_screenshot, "field 'rvEvaluateScreenshot'", RecyclerView.class);
        // findRequiredView only checks that the view exists, so vPicContainer and tvPicText get no
        // type check.
        target.vPicContainer = Utils.findRequiredView(source, R.id.rl_container_pic, "field 'vPicContainer'");
        target.tvPicText = Utils.findRequiredView(source, R.id.tv_evaluate_picture, "field 'tvPicText'");
        target.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and then clearing this.target makes a second unbind hit the exception
        // below.
        VHReviewDetail target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field lets the holder drop its references to the views it was bound to.
        target.ivHead = null;
        target.tvPraise = null;
        target.rlContainerGrade = null;
        target.ivBottom = null;
        target.rlContainer = null;
        target.tvGrade = null;
        target.tvDate = null;
        target.tvTime = null;
        target.sdvTeacherIcon = null;
        target.tvTeacherName = null;
        target.tvContent = null;
        target.rlContainerTeacher = null;
        target.tvTeacherTitle = null;
        target.cpvClass = null;
        target.cpvFocus = null;
        target.cpvNote = null;
        target.cpvConsistency = null;
        target.llContainerClass = null;
        target.tvClassTitle = null;
        target.rvEvaluateScreenshot = null;
        target.vPicContainer = null;
        target.tvPicText = null;
        target.llAudio = null;
    }
}
