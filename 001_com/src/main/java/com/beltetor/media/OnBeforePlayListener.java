/*
 * Single-method callback interface whose before() hook takes no arguments and returns nothing.
 */
package com.beltetor.media;

public interface OnBeforePlayListener {

    void before();
}
