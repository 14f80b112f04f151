/*
 * Contract with one no-argument callback, setListener, for implementers to supply.
 */
package com.beltetor.solo.selfwidget.media;

public interface OnResetListener {
    void setListener();
}
