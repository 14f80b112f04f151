/*
 * Connects the fragment's @BindView fields and @OnClick methods to views found under a root view,
 * and undoes the connection on unbind. The constructor looks up each id and casts it to the
 * field's type. For four clickable ids it also installs a listener that calls the matching
 * fragment method. unbind nulls the fields and removes those listeners. The fragment keeps this
 * object as its Unbinder and calls unbind from onDestroyView.
 */
package com.beltetor.solo.plugin.pro.class_guide.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipClassGuideQrcodeActivityFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already released.
   */
  private VipClassGuideQrcodeActivityFragment target;

  /**
   * The four views that get click listeners, held so that unbind can detach them. The back icon is
   * among them even though the fragment keeps no field for it.
   */
  private View view2131495189;

  private View view2131493836;

  private View view2131495282;

  private View view2131493583;

  @UiThread
  public VipClassGuideQrcodeActivityFragment_ViewBinding(final VipClassGuideQrcodeActivityFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or of the wrong type, naming the field in the
    // message. A layout change therefore fails at bind time rather than as a null field later.
    target.vShare = Utils.findRequiredViewAsType(source, R.id.v_share, "field 'vShare'", VipClassGuideQrcodeShareView.class);
    target.sdvQrCode = Utils.findRequiredViewAsType(source, R.id.sdv_foot_qr_code, "field 'sdvQrCode'", SimpleDraweeView.class);
    // For a view that has both a field and a click method, the view is found once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_save_qr_code, "field 'tvSaveQrCode' and method 'saveQrCode'");
    target.tvSaveQrCode = Utils.castView(view, R.id.tv_save_qr_code, "field 'tvSaveQrCode'", TextView.class);
    view2131495189 = view;
    // Debounced listener: rapid repeat taps are dropped, so one double tap does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveQrCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_des, "field 'llUseDes' and method 'showUseGuide'");
    target.llUseDes = Utils.castView(view, R.id.ll_use_des, "field 'llUseDes'", LinearLayout.class);
    view2131493836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUseGuide();
      }
    });
    target.llUseGuide = Utils.findRequiredViewAsType(source, R.id.ll_use_guide, "field 'llUseGuide'", LinearLayout.class);
    target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdvAvatar'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.sdvWechat = Utils.findRequiredViewAsType(source, R.id.sdv_wechat, "field 'sdvWechat'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_course, "field 'tvToCourse' and method 'toCourse'");
    target.tvToCourse = Utils.castView(view, R.id.tv_to_course, "field 'tvToCourse'", TextView.class);
    view2131495282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCourse();
      }
    });
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.sdvBackground = Utils.findRequiredViewAsType(source, R.id.sdv_background, "field 'sdvBackground'", SimpleDraweeView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    // Only the click is bound for the back icon. The fragment has no field to fill.
    view = Utils.findRequiredView(source, R.id.iv_left_image, "method 'onBack'");
    view2131493583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipClassGuideQrcodeActivityFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vShare = null;
    target.sdvQrCode = null;
    target.tvSaveQrCode = null;
    target.llUseDes = null;
    target.llUseGuide = null;
    target.sdvAvatar = null;
    target.tvTitle = null;
    target.sdvWechat = null;
    target.tvToCourse = null;
    target.srlRefresh = null;
    target.sdvBackground = null;
    target.tvCustomer = null;

    // The listeners are removed so the views stop holding the fragment through the anonymous
    // listener classes.
    view2131495189.setOnClickListener(null);
    view2131495189 = null;
    view2131493836.setOnClickListener(null);
    view2131493836 = null;
    view2131495282.setOnClickListener(null);
    view2131495282 = null;
    view2131493583.setOnClickListener(null);
    view2131493583 = null;
  }
}
