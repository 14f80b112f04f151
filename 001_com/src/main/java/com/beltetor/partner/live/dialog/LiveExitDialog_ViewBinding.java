/*
 * Connects a LiveExitDialog to its views. Each of the five view fields is looked up in the given
 * root and assigned, and the three clickable views get listeners that call close, gotoTeacherRule
 * and returnLive. Those three views are also kept in fields so that unbind can later detach the
 * listeners and clear every view field on the dialog.
 */
package com.beltetor.partner.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.partner.R;

public class LiveExitDialog_ViewBinding implements Unbinder {
    private LiveExitDialog target;

    private View view2131820927;

    private View view2131821533;

    private View view2131821532;

    @UiThread
    public LiveExitDialog_ViewBinding(LiveExitDialog target) {
        // Uses the dialog window's decor view as the root, so the content view must already be set
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveExitDialog_ViewBinding(final LiveExitDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'close'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        view2131820927 = view;
        // The debouncing listener ignores further taps until a posted callback re-enables it, so a
        // rapid double tap runs close only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_teacher_rule, "field 'tv_teacher_rule' and method 'gotoTeacherRule'");
        target.tv_teacher_rule = Utils.castView(view, R.id.tv_teacher_rule, "field 'tv_teacher_rule'", TextView.class);
        view2131821533 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoTeacherRule();
            }
        });
        // These two views have no click handler, so each is looked up and cast in one call and no
        // reference is kept for unbind.
        target.tv_can_exit = Utils.findRequiredViewAsType(source, R.id.tv_can_exit, "field 'tv_can_exit'", TextView.class);
        target.tv_exit_hint = Utils.findRequiredViewAsType(source, R.id.tv_exit_hint, "field 'tv_exit_hint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_return_live, "field 'tv_return_live' and method 'returnLive'");
        target.tv_return_live = Utils.castView(view, R.id.tv_return_live, "field 'tv_return_live'", TextView.class);
        view2131821532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.returnLive();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveExitDialog target = this.target;
        if (target == null) {
            // A second unbind fails here, because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_close = null;
        target.tv_teacher_rule = null;
        target.tv_can_exit = null;
        target.tv_exit_hint = null;
        target.tv_return_live = null;

        // Removing the listeners drops the views' hold on the anonymous listeners, which reference
        // the dialog.
        view2131820927.setOnClickListener(null);
        view2131820927 = null;
        view2131821533.setOnClickListener(null);
        view2131821533 = null;
        view2131821532.setOnClickListener(null);
        view2131821532 = null;
    }
}
