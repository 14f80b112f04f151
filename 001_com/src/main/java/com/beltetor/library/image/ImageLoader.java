package com.beltetor.library.image;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 用 Fresco 把网络或本地地址显示到 SimpleDraweeView；空地址清空图片。
 */
public class ImageLoader {

    public static void load(SimpleDraweeView view, String url) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageURI((Uri) null);
        } else {
            view.setImageURI(Uri.parse(url));
        }
    }

    public static void loadImage(SimpleDraweeView view, String url) {
        load(view, url);
    }
}
