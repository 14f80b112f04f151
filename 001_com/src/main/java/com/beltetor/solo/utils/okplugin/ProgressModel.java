package com.beltetor.solo.utils.okplugin;

import java.io.Serializable;

/**
 * 一次下载进度: 已下载字节, 总字节, 是否完成, 下载地址
 */
public class ProgressModel implements Serializable {

    private final long currentBytes;
    private final long contentLength;
    private final boolean done;
    private final String url;

    public ProgressModel(long currentBytes, long contentLength, boolean done, String url) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.done = done;
        this.url = url;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isDone() {
        return done;
    }

    public String getUrl() {
        return url;
    }
}
