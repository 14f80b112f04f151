package com.beltetor.solo.weex.commons.adapter.okhttp.listener;

/**
 * 支持文件下载过程的进度监控
 */

public interface ResponseListener {
    /**
     * 下载时回调
     * @param currentByte 文件当前下载的进度
     * @param totalByte 文件总字节数
     * @param done 文件是否下载完成
     */
    void onResponse(final long currentByte,final long totalByte,final boolean done);
}
