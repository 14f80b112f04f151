/*
 * Connects the video greeting activity to its layout. It finds the close text, the video view, the
 * number text and the begin layout under the given root view, and stores them in the activity's
 * fields. Clicks on the close text go through a debouncing listener to the activity's
 * onViewClicked. unbind undoes all of this once: it clears the fields and detaches the listener,
 * and a second call throws.
 */
package com.beltetor.solo.plugin.pro.level_test.greet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.plugin.pro.R;

public class VipLevelTestVideoGreetActivity_ViewBinding implements Unbinder {
    private VipLevelTestVideoGreetActivity target;

    /**
     * Holds the close view itself so unbind can still remove its listener after the activity's
     * field has been nulled.
     */
    private View tvCloseView;

    @UiThread
    public VipLevelTestVideoGreetActivity_ViewBinding(VipLevelTestVideoGreetActivity target) {
        // Uses the window's decor view as the root, so lookups cover the activity's whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipLevelTestVideoGreetActivity_ViewBinding(final VipLevelTestVideoGreetActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes this lookup fail, and the error message names the field and method
        // given in the description string.
        view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
        target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
        tvCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vVideo = Utils.findRequiredViewAsType(source, R.id.v_video, "field 'vVideo'", TuoVideoView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.llBegin = Utils.findRequiredViewAsType(source, R.id.ll_begin, "field 'llBegin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipLevelTestVideoGreetActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the rest means a repeated unbind reaches the exception
        // above.
        this.target = null;

        target.tvClose = null;
        target.vVideo = null;
        target.tvNum = null;
        target.llBegin = null;

        tvCloseView.setOnClickListener(null);
        tvCloseView = null;
    }
}
