/*
 * Host checks for whether an activity is the index activity and whether a given tab fragment is
 * visible.
 */
package com.beltetor.solo.host.config;

import android.app.Activity;

public interface IConfigMain {
    boolean isIndexActivity(Activity activity);

    boolean isTabFragmentVisible(Activity activity, int index);
}
