/*
 * Callback for a login attempt: success, or failure with code and message.
 */
package com.beltetor.imlibrary.user.login;

public interface OnLoginListener {
    void onSuccess();

    void onError(int code, String error);
}
