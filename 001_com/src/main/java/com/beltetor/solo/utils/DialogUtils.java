package com.beltetor.solo.utils;

import android.content.Context;

import com.beltetor.solo.selfwidget.DialogShowTools;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.CustomAlertDialog.OnBtnClickListener;

/**
 * 常用对话框: 带标题的提示框和确认框. 对话框由 {@link DialogUtil} 构建.
 */
public class DialogUtils {

    /**
     * 标题、正文、说明文字和确认按钮文字; listener 为 null 时按钮只关闭对话框
     */
    public static CustomAlertDialog createAlertDialog(Context context, String title, String content, String des,
                                                      String positiveStr, OnBtnClickListener listener) {
        return DialogUtil.createAlertDialog(context, null, title, content, des, positiveStr, listener, null);
    }

    public static CustomAlertDialog createAlertDialog(Context context, String content, OnBtnClickListener listener) {
        return DialogUtil.createAlertDialog(context, content, listener);
    }

    public static CustomAlertDialog createConfirmDialog(Context context, String content, OnBtnClickListener listener) {
        return DialogUtil.createAlertDialog(context, content, listener);
    }

    public static CustomAlertDialog createConfirmDialog(Context context, String title, String content, OnBtnClickListener listener) {
        return DialogUtil.createAlertDialog(context, title, content, listener);
    }

    /** 创建并显示确认框 */
    public static CustomAlertDialog showConfirmDialog(Context context, String content, OnBtnClickListener listener) {
        CustomAlertDialog dialog = createConfirmDialog(context, content, listener);
        dialog.show();
        return dialog;
    }

    public static DialogShowTools createToolsDialog(Context context, String name) {
        return DialogUtil.createShowToolsDlg(context, name);
    }
}
