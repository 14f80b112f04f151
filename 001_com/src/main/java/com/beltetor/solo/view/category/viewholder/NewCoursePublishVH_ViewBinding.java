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

public class NewCoursePublishVH_ViewBinding implements Unbinder {
  private NewCoursePublishVH target;

  @UiThread
  public NewCoursePublishVH_ViewBinding(NewCoursePublishVH target, View source) {
    this.target = target;

    target.sdvCover = Utils.findRequiredViewAsType(source, com.beltetor.partner.R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.appraiseView = Utils.findRequiredViewAsType(source, com.beltetor.partner.R.id.teacher_appraiseView, "field 'appraiseView'", TeacherAppraiseView.class);
    target.tvCommentAndSale = Utils.findRequiredViewAsType(source, com.beltetor.partner.R.id.tv_comment_and_sale, "field 'tvCommentAndSale'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.beltetor.partner.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, com.beltetor.partner.R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, com.beltetor.partner.R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.livingIndicator = Utils.findRequiredViewAsType(source, com.beltetor.partner.R.id.coutse_pic_living_indicator, "field 'livingIndicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCoursePublishVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
    target.appraiseView = null;
    target.tvCommentAndSale = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.livingIndicator = null;
  }
}
