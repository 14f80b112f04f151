// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.channel.event.IWxCallback): the answer to an IM request.
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {

    void onSuccess(Object... result);

    void onError(int code, String info);

    void onProgress(int progress);
}
