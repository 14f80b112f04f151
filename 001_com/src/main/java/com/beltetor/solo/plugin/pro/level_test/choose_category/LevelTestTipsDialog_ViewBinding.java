/*
 * Connects LevelTestTipsDialog to its inflated layout: the constructor looks up each required view
 * by id, stores it in the dialog's fields, and attaches click listeners that call the dialog's
 * handlers. Lookups fail with an exception when a view is missing or has the wrong type. The views
 * that carry listeners are kept here so that unbind can remove the listeners and clear every
 * field. unbind may run only once.
 */
package com.beltetor.solo.plugin.pro.level_test.choose_category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class LevelTestTipsDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what makes a second unbind throw.
     */
    private LevelTestTipsDialog target;

    /**
     * These five views are kept only so unbind can remove the listeners it attached.
     */
    private View viewHistory;
    private View viewClose;
    private View viewAudio;
    private View viewContainer;
    private View viewInfo;

    /**
     * DebouncingOnClickListener drops a second click that arrives before the first has been
     * handled, so fast double taps call each handler once.
     */
    @UiThread
    public LevelTestTipsDialog_ViewBinding(final LevelTestTipsDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
        // The description names both the field and the handler, so a failed lookup reports which
        // binding broke.
        View view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'historyClick'");
        target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
        viewHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.historyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'closeClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_audio, "field 'llAudio' and method 'audioClick'");
        target.llAudio = Utils.castView(view, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
        viewAudio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.audioClick();
            }
        });
        target.ivAudio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
        // ll_container has no field in the dialog; it is looked up only to route its clicks to
        // closeClick, like iv_close.
        view = Utils.findRequiredView(source, R.id.ll_container, "method 'closeClick'");
        viewContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeClick();
            }
        });
        // rl_info is wired to dialogInfoClick, which takes no action, so taps on the info area are
        // absorbed.
        view = Utils.findRequiredView(source, R.id.rl_info, "method 'dialogInfoClick'");
        viewInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dialogInfoClick();
            }
        });
    }

    /**
     * Clears the target first, then the view fields, and then detaches the listeners in the same
     * order they were set. A second call finds target null and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        LevelTestTipsDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvDesc = null;
        target.btConfirm = null;
        target.tvHistory = null;
        target.ivClose = null;
        target.llAudio = null;
        target.ivAudio = null;

        // Removing the listeners drops their references to the dialog held through the captured
        // target.
        viewHistory.setOnClickListener(null);
        viewHistory = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewAudio.setOnClickListener(null);
        viewAudio = null;
        viewContainer.setOnClickListener(null);
        viewContainer = null;
        viewInfo.setOnClickListener(null);
        viewInfo = null;
    }
}
