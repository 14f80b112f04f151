package com.beltetor.library.image.photoview;

import android.view.View;

/**
 * 点在图片上：x、y 为点击位置在图片内的比例（0~1）。
 */
public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
