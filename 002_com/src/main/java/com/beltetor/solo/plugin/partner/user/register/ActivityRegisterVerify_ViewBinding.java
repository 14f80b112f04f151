/*
 * Assigns ActivityRegisterVerify's view fields from views found in its layout and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any root view it is given.
 */
package com.beltetor.solo.plugin.partner.user.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.widgetlibrary.phoneedittext.PhoneEditText;

public class ActivityRegisterVerify_ViewBinding implements Unbinder {
  private ActivityRegisterVerify target;

  @UiThread
  public ActivityRegisterVerify_ViewBinding(ActivityRegisterVerify target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRegisterVerify_ViewBinding(ActivityRegisterVerify target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // the wrong type, so the layout and the field types must agree.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", PhoneEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRegisterVerify target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvTitle = null;
    target.tvDesc = null;
    target.etPhone = null;
    target.etPassword = null;
    target.tvNextStep = null;
    target.tvProtocol = null;
    target.ivBg = null;
    target.tvVerify = null;
  }
}
