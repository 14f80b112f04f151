/*
 * Callback for a blacklist fetch: the listed identifiers, or an error code and message.
 */
package com.beltetor.imlibrary.user.friend;

import java.util.List;

public interface OnGetBlackListListener {
    void onSuccess(List<String> blackList);

    void onError(int code, String error);
}
