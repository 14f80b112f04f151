/*
 * Wires AccountInfoActivity's view fields to views found by id in a source view. Clicks on the
 * four operate views go to onOperateClicked through debouncing listeners. The one-argument
 * constructor uses the activity window's decor view as the source. unbind nulls the activity's
 * fields and removes the listeners, and a second unbind throws IllegalStateException because
 * target is already null.
 */
package com.beltetor.solo.view.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.host.R;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private AccountInfoActivity target;

  /**
   * Each clickable view is kept separately so unbind can still remove its listener after the
   * target's fields are nulled.
   */
  private View view2131494431;

  private View view2131495433;

  private View view2131494041;

  private View view2131493867;

  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when the id is absent from source; the string names the field in that
    // error.
    target.sinaNick = Utils.findRequiredViewAsType(source, R.id.sina_nick, "field 'sinaNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sina_operate, "field 'sinaOperate' and method 'onOperateClicked'");
    target.sinaOperate = Utils.castView(view, R.id.sina_operate, "field 'sinaOperate'", TextView.class);
    view2131494431 = view;
    // The debouncing listener drops a click that comes right after another, then passes the
    // clicked view so onOperateClicked can tell the rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateClicked(p0);
      }
    });
    target.weixinNick = Utils.findRequiredViewAsType(source, R.id.weixin_nick, "field 'weixinNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weixin_operate, "field 'weixinOperate' and method 'onOperateClicked'");
    target.weixinOperate = Utils.castView(view, R.id.weixin_operate, "field 'weixinOperate'", TextView.class);
    view2131495433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateClicked(p0);
      }
    });
    target.qqNick = Utils.findRequiredViewAsType(source, R.id.qq_nick, "field 'qqNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qq_operate, "field 'qqOperate' and method 'onOperateClicked'");
    target.qqOperate = Utils.castView(view, R.id.qq_operate, "field 'qqOperate'", TextView.class);
    view2131494041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile_operate, "field 'mobileOperate' and method 'onOperateClicked'");
    target.mobileOperate = Utils.castView(view, R.id.mobile_operate, "field 'mobileOperate'", TextView.class);
    view2131493867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateClicked(p0);
      }
    });
    target.mobileNum = Utils.findRequiredViewAsType(source, R.id.mobile_num, "field 'mobileNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInfoActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sinaNick = null;
    target.sinaOperate = null;
    target.weixinNick = null;
    target.weixinOperate = null;
    target.qqNick = null;
    target.qqOperate = null;
    target.mobileOperate = null;
    target.mobileNum = null;

    // Listeners are removed so the views no longer call back into the activity.
    view2131494431.setOnClickListener(null);
    view2131494431 = null;
    view2131495433.setOnClickListener(null);
    view2131495433 = null;
    view2131494041.setOnClickListener(null);
    view2131494041 = null;
    view2131493867.setOnClickListener(null);
    view2131493867 = null;
  }
}
