/*
 * ButterKnife binding for ToWechatDialog. The constructor finds the description text and the two
 * clickable views and attaches debounced listeners that forward to onToWechat and onClose. unbind
 * detaches the listeners and clears the references. It may run only once; a second call throws.
 */
package com.beltetor.solo.plugin.pro.class_guide.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class ToWechatDialog_ViewBinding implements Unbinder {
  private ToWechatDialog target;

  private View view2131495284;

  private View view2131493528;

  @UiThread
  public ToWechatDialog_ViewBinding(ToWechatDialog target) {
    // Searches the window's decor view, so the content view must already be set, as
    // ToWechatDialog.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToWechatDialog_ViewBinding(final ToWechatDialog target, View source) {
    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_wechat, "method 'onToWechat'");
    view2131495284 = view;
    // Debouncing drops rapid repeat clicks, so a quick double tap opens WeChat only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    view2131493528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToWechatDialog target = this.target;
    // target serves as the bound marker; clearing it right away makes any later unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;

    view2131495284.setOnClickListener(null);
    view2131495284 = null;
    view2131493528.setOnClickListener(null);
    view2131493528 = null;
  }
}
