/*
 * Full-width dialog that explains how to scan the saved QR code in WeChat. Its button logs an
 * analytics event, closes the dialog and launches WeChat's launcher activity. onCreate sizes the
 * window from the host Activity's display, then inflates and binds the views. show marks the close
 * reminder as already shown for the current user. The context must be an Activity, since onCreate
 * casts it.
 */
package com.beltetor.solo.plugin.pro.class_guide.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetor.finger.util.OtherAppUtil;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.analyze.Event;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.utils.PrefUtils;

public class ToWechatDialog extends Dialog{

    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    /**
     * Used for analytics and app launching, and cast to Activity when sizing the window.
     */
    private Context mContext;

    @OnClick(R2.id.tv_to_wechat)
    public void onToWechat() {
        Event event = new Event("CLICK_JOINWECHAT", "【VIP】点击去加群");
        AnalyzeUtil.sendEvent(mContext, event);
        // Dismissed before the other app is opened, so the dialog is already gone when the user
        // returns.
        dismiss();
        OtherAppUtil.openApp(mContext, "com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
    }

    @OnClick(R2.id.iv_close)
    public void onClose() {
        dismiss();
    }

    public ToWechatDialog(Context context) {
        super(context, R.style.vipFullScreenDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //让dialog铺满屏幕宽度，高度为屏幕高度减去状态栏。
        WindowManager.LayoutParams lay = this.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View view = ((Activity) mContext).getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        // rect.top is where the visible frame starts below the status bar. On a 1920-pixel-tall
        // screen with a 72-pixel status bar, the dialog is 1848 pixels high.
        lay.height = dm.heightPixels - rect.top;
        lay.width = dm.widthPixels;
        setContentView(R.layout.vip_dialog_to_wechat);
        // Binding must follow setContentView, otherwise the views are not found and tvDesc cannot
        // be set on the next line.
        ButterKnife.bind(this);
        tvDesc.setText(Html.fromHtml("打开微信的「<b>扫一扫</b>」功能，点击右上角「<b>...</b>」，点击「<b>从相册选取二维码</b>」，选择本图片二维码"));
    }

    @Override
    public void show() {
        // Sets the same per-user flag that VipClassGuideCloseDialog checks, so once this dialog
        // has shown, the close reminder is skipped.
        PrefUtils.saveBooleanWithUserRelate(VipClassGuideCloseDialog.KEY_SHOW_CLOSE, true);
        super.show();
    }
}
