/*
 * Connects InstrumentViewHolder's four view fields to views found under a given root view, and
 * clears them again on unbind.
 */
package com.beltetor.solo.view.welcome.instrument.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.viewpagerindicator.CirclePageIndicator;

public class InstrumentViewHolder_ViewBinding implements Unbinder {
  private InstrumentViewHolder target;

  @UiThread
  public InstrumentViewHolder_ViewBinding(InstrumentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the layout must
    // contain all four views.
    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp_instrument, "field 'mViewpager'", ViewPager.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.cpiIndicator = Utils.findRequiredViewAsType(source, R.id.tpi_indicator, "field 'cpiIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstrumentViewHolder target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are nulled, so any
    // later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
    target.mViewpager = null;
    target.ivClose = null;
    target.cpiIndicator = null;
  }
}
