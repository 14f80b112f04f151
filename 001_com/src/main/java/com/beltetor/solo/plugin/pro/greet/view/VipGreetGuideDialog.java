/*
 * Full-screen guide dialog for VIP greetings. It is sized to the display, inflates its guide
 * layout, and ignores touches outside it, while a tap on tv_check dismisses it. Its own nested
 * OnDismissListener, separate from the platform listener type, is notified from the overridden
 * dismiss. Every call to dismiss, including the one from the tap, therefore reaches that listener.
 */
package com.beltetor.solo.plugin.pro.greet.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltetor.solo.plugin.pro.R;

public class VipGreetGuideDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView tvCheck;
    private OnDismissListener onDismissListener;

    public VipGreetGuideDialog(@NonNull Context context) {
        this(context, R.style.vipFullScreenDialog);
    }

    /**
     * The context must be an Activity, because it is cast to one to read the display metrics. The
     * window's layout width and height are set to the full display size in pixels before init
     * inflates the content.
     */
    public VipGreetGuideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        WindowManager.LayoutParams lay = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);

        Rect rect = new Rect();
        View view = getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lay.height = dm.heightPixels;
        lay.width = dm.widthPixels;

        init();
    }

    /**
     * 对话框关闭后的回调
     */
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        // Replaces any earlier listener; passing null stops the callback.
        this.onDismissListener = onDismissListener;
    }

    protected void init() {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.vip_dialog_greet_guide);
        tvCheck = (TextView) findViewById(R.id.tv_check);
        tvCheck.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (tvCheck == v) {
            dismiss();
        }
    }

    /**
     * The listener runs after the platform dismissal finishes and is skipped when none was set.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (onDismissListener != null) {
            onDismissListener.dismissed();
        }
    }

    public interface OnDismissListener {
        void dismissed();
    }
}
