/*
 * Connects VHReviewDetail's view fields to views inside a given root and later disconnects them.
 * The constructor looks up each id with Utils.findRequiredViewAsType and stores the view on the
 * target. The string passed with each lookup names the field for the error thrown when the view is
 * missing or has another type. unbind may run only once: it clears the stored target and then
 * nulls every one of those fields.
 */
package com.beltetor.solo.plugin.partner.evaluate.report.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.audioplayer.JcPlayerView;
import com.beltetor.solo.plugin.partner.evaluate.report.view.ClassroomPerformView;

public class VHReviewDetail_ViewBinding implements Unbinder {
  /**
   * The holder being bound; null after unbind, which is how a second unbind is detected.
   */
  private VHReviewDetail target;

  /**
   * Must be called on the UI thread with the row's root view as source; all twenty lookups must
   * succeed, or construction fails part way with some fields already set.
   */
  @UiThread
  public VHReviewDetail_ViewBinding(VHReviewDetail target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.rlContainerGrade = Utils.findRequiredViewAsType(source, R.id.rl_container_grade, "field 'rlContainerGrade'", RelativeLayout.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.sdvTeacherIcon = Utils.findRequiredViewAsType(source, R.id.sdv_teacher_icon, "field 'sdvTeacherIcon'", SimpleDraweeView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rlContainerTeacher = Utils.findRequiredViewAsType(source, R.id.rl_container_teacher, "field 'rlContainerTeacher'", RelativeLayout.class);
    target.tvTeacherTitle = Utils.findRequiredViewAsType(source, R.id.tv_teacher_title, "field 'tvTeacherTitle'", TextView.class);
    // The four ClassroomPerformView ids are bound here; VHReviewDetail fills them in this order
    // from its DSR list.
    target.cpvClass = Utils.findRequiredViewAsType(source, R.id.cpv_class, "field 'cpvClass'", ClassroomPerformView.class);
    target.cpvFocus = Utils.findRequiredViewAsType(source, R.id.cpv_focus, "field 'cpvFocus'", ClassroomPerformView.class);
    target.cpvNote = Utils.findRequiredViewAsType(source, R.id.cpv_note, "field 'cpvNote'", ClassroomPerformView.class);
    target.cpvConsistency = Utils.findRequiredViewAsType(source, R.id.cpv_consistency, "field 'cpvConsistency'", ClassroomPerformView.class);
    target.llContainerClass = Utils.findRequiredViewAsType(source, R.id.ll_container_class, "field 'llContainerClass'", LinearLayout.class);
    target.tvClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'tvClassTitle'", TextView.class);
    target.jcplayer = Utils.findRequiredViewAsType(source, R.id.jcplayer, "field 'jcplayer'", JcPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first so the field can be cleared before the view fields are
    // nulled.
    VHReviewDetail target = this.target;
    // A second call finds target null and throws, so unbind can succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the views; after this, any
    // VHReviewDetail method that touches them, such as bindData, would throw NullPointerException.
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
    target.jcplayer = null;
  }
}
