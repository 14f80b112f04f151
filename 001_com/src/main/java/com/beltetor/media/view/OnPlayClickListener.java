/*
 * Callback with one no-argument method, click(), for play clicks.
 */
package com.beltetor.media.view;

public interface OnPlayClickListener {

    void click();
}
