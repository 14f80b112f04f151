package com.beltetor.solo.widget.toast;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

/**
 * 统一创建 Toast：同一时刻只保留一个 Toast，新的出现时取消上一个
 */
public class ToastBuilder {

    private static ToastBuilder instance;

    private Toast mCurrentToast;

    public static synchronized ToastBuilder getInstance() {
        if (instance == null) {
            instance = new ToastBuilder();
        }
        return instance;
    }

    private ToastBuilder() {
    }

    private synchronized void showToast(Toast toast) {
        if (mCurrentToast != null) {
            mCurrentToast.cancel();
        }
        mCurrentToast = toast;
        toast.show();
    }

    public class Builder {
        private final Activity activity;
        private int duration = Toast.LENGTH_SHORT;
        private CharSequence text;
        private View view;
        private boolean hasGravity;
        private int gravity;
        private int xOffset;
        private int yOffset;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setGravity(int gravity, int xOffset, int yOffset) {
            this.hasGravity = true;
            this.gravity = gravity;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            return this;
        }

        /**
         * 已经结束的 Activity 不再弹出
         */
        public void show() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            Toast toast;
            if (view != null) {
                toast = new Toast(activity.getApplicationContext());
                toast.setView(view);
                toast.setDuration(duration);
            } else {
                toast = Toast.makeText(activity.getApplicationContext(), text == null ? "" : text, duration);
            }
            if (hasGravity) {
                toast.setGravity(gravity, xOffset, yOffset);
            }
            showToast(toast);
        }
    }
}
