/*
 * Binds the views of a `StudentLiveEndFragment` layout to that fragment's fields, and later
 * releases them. The constructor looks up each view in the given root view with Butterknife's
 * `Utils` helpers and assigns it to the matching field. `unbind` drops the stored fragment
 * reference first and then nulls every field it set. The fields are filled only once the
 * constructor has run, and `unbind` may be called only once.
 */
package com.beltetor.partner.live.activity;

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
import com.beltetor.solo.plugin.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class StudentLiveEndFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until `unbind`. A null value means the bindings were already cleared.
   */
  private StudentLiveEndFragment target;

  /**
   * Every lookup searches `source`, so `source` must be the inflated root that holds all ten ids.
   */
  @UiThread
  public StudentLiveEndFragment_ViewBinding(StudentLiveEndFragment target, View source) {
    this.target = target;

    // This id comes from the plugin R class, while the ids below come from com.beltetor.partner.R. A
    // required view that is missing, or of the wrong type, throws here.
    target.mHintTv = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHintTv'", TextView.class);
    target.ivTeacherIcon = Utils.findRequiredViewAsType(source, com.beltetor.partner.R.id.iv_student_end_teacher, "field 'ivTeacherIcon'", SimpleDraweeView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, com.beltetor.partner.R.id.tv_student_end_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherNum = Utils.findRequiredViewAsType(source, com.beltetor.partner.R.id.tv_student_end_teacher_num, "field 'tvTeacherNum'", TextView.class);
    target.rb_evaluate_lesson = Utils.findRequiredViewAsType(source, com.beltetor.partner.R.id.rb_evaluate_lesson, "field 'rb_evaluate_lesson'", RatingBar.class);
    // This view is bound as a plain `View`, so it has no type check. It fails only if the id is
    // missing.
    target.llStudentEndTagsContainer = Utils.findRequiredView(source, com.beltetor.partner.R.id.ll_student_end_tags_container, "field 'llStudentEndTagsContainer'");
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, com.beltetor.partner.R.id.fl_tags, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.etStudentComment = Utils.findRequiredViewAsType(source, com.beltetor.partner.R.id.tv_student_end_comment, "field 'etStudentComment'", EditText.class);
    target.btn_evaluate_finish = Utils.findRequiredViewAsType(source, com.beltetor.partner.R.id.btn_finish, "field 'btn_evaluate_finish'", Button.class);
    target.tvStudentEndHelp = Utils.findRequiredViewAsType(source, com.beltetor.partner.R.id.tv_student_end_help, "field 'tvStudentEndHelp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local before the field is cleared. The field is cleared before
    // the views are nulled, so a repeated call fails at the null check instead of nulling twice.
    StudentLiveEndFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the fragment's hold on the views after its layout is gone.
    target.mHintTv = null;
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
