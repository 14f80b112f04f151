package com.beltetor.solo.plugin.pro.courseware.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.view.VipMusicScoreWidget;
import com.facebook.drawee.view.SimpleDraweeView;

public class VipChapterCoursewareVH_ViewBinding implements Unbinder {
  private VipChapterCoursewareVH target;

  @UiThread
  public VipChapterCoursewareVH_ViewBinding(VipChapterCoursewareVH target, View source) {
    this.target = target;

    target.sdvPic = Utils.findRequiredViewAsType(source, R.id.sdv_pic, "field 'sdvPic'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.vMusicScore = Utils.findRequiredViewAsType(source, R.id.v_music_score, "field 'vMusicScore'", VipMusicScoreWidget.class);
    target.tvTimeDes = Utils.findRequiredViewAsType(source, R.id.tv_time_des, "field 'tvTimeDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipChapterCoursewareVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvPic = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.vMusicScore = null;
    target.tvTimeDes = null;
  }
}
