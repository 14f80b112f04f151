/*
 * Callback for a profile update: success, or failure with code and message.
 */
package com.beltetor.imlibrary.user.profile;

public interface OnSetProfileListener {
    void onSuccess();

    void onError(int code, String error);
}
