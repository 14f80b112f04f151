package com.beltetor.media.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 检测到 Xposed 且无法关闭时的提示，视频不会播放
 */
public class XposedWarningDialog extends AlertDialog {

    public XposedWarningDialog(Context context) {
        super(context);
        setTitle("提示");
        setMessage("检测到您的设备安装了Xposed框架，为保护视频版权，请卸载或停用后再观看视频");
        setButton(BUTTON_POSITIVE, "我知道了", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
    }
}
