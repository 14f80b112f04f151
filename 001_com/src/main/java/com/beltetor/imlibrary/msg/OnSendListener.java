package com.beltetor.imlibrary.msg;

public interface OnSendListener {
    void onSuccess(IMMessage imMessage);

    void onError(IMMessage imMessage, int code, String desc);
}
