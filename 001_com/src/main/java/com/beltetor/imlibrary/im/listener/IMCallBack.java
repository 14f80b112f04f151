/*
 * Reports an operation's success, or its failure as a code and description.
 */
package com.beltetor.imlibrary.im.listener;

public interface IMCallBack {
    void onError(int code, String desc);
    void onSuccess();
}
