/*
 * Receives each batch of incoming messages, already converted to IMMsgData.
 */
package com.beltetor.imlibrary.im.listener;

import com.beltetor.imlibrary.im.dto.IMMsgData;

import java.util.List;

public interface IMMsgListener {
    void onReceiveMsg(List<IMMsgData> msgDatas);
}
