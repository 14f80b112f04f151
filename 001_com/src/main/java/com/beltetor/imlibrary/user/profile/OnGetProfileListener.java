/*
 * Callback for a profile fetch: a list of wrapped profiles, or an error code and message.
 */
package com.beltetor.imlibrary.user.profile;

import java.util.List;

public interface OnGetProfileListener {
    void onSuccess(List<ImUserProfile> userProfiles);

    void onError(int code, String error);
}
