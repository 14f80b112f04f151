/*
 * Pick requests a screen can make; each one opens a menu on the view and tags its results with
 * code.
 */
package com.beltetor.solo.view.base.pick;

import android.view.View;

import java.util.List;

public interface PickListener {
    void pickVideo(View view, int code);

    void pickPic(View view, int code);

    void pickItem(View view, int code, List<String> operates);
}
