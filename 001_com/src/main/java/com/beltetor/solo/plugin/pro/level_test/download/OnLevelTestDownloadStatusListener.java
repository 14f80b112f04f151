/*
 * Callbacks that report how a question package update ended: success, or one of four failure
 * kinds.
 */
package com.beltetor.solo.plugin.pro.level_test.download;

/**
 * @Description Vip等级评测---试题库下载检查 <br/>
 */

public interface OnLevelTestDownloadStatusListener {
    void onSuccess();
    void onDownloadFailure();
    void onNetFailure();
    void onFileScanFailure();
    void onZipDecompressionFailure();
}
