/*
 * ButterKnife binding for the class-code page. The constructor looks up the activity's views,
 * stores them in its fields, and wires the course-code long press to copy, the course button to
 * onCourse and the left image to close. unbind clears those fields and listeners, and it may run
 * only once.
 */
package com.beltetor.solo.plugin.pro.class_guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipTeacherClassCodeActivity_ViewBinding implements Unbinder {
  private VipTeacherClassCodeActivity target;

  /**
   * The three views that carry listeners are kept so that unbind can detach them.
   */
  private View view2131494809;

  private View view2131495282;

  private View view2131493583;

  @UiThread
  public VipTeacherClassCodeActivity_ViewBinding(VipTeacherClassCodeActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipTeacherClassCodeActivity_ViewBinding(final VipTeacherClassCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type, so
    // the layout and the fields must stay in step.
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.tv_package_valid_time = Utils.findRequiredViewAsType(source, R.id.tv_package_valid_time, "field 'tv_package_valid_time'", TextView.class);
    target.tv_package_invalid_time = Utils.findRequiredViewAsType(source, R.id.tv_package_invalid_time, "field 'tv_package_invalid_time'", TextView.class);
    // tv_course_code is looked up once and serves both as a field and as the long-click source.
    view = Utils.findRequiredView(source, R.id.tv_course_code, "field 'tv_course_code' and method 'copy'");
    target.tv_course_code = Utils.castView(view, R.id.tv_course_code, "field 'tv_course_code'", TextView.class);
    view2131494809 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.copy();
      }
    });
    target.sdv_avatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdv_avatar'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_course, "field 'tvToCourse' and method 'onCourse'");
    target.tvToCourse = Utils.castView(view, R.id.tv_to_course, "field 'tvToCourse'", TextView.class);
    view2131495282 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCourse();
      }
    });
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    // The left image has no field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_left_image, "method 'close'");
    view2131493583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipTeacherClassCodeActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_teacher_name = null;
    target.tv_package_valid_time = null;
    target.tv_package_invalid_time = null;
    target.tv_course_code = null;
    target.sdv_avatar = null;
    target.tvToCourse = null;
    target.srlRefresh = null;

    view2131494809.setOnLongClickListener(null);
    view2131494809 = null;
    view2131495282.setOnClickListener(null);
    view2131495282 = null;
    view2131493583.setOnClickListener(null);
    view2131493583 = null;
  }
}
