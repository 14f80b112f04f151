/*
 * Connects AboutActivity's annotated fields and click handlers to the views in a given view tree,
 * and detaches them again. The constructor looks up each required view by ID, casts it into the
 * target's fields, and installs debouncing click listeners that forward to checkUpload and
 * toAgreement. It keeps those two views so unbind can remove the listeners. unbind may run only
 * once, because it clears the stored target first and a second call finds it null.
 */
package com.beltetor.solo.view.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View viewCheckUpload;
    private View viewAgreement;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // With no explicit source, the activity's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        target.logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logo'", ImageView.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
        // This view is both a field and a click target, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.checkUpload, "field 'checkUpload' and method 'checkUpload'");
        target.checkUpload = Utils.castView(view, R.id.checkUpload, "field 'checkUpload'", TextView.class);
        viewCheckUpload = view;
        // The debouncing listener drops a click that comes right after another, so a quick double
        // tap starts one upgrade check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkUpload(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.agreement, "method 'toAgreement'");
        viewAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAgreement(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logo = null;
        target.version = null;
        target.checkUpload = null;

        // Removing the listeners stops the views from holding references back to the activity.
        viewCheckUpload.setOnClickListener(null);
        viewCheckUpload = null;
        viewAgreement.setOnClickListener(null);
        viewAgreement = null;
    }
}
