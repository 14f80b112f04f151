/*
 * Reports progress of writing a request body: bytes written so far, bytes expected, and a done
 * flag.
 */
package com.beltetor.partner.weex.commons.adapter.okhttp.listener;

/**
 * 请求接口
 */
public interface RequestListener {
    void onRequest(long totalBytesWritten, long totalBytesExpectedToWrite, boolean done);
}
