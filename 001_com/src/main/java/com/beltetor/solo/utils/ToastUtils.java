package com.beltetor.solo.utils;

import android.content.Context;

import com.beltetor.library.AppHolder;

/**
 * 提示文字的简写入口, 显示交给 {@link ToastUtil}
 */
public class ToastUtils {

    public static void show(String msg) {
        ToastUtil.showNormalToast(AppHolder.getApplication(), msg);
    }

    public static void show(Context context, String msg) {
        ToastUtil.showNormalToast(context, msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    public static void showSuccess(String msg) {
        ToastUtil.showSuccessToast(msg);
    }

    public static void showSuccessToast(String msg) {
        ToastUtil.showSuccessToast(msg);
    }

    public static void showWarning(String msg) {
        ToastUtil.showErrorToast(msg);
    }
}
