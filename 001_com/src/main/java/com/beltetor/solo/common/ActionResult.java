/*
 * Callback pair: data on success, or an int code and a message on failure.
 */
package com.beltetor.solo.common;

public interface ActionResult<T> {

    void onSuccess(T data);

    void onFail(int code, String msg);

}
