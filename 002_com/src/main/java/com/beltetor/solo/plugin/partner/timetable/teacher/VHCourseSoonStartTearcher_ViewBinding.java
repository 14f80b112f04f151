/*
 * ButterKnife binding for VHCourseSoonStartTearcher. The constructor looks up four required views
 * in the item view by id and writes them into the holder's fields. unbind nulls them and may run
 * only once.
 */
package com.beltetor.solo.plugin.partner.timetable.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.partner.R;

public class VHCourseSoonStartTearcher_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs. Null marks the bindings as cleared.
   */
  private VHCourseSoonStartTearcher target;

  @UiThread
  public VHCourseSoonStartTearcher_ViewBinding(VHCourseSoonStartTearcher target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // message names the field.
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time_teacher, "field 'tvCourseTime'", TextView.class);
    // A plain View is enough here, since the holder only sets a click listener on it.
    target.tvCourseInfo = Utils.findRequiredView(source, R.id.rl_course_info, "field 'tvCourseInfo'");
    target.tvEnterLiveRoom = Utils.findRequiredViewAsType(source, R.id.tv_enter_live_room, "field 'tvEnterLiveRoom'", TextView.class);
    target.ivTrial = Utils.findRequiredViewAsType(source, R.id.iv_trial, "field 'ivTrial'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VHCourseSoonStartTearcher target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseTime = null;
    target.tvCourseInfo = null;
    target.tvEnterLiveRoom = null;
    target.ivTrial = null;
  }
}
