/*
 * Binds ActivityBookLesson's eight view fields. Each view is looked up by id in a source view and
 * cast to its field's type. unbind sets every field back to null and can run only once.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.selfwidget.AutoWrapView;

public class ActivityBookLesson_ViewBinding implements Unbinder {
  private ActivityBookLesson target;

  @UiThread
  public ActivityBookLesson_ViewBinding(ActivityBookLesson target) {
    // Uses the window's decor view as the source, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityBookLesson_ViewBinding(ActivityBookLesson target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in the error.
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
    target.tvTicketLeft = Utils.findRequiredViewAsType(source, R.id.tv_ticket_left, "field 'tvTicketLeft'", TextView.class);
    target.ivBookIcon = Utils.findRequiredViewAsType(source, R.id.iv_book_icon, "field 'ivBookIcon'", ImageView.class);
    target.tvBookNum = Utils.findRequiredViewAsType(source, R.id.tv_book_num, "field 'tvBookNum'", TextView.class);
    target.awvDateContainer = Utils.findRequiredViewAsType(source, R.id.awv_date_container, "field 'awvDateContainer'", AutoWrapView.class);
    target.awvTimeContainer = Utils.findRequiredViewAsType(source, R.id.awv_time_container, "field 'awvTimeContainer'", AutoWrapView.class);
    target.tvDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_title, "field 'tvDateTitle'", TextView.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBookLesson target = this.target;
    // A second unbind throws, because the target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBook = null;
    target.tvTicketLeft = null;
    target.ivBookIcon = null;
    target.tvBookNum = null;
    target.awvDateContainer = null;
    target.awvTimeContainer = null;
    target.tvDateTitle = null;
    target.tvTimeTitle = null;
  }
}
