/*
 * Offers QR image creation to other modules through an ARouter route. createQrImage delegates to
 * ScannerUtils and returns the Bitmap typed as Object, and init does nothing.
 */
package com.beltetor.solo.plugin.qrscan.output;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.protocol.qrscan.QrScanProviderService;
import com.beltetor.solo.scanner.ScannerUtils;

@Route(name = "二维码模块对外服务", path = "/qrscan/output")
public class QrscanOutputService implements QrScanProviderService {

    @Override
    public void init(Context context) {
    }
    @Override
    public Object createQrImage(String content, int widthPix,int heightPix) {
        Bitmap bitmap = ScannerUtils.createQEImage(content, widthPix, heightPix);
        return bitmap;
    }
}
