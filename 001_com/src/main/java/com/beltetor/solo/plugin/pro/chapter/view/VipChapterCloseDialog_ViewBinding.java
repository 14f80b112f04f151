package com.beltetor.solo.plugin.pro.chapter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipChapterCloseDialog_ViewBinding implements Unbinder {
  private VipChapterCloseDialog target;

  private View viewTvExit;

  private View viewTvStay;

  @UiThread
  public VipChapterCloseDialog_ViewBinding(final VipChapterCloseDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_stay, "field 'tvStay' and method 'onViewClicked'");
    target.tvStay = Utils.castView(view, R.id.tv_stay, "field 'tvStay'", TextView.class);
    viewTvStay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    viewTvExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipChapterCloseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStay = null;
    target.tvExit = null;
    target.ivPic = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvSignTime = null;
    target.tvFinishTime = null;

    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
    viewTvStay.setOnClickListener(null);
    viewTvStay = null;
  }
}
