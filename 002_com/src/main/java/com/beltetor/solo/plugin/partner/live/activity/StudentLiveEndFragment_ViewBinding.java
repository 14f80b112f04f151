/*
 * Binds the views of the end-of-lesson fragment to its fields and clears them again. The
 * constructor looks up each view by id in the inflated layout, checks its type and stores it on
 * the target fragment. unbind then drops every reference, so the fragment holds no views after
 * teardown. It may be called only once per binding.
 */
package com.beltetor.solo.plugin.partner.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.partner.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class StudentLiveEndFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets it to null, which marks this binding as
     * cleared.
     */
    private StudentLiveEndFragment fragment;

    @UiThread
    public StudentLiveEndFragment_ViewBinding(StudentLiveEndFragment target, View source) {
        this.fragment = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type, so the layout and the field declarations must stay in step.
        target.ivTeacherIcon = (SimpleDraweeView) Utils.findRequiredViewAsType(source, R.id.iv_student_end_teacher, "field 'ivTeacherIcon'", SimpleDraweeView.class);
        target.tvTeacherName = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_student_end_teacher_name, "field 'tvTeacherName'", TextView.class);
        target.tvTeacherNum = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_student_end_teacher_num, "field 'tvTeacherNum'", TextView.class);
        target.rb_evaluate_lesson = (RatingBar) Utils.findRequiredViewAsType(source, R.id.rb_evaluate_lesson, "field 'rb_evaluate_lesson'", RatingBar.class);
        // The field is a plain View, so this lookup needs no type check or cast.
        target.llStudentEndTagsContainer = Utils.findRequiredView(source, R.id.ll_student_end_tags_container, "field 'llStudentEndTagsContainer'");
        target.tagFlowLayout = (TagFlowLayout) Utils.findRequiredViewAsType(source, R.id.fl_tags, "field 'tagFlowLayout'", TagFlowLayout.class);
        target.etStudentComment = (EditText) Utils.findRequiredViewAsType(source, R.id.tv_student_end_comment, "field 'etStudentComment'", EditText.class);
        target.btn_evaluate_finish = (Button) Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btn_evaluate_finish'", Button.class);
        target.tvStudentEndHelp = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_student_end_help, "field 'tvStudentEndHelp'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentLiveEndFragment target = this.fragment;
        // A second call finds the target already null and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        target.ivTeacherIcon = null;
        target.tvTeacherName = null;
        target.tvTeacherNum = null;
        target.rb_evaluate_lesson = null;
        target.llStudentEndTagsContainer = null;
        target.tagFlowLayout = null;
        target.etStudentComment = null;
        target.btn_evaluate_finish = null;
        target.tvStudentEndHelp = null;
    }
}
