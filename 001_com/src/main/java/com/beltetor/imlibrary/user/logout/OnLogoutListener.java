/*
 * Callback for a logout attempt: success, or failure with code and message.
 */
package com.beltetor.imlibrary.user.logout;

public interface OnLogoutListener {
    void onSuccess();

    void onError(int code, String error);
}
