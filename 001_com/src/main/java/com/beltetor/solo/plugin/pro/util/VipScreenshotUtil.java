package com.beltetor.solo.plugin.pro.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

/**
 * Screenshots of views already laid out on screen.
 */
public class VipScreenshotUtil {

    /**
     * Draws the view at its current size into a new bitmap; null when the view has no size yet.
     */
    public static Bitmap getViewScreenshot(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Draws the whole page of the WebView, not only its visible part (the caller enables
     * WebView.enableSlowWholeDocumentDraw before the WebView is made).
     */
    public static Bitmap getWebViewScreenshot(WebView webView) {
        if (webView == null || webView.getWidth() <= 0) {
            return null;
        }
        float density = webView.getResources().getDisplayMetrics().density;
        int height = (int) (webView.getContentHeight() * density);
        if (height < webView.getHeight()) {
            height = webView.getHeight();
        }
        if (height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // The page is drawn from its top, whatever the current scroll position.
        canvas.translate(-webView.getScrollX(), 0);
        webView.draw(canvas);
        return bitmap;
    }
}
