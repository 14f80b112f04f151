/*
 * Web page screen that lets an app page request a shareable poster. The page script sends JSON
 * with a QR code URL. The activity then captures the whole WebView and loads the QR code into a
 * hidden footer. When that image settles or fails, it stacks a capture of the footer under the
 * page capture. The merged bitmap is cached in mPosterBitmap, saved to the app's private pictures
 * folder and shown in a preview dialog for sharing. isScreenshotBlock gates the image-load
 * callbacks, so only a capture started by doScreenshot produces a poster.
 */
package com.beltetor.solo.plugin.pro.learning_data;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.beltetor.solo.constants.TuoConstants;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.learning_data.view.VipLeaningDataPreviewDialog;
import com.beltetor.solo.plugin.pro.learning_data.view.VipLearningDataScreenShotFooter;
import com.beltetor.solo.plugin.pro.util.VipBitmapUtil;
import com.beltetor.solo.plugin.pro.util.VipSDCardUtil;
import com.beltetor.solo.plugin.pro.util.VipScreenshotUtil;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.vip.learning_data.VipLearningDataH5DTO;

@Route(path = "/member/learning_data_h5")
public class VipLearningDataH5Activity extends Html5Activity{

    public static final String KEY_URL = "url";

    /**
     * Set from the "url" intent extra by FRouter.inject in onCreate; null when the extra is
     * missing.
     */
    @Autowired
    String url;
    /**
     * True while no poster build is pending. doScreenshot clears it and showSharePreviewDialog
     * sets it back, so image callbacks arriving at other times are ignored.
     */
    private boolean isScreenshotBlock = true;
    /**
     * Cached merged poster, reused by later share requests until it is recycled.
     */
    private Bitmap mPosterBitmap;

    private VipLearningDataScreenShotFooter vFooter;
    private VipLeaningDataPreviewDialog mPreviewDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            // Only on API level 21 and above. It runs before super.onCreate creates the WebView, so
            // the screenshot can draw the whole document rather than only the visible part.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                WebView.enableSlowWholeDocumentDraw();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Injection runs before url is copied to the parent and before super.onCreate, so the
        // field already holds the intent value when the parent is created.
        FRouter.inject(this);
        super.url = url;

        super.onCreate(savedInstanceState);

        // findViewById and webView are used only after super.onCreate has inflated the layout from
        // getLayoutId.
        vFooter = (VipLearningDataScreenShotFooter) findViewById(R.id.v_footer);
        // The bridge is exposed to page script only when isAppPage(url) returns true.
        if (isAppPage(url)) {
            webView.addJavascriptInterface(new LearningDataInteration(), TuoConstants.H5_METHOD_NAME);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_act_learning_data;
    }


    /**
     * A missing or recycled mPosterBitmap starts a new capture, and the poster then arrives later
     * through the image callbacks. Otherwise the cached poster is saved and shown again, and the
     * qrCodeUrl of this request is not used.
     */
    private void doScreenshot(String qrCodeUrl) {
        if (mPosterBitmap == null || mPosterBitmap.isRecycled()) {
            isScreenshotBlock = false;

            // The page is captured now, before the QR image loads, and the callbacks use this
            // capture.
            final Bitmap webViewBitmap = VipScreenshotUtil.getWebViewScreenshot(webView);

            ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {

                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    // Success and failure both lead to createPoster, so a QR image that fails to
                    // load still yields a poster. The footer is captured 500 ms after the
                    // callback, on the main thread.
                    if (!isScreenshotBlock) {
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                createPoster(webViewBitmap);
                            }
                        }, 500);
                    }
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    super.onFailure(id, throwable);
                    if (!isScreenshotBlock) {
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                createPoster(webViewBitmap);
                            }
                        }, 500);
                    }
                }
            };
            // Loading starts here; the listener above continues the flow.
            vFooter.displayQrCodeUrl(qrCodeUrl, controllerListener);
        } else {
            showSharePreviewDialog();
        }
    }

    private void createPoster(Bitmap webViewBitmap) {
        // The footer is visible only during its capture. INVISIBLE keeps its layout space, so the
        // capture size matches the laid-out footer.
        vFooter.setVisibility(View.VISIBLE);
        Bitmap footerViewBitmap = VipScreenshotUtil.getViewScreenshot(vFooter);
        vFooter.setVisibility(View.INVISIBLE);
        // mergeBitmap recycles both inputs, so neither capture may be used after this line.
        mPosterBitmap = mergeBitmap(webViewBitmap, footerViewBitmap);
        showSharePreviewDialog();
    }

    private void showSharePreviewDialog() {
        // The poster is saved on every call, including reuse of the cached one, and the dialog's
        // share actions read the returned path.
        String filePath = VipBitmapUtil.saveImageToGallery(this, mPosterBitmap, VipSDCardUtil.getSDCardPrivateFilesDir(this, Environment.DIRECTORY_PICTURES));
        hideProgress();
        // Re-arms the gate so a late callback from this load does not build a second poster.
        isScreenshotBlock = true;
        // The activity creates one dialog lazily and refreshes it with each poster. show is
        // skipped when the dialog is already visible, which also skips its scale-in animation.
        if (mPreviewDialog == null) {
            mPreviewDialog = new VipLeaningDataPreviewDialog(this);
        }
        mPreviewDialog.setBitMap(mPosterBitmap, filePath);

        if (!mPreviewDialog.isShowing()) {
            mPreviewDialog.show();
        }
    }



    /**
     * Stacks the two images top to bottom with mergeBitmap_TB, then recycles both sources, so the
     * caller gives up ownership of them.
     */
    private Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap) {
        Bitmap bitmap = VipBitmapUtil.mergeBitmap_TB(firstBitmap, secondBitmap, false);
        firstBitmap.recycle();
        secondBitmap.recycle();
        return bitmap;
    }

    /**
     * h5与原生交互class
     */
    public class LearningDataInteration extends Html5Activity.H5Interation {

        @JavascriptInterface
        public void h5ToNative_screenshotShare(String data) {
            if (!TextUtils.isEmpty(data)) {
                VipLearningDataH5DTO vipLearningDataH5DTO = JSON.parseObject(data, VipLearningDataH5DTO.class);
                if (vipLearningDataH5DTO == null) {
                    return;
                }
                final String imageUrl = vipLearningDataH5DTO.getQrcode();
                showProgress();
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        doScreenshot(imageUrl);
                    }
                });
            }

        }
    }
}
