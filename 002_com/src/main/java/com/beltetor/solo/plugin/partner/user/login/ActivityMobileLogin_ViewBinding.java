/*
 * Connects the seven view fields of ActivityMobileLogin to their views by id and later clears
 * them. The one-argument constructor searches the activity's decor view. The two-argument
 * constructor looks up each id in the given view with findRequiredViewAsType, which fails when an
 * id is missing or has the wrong type. unbind nulls every field and the stored target, so a second
 * call throws IllegalStateException; ActivityMobileLogin calls it from onDestroy.
 */
package com.beltetor.solo.plugin.partner.user.login;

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

public class ActivityMobileLogin_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a repeated unbind is detected.
     */
    private ActivityMobileLogin target;

    @UiThread
    public ActivityMobileLogin_ViewBinding(ActivityMobileLogin target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityMobileLogin_ViewBinding(ActivityMobileLogin target, View source) {
        this.target = target;

        // Each view is written straight into the activity's field, which is why the @BindView
        // fields cannot be private.
        target.ivBeltetorLogo = Utils.findRequiredViewAsType(source, R.id.iv_beltetor_logo, "field 'ivBeltetorLogo'", ImageView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", PhoneEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
        target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
        target.ivHello = Utils.findRequiredViewAsType(source, R.id.iv_hello, "field 'ivHello'", ImageView.class);
        target.ivRegister = Utils.findRequiredViewAsType(source, R.id.iv_register, "field 'ivRegister'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityMobileLogin target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBeltetorLogo = null;
        target.etPhone = null;
        target.etPassword = null;
        target.tvVerify = null;
        target.tvNextStep = null;
        target.ivHello = null;
        target.ivRegister = null;
    }
}
