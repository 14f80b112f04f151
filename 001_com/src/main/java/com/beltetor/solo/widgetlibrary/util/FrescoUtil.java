package com.beltetor.solo.widgetlibrary.util;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 控件库用的图片加载工具，沿用 {@link com.beltetor.library.image.FrescoUtil}
 */
public class FrescoUtil extends com.beltetor.library.image.FrescoUtil {

    /**
     * 固定高度（dp），宽度按图片比例自适应；pImageSize 为七牛的尺寸参数，为空时按控件大小计算
     */
    public static void displayImageWidthWarpContent(Context context, SimpleDraweeView pSimpleDraweeView, String pUrl,
                                                    int pHeightDp, String pImageSize) {
        String url = pUrl;
        if (url != null && url.startsWith("http") && pImageSize != null && pImageSize.length() > 0
                && !url.contains("?imageView2/")) {
            url = url + pImageSize;
        }
        if (pSimpleDraweeView.getLayoutParams() != null) {
            pSimpleDraweeView.getLayoutParams().height = DisplayUtilDoNotUseEverAgin.dp2px(context, pHeightDp);
        }
        displayImageWidthWarpContent(pSimpleDraweeView, url, pHeightDp);
    }
}
