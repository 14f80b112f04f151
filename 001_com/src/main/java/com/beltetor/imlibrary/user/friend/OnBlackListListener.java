/*
 * Callback for a blacklist change: success, or failure with code and message.
 */
package com.beltetor.imlibrary.user.friend;

public interface OnBlackListListener {
    void onSuccess();

    void onError(int code, String error);
}
