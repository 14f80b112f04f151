/*
 * Binds three views of a ScoreSquareActivity to its fields and later clears them. The one-argument
 * constructor searches under the activity window's decor view, and the two-argument one searches
 * any given root. Each lookup fails, quoting the field name, when the id is missing or the view
 * has the wrong type.
 */
package com.beltetor.partner.score.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.partner.R;

public class ScoreSquareActivity_ViewBinding implements Unbinder {
    private ScoreSquareActivity target;

    @UiThread
    public ScoreSquareActivity_ViewBinding(ScoreSquareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScoreSquareActivity_ViewBinding(ScoreSquareActivity target, View source) {
        this.target = target;

        target.view_search_container = Utils.findRequiredView(source, R.id.rl_search_container, "field 'view_search_container'");
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
        target.mSearchClearBtn = Utils.findRequiredViewAsType(source, R.id.btn_search_clear, "field 'mSearchClearBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScoreSquareActivity target = this.target;
        // A second unbind finds the target already null and throws, so unbind can run only once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_search_container = null;
        target.mSearchEt = null;
        target.mSearchClearBtn = null;
    }
}
