/*
 * Generic result callback: onCallback carries data, while onFailure carries nothing.
 */
package com.beltetor.solo.utils;

public interface Callback<T> {

    void onCallback(T data);

    void onFailure();

}
