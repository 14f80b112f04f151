/*
 * Shows a one-time reminder on close that asks whether the user has joined the class group. A
 * per-user SHOW_CLOSE preference gates it. ToWechatDialog also sets that preference, so showing
 * either dialog suppresses this one afterwards.
 */
package com.beltetor.solo.plugin.pro.class_guide.view;

import android.content.Context;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;

/**
 * 关闭的时候的弹窗
 */
public class VipClassGuideCloseDialog {
    /**
     * Preference key stored per user; true means the reminder is not shown again.
     */
    public static final String KEY_SHOW_CLOSE = "SHOW_CLOSE";

    private PlainCustomAlertDialog.Builder builder;

    //返回是否弹窗了
    public boolean show(Context mContext, String imageUrl, PlainCustomAlertDialog.OnBtnClickListener btnClickListener) {
        boolean show = false;
        if (!PrefUtils.getBooleanWithUserRelate(KEY_SHOW_CLOSE, false)) {
            // The builder is made once per instance, so later calls reuse the first context, image
            // and listener.
            if (builder == null) {
                builder = new PlainCustomAlertDialog.Builder(mContext);
                builder
                        .setCanceledOnTouchOutside(false)
                        .setCancelTextColor(R.color.color_1)
                        .setMessage("若没有及时加入班级群，你的上课效果可能会受到影响哦")
                        .setTitle("确定已加入你的班级？")
                        .setConfirmText("加入班级群").setCancelText("我已加入")
                        .setConfirmTextColor(R.color.color_1)
                        .setImage(imageUrl)
                        .setBtnClickListener(btnClickListener);
            }
            builder.build().show();
            show = true;
            PrefUtils.saveBooleanWithUserRelate(KEY_SHOW_CLOSE, true);
        }
        // False means nothing was shown because the flag was already set.
        return show;
    }

}
