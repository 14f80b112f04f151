package com.beltetor.solo.vip.level_test.download;

/**
 * 考级资料包下载状态回调
 */

public interface OnLevelTestDownloadStatusListener {
    /**
     * 下载成功
     */
    void onSuccess();

    /**
     * 文件扫描失败
     */
    void onFileScanFailure();

    /**
     * 解压缩失败
     */
    void onZipDecompressionFailure();

    /**
     * 文件下载失败
     */
    void onDownloadFailure();

    /**
     * 网络异常
     */
    void onNetFailure();
}
