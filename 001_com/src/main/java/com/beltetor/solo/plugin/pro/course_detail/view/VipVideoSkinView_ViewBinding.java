/*
 * ButterKnife binding for VipVideoSkinView, which finds three views by id and assigns the back and
 * customer-service images to the view's fields. It also attaches a click listener to each view
 * that calls onBack, onCustomerService or onDownload. The found views are kept so unbind can
 * remove those listeners and clear the fields.
 */
package com.beltetor.solo.plugin.pro.course_detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipVideoSkinView_ViewBinding implements Unbinder {
  private VipVideoSkinView target;

  /**
   * The three fields keep each clickable view so unbind can detach its listener, and the download
   * view is kept only for this reason.
   */
  private View view2131493688;

  private View view2131493689;

  private View view2131493690;

  @UiThread
  public VipVideoSkinView_ViewBinding(VipVideoSkinView target) {
    // Used when the target view is also the root to search for the ids.
    this(target, target);
  }

  @UiThread
  public VipVideoSkinView_ViewBinding(final VipVideoSkinView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_vip_video_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_vip_video_back, "field 'ivBack'", ImageView.class);
    view2131493688 = view;
    // DebouncingOnClickListener drops repeated taps that arrive close together, so one press runs
    // onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_video_customer_service, "field 'ivCustomerService' and method 'onCustomerService'");
    target.ivCustomerService = Utils.castView(view, R.id.iv_vip_video_customer_service, "field 'ivCustomerService'", ImageView.class);
    view2131493689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerService();
      }
    });
    // The download view is not assigned to any field on the target, so it only gets a listener.
    view = Utils.findRequiredView(source, R.id.iv_vip_video_download, "method 'onDownload'");
    view2131493690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipVideoSkinView target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivCustomerService = null;

    // Removing the listeners stops the anonymous classes from holding the target after unbinding.
    view2131493688.setOnClickListener(null);
    view2131493688 = null;
    view2131493689.setOnClickListener(null);
    view2131493689 = null;
    view2131493690.setOnClickListener(null);
    view2131493690 = null;
  }
}
