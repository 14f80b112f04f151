/*
 * Reports progress of reading a response: bytes read so far, bytes expected, and a done flag.
 */
package com.beltetor.partner.weex.commons.adapter.okhttp.listener;

/**
 * 监听上传下载（回应）接口
 */
public interface ResponseListener {
    void onResponse(long totalBytesRead, long totalBytesExpectedToRead, boolean done);
}
