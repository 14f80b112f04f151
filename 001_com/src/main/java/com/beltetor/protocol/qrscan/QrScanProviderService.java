/*
 * Declares an ARouter provider for QR features: the activity name and request/result codes for a
 * scan round trip, and a factory that renders a URL into an image of the given size.
 */
package com.beltetor.protocol.qrscan;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface QrScanProviderService extends IProvider {

    /**
     * Request code to pass when starting the scan activity; a returned result carries code 112 and
     * the text under EXTRA_RESULT.
     */
    public static final int CODE_SCAN_REQUEST = 111;
    public static final int CODE_SCAN_RESULT = 112;
    public static final String EXTRA_RESULT = "SCAN_RESULT";

    public static final String ACTIVITY_QRACTIVITY = "com.beltetor.solo.plugin.qrscan.QrActivity";
    public static final String SERVICE_CREATE_QR_IMAGE = "create_qr_image_service";

    /**
     * Returns Object, so the caller must cast to the image type the implementation produces.
     */
    public Object createQrImage(String url, int width, int height);

}
