// Stand-in for the ZEGO LiveRoom SDK (old API): calls succeed, nothing is captured, sent or rendered.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface IZegoLoginCompletionCallback {
    void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList);
}
