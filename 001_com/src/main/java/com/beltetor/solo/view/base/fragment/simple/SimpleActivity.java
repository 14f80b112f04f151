/*
 * Base activity that inflates a layout, sets the action bar's center text and return behavior,
 * then shows the fragment a subclass supplies inside the fl_fragment_container view.
 */
package com.beltetor.solo.view.base.fragment.simple;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

public abstract class SimpleActivity extends CommonActionBar {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        setCenterText(getCenterText());
        supportReturn();
        Fragment fragment = getFragment();
        // Skipped when the subclass gives no fragment or an overriding layout has no container
        // view, so no transaction is committed.
        if (fragment != null && findViewById(R.id.fl_fragment_container) != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, fragment).commit();
        }
    }

    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    protected abstract String getCenterText();

    protected abstract Fragment getFragment();
}
