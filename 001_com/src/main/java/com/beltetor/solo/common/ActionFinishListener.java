/*
 * Callback that hands one result object back when an action finishes.
 */
package com.beltetor.solo.common;

public interface ActionFinishListener<T> {
    void onFinish(T po);
}
