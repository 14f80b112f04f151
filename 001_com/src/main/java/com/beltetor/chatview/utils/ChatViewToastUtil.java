/*
 * Shows short centered toasts with custom layouts once init has stored a Context. An error toast
 * with an icon and a larger title-and-message toast each reuse one lazily created Toast. A new
 * request is dropped while that toast's view is still on screen.
 */
package com.beltetor.chatview.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.imlibrary.R;

public class ChatViewToastUtil {
    private static Toast toast;
    private static Toast bigToast;
    private static Context application;

    /**
     * Must run before anything else; until then the public show methods return without doing
     * anything.
     */
    public static final void init(Context app) {
        application = app;
    }

    /**
     * 错误提示
     */
    public static void showErrorToast(String msg) {
        if (application != null) {
            showToast(R.drawable.toast_error_icon, msg);
        }
    }

    /**
     * 更大的Toast
     *
     * @param msg 提示语句
     */
    public static void showBigToast(String msg) {
        if (application != null) {
            // The text is passed as the title and the message is set to an empty string, so
            // "Network lost" appears in the title view above a blank message line.
            showBigToast(msg, "");
        }
    }

    /**
     * 自定义风格的提示语句，例如提示成功或者错误
     */
    private static void showToast(final @DrawableRes int imgResId, final String msg) {
        // Posting to the main looper lets callers on any thread use this, because the Toast is
        // created and shown on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = new Toast(application);
                    View view = LayoutInflater.from(application).inflate(R.layout.custom_tost, null);
                    toast.setView(view);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                if (!toast.getView().isShown()) {
                    ((ImageView) toast.getView().findViewById(R.id.iv_toast_icon)).setImageResource(imgResId);
                    ((TextView) toast.getView().findViewById(R.id.tv_toast_msg)).setText(msg);
                    toast.show();
                }
            }
        });
    }

    /**
     * 特殊情况的Toast，提示必须注意的
     *
     * @param title 提示的标题
     * @param msg   提示的内容
     */
    private static void showBigToast(String title, String msg) {
        // Unlike showToast, this runs on the caller's thread without posting to the main looper.
        if (bigToast == null) {
            bigToast = new Toast(application);
            View view = LayoutInflater.from(application).inflate(R.layout.custom_bigtoast, null);
            bigToast.setView(view);
            bigToast.setGravity(Gravity.CENTER, 0, 0);
        }
        if (!bigToast.getView().isShown()) {
            // An empty title leaves the reused view showing whatever title it had last.
            if (!TextUtils.isEmpty(title)) {
                ((TextView) bigToast.getView().findViewById(R.id.tv_toastTitle)).setText(title);
            }
            ((TextView) bigToast.getView().findViewById(R.id.tv_toastMsg)).setText(msg);
            bigToast.show();
        }
    }

}
