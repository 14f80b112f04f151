package com.beltetor.solo.scanner;

/**
 * 扫码结果回调
 */
public interface ScanCallback {

    /**
     * 识别成功, result为二维码/条码的文本
     */
    void onScanSuccess(String result);

    /**
     * 相机打开失败等错误
     */
    void onError();
}
