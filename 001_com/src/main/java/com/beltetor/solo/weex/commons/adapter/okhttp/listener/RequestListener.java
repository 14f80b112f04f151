package com.beltetor.solo.weex.commons.adapter.okhttp.listener;

/**
 * 支持文件上传过程的进度监控
 */

public interface RequestListener {
    /**
     * 上传时回调
     *
     * @param currentByte 文件当前上传的进度
     * @param totalByte   文件总字节数
     * @param done        文件是否上传完成
     */
    void onRequest(final long currentByte, final long totalByte, final boolean done);
}
