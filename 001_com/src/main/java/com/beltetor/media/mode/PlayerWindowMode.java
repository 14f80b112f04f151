/*
 * Integer codes for the normal, full screen and small window player modes.
 */
package com.beltetor.media.mode;

public interface PlayerWindowMode {
    int MODE_NORMAL = 0;
    int MODE_FULL_SCREEN = 1;//全面屏
    int MODE_WINDOW=2;//小窗口
}
