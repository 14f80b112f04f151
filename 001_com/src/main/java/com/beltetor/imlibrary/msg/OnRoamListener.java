package com.beltetor.imlibrary.msg;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * Result of a history (roaming messages) request
 */
public interface OnRoamListener {
    void onSuccess(List<TIMMessage> history);

    void onError(int code, String desc);
}
