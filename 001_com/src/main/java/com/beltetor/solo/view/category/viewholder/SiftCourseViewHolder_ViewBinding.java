package com.beltetor.solo.view.category.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.live.widget.TeacherAppraiseView;
import com.facebook.drawee.view.SimpleDraweeView;

public class SiftCourseViewHolder_ViewBinding implements Unbinder {
  private SiftCourseViewHolder target;

  @UiThread
  public SiftCourseViewHolder_ViewBinding(SiftCourseViewHolder target, View source) {
    this.target = target;

    target.sdvCover = Utils.findRequiredViewAsType(source, 2131494278, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131495131, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, 2131494750, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, 2131495024, "field 'tvPrice'", TextView.class);
    target.tvCommentAndSale = Utils.findRequiredViewAsType(source, 2131494707, "field 'tvCommentAndSale'", TextView.class);
    target.appraiseView = Utils.findRequiredViewAsType(source, 2131495385, "field 'appraiseView'", TeacherAppraiseView.class);
    target.livingIndicator = Utils.findRequiredViewAsType(source, 2131493707, "field 'livingIndicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiftCourseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvCommentAndSale = null;
    target.appraiseView = null;
    target.livingIndicator = null;
  }
}
