package com.beltetor.solo.plugin.pro.homework.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipHomeworkUploadVH_ViewBinding implements Unbinder {
  private VipHomeworkUploadVH target;

  private View viewTvUpload;

  @UiThread
  public VipHomeworkUploadVH_ViewBinding(final VipHomeworkUploadVH target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_upload, "method 'onViewClicked'");
    viewTvUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipHomeworkUploadVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTvUpload.setOnClickListener(null);
    viewTvUpload = null;
  }
}
