/*
 * Turns camera and microphone failures and missing permissions into messages for the user.
 * showDeviceEventToast maps an event code either to a short error toast or to the permission
 * dialog. The dialog rewrites permission constant names into Chinese labels and is shown only
 * while the activity is alive. On confirm it either opens the screen built by
 * PermissionSettingIntent or runs a caller listener, and then finishes the activity.
 */
package com.beltetor.partner.live.util;

import android.app.Activity;
import android.app.Dialog;

import com.beltetor.partner.utils.PermissionSettingIntent;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.CustomAlertDialog;

public class LiveErrorToastHelper {

    /**
     * Codes 1002/1003 (camera), 3002/3003 (recording) and -1 (device busy) open the dialog, 1111
     * shows only a toast, and any other code shows nothing.
     */
    final static public void showDeviceEventToast(Activity activity, int event_id) {
        String toastString = "";
        switch (event_id) {
            case 1002:
            case 1003:
                toastString = "摄像开启失败，请检查权限，并确保没有其他应用正在使用摄像头";
                showPermissionDenyDialog(activity,toastString);
                break;
            case 3002:
            case 3003:
                toastString = "录音启动失败，请检查权限，并确保没有其他应用正在使用手机录音";
                showPermissionDenyDialog(activity,toastString);
                break;
            case 1111:
                ToastUtil.showErrorToast("摄像切换失败");
                break;
            case -1:
                toastString = "摄像头或者麦克风被占用，请确保没有其他应用正在使用手机麦克风和摄像头";
                showPermissionDenyDialog(activity,toastString);
                break;
        }
    }

    final static public void showPermissionDenyDialog(Activity activity, String tips, final PermissionClickListener permissionClickListener) {
        // Each replace swaps a permission constant name for its Chinese label, so a tip such as
        // "CAMERA,RECORD_AUDIO" reaches the user as two readable names joined by the same comma.
        Dialog dialog = DialogUtil.createAlertDialogWithNoCancel(activity, "权限不足",
                tips.replace("WRITE_EXTERNAL_STORAGE","读写手机存储")
                        .replace("READ_EXTERNAL_STORAGE","读写手机存储")
                        .replace("CAMERA","相机")
                        .replace("RECORD_AUDIO","录音")
                        .replace("READ_PHONE_STATE","获取手机状态"),
                null, "知道了,去开启",
                new CustomAlertDialog.OnBtnClickListener() {
                    @Override
                    public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                        customAlertDialog.dismiss();
                        if(permissionClickListener==null) {
                            PermissionSettingIntent.INSTANCE.obtainSettingIntent(activity);
                        }else{
                            permissionClickListener.onClick();
                        }
                        // The activity is finished in both branches, so confirming always leaves
                        // the current screen.
                        activity.finish();
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog customAlertDialog) {

                    }
                });
        // Skips showing on a finishing activity, so no new window is attached to a screen that is
        // going away.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Passes a null listener, so confirming opens the screen from PermissionSettingIntent.
     */
    final static public void showPermissionDenyDialog(Activity activity, String tips) {
        showPermissionDenyDialog(activity, tips,null);
    }

    public interface PermissionClickListener{
        void onClick();
    }
}
