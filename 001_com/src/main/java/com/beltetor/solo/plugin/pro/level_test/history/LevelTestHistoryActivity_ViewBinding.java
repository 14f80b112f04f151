/*
 * Connects the history activity's other-category button to onViewClicked through a debouncing
 * listener. unbind detaches that listener once; a second call throws.
 */
package com.beltetor.solo.plugin.pro.level_test.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class LevelTestHistoryActivity_ViewBinding implements Unbinder {
    private LevelTestHistoryActivity target;

    /**
     * Holds the button so its listener can be removed in unbind, since the activity has no field
     * for it.
     */
    private View btTestOtherCategoryView;

    @UiThread
    public LevelTestHistoryActivity_ViewBinding(LevelTestHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LevelTestHistoryActivity_ViewBinding(final LevelTestHistoryActivity target, View source) {
        this.target = target;

        View view;
        // The button has no field in the activity, so it is only looked up here and given a click
        // listener.
        view = Utils.findRequiredView(source, R.id.bt_test_other_category, "method 'onViewClicked'");
        btTestOtherCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LevelTestHistoryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind reach the exception above.
        this.target = null;

        btTestOtherCategoryView.setOnClickListener(null);
        btTestOtherCategoryView = null;
    }
}
