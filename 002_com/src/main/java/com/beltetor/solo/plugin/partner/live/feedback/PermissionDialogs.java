/*
 * Static helpers that turn device error codes and permission names into user-facing notices.
 * showDeviceError picks a message by code and sends camera and audio failures to
 * showPermissionTips. showPermissionTips shows an alert whose confirm button opens settings or a
 * caller callback, then finishes the activity.
 */
package com.beltetor.solo.plugin.partner.live.feedback;

import android.app.Activity;

import com.beltetor.solo.plugin.partner.util.PermissionHelper;
import com.beltetor.solo.utils.ToastUtils;
import com.beltetor.solo.utils.DialogUtils;
import com.beltetor.solo.view.base.CustomAlertDialog;

public class PermissionDialogs {

    /**
     * Codes 1002/1003 and 3002/3003 open the permission alert, 1111 shows a toast, and any other
     * code shows nothing.
     */
    public static final void showDeviceError(Activity activity, int errorCode) {
        String msg = "";
        switch (errorCode) {
            case 1002:
            case 1003:
                //摄像头权限错误
                msg = "摄像开启失败，请检查权限，并确保没有其他应用正在使用摄像头";
                showPermissionTips(activity, msg);
                break;
            case 3002:
            case 3003:
                //录音权限错误
                msg = "录音启动失败，请检查权限，并确保没有其他应用正在使用手机录音";
                showPermissionTips(activity, msg);
                break;
            case 1111:
                ToastUtils.show("摄像切换失败");
                break;
            default:
                break;
        }
    }

    /**
     * msg must not be null, since replace is called on it. Each Android permission name is swapped
     * for a Chinese label in the order shown, so CAMERA,RECORD_AUDIO becomes 相机,录音. Both storage
     * names map to the same label.
     */
    public static final void showPermissionTips(final Activity activity, String msg, final PermissionClickListener permissionClickListener) {
        msg = msg.replace("WRITE_EXTERNAL_STORAGE", "读写手机存储");
        msg = msg.replace("READ_EXTERNAL_STORAGE", "读写手机存储");
        msg = msg.replace("CAMERA", "相机");
        msg = msg.replace("RECORD_AUDIO", "录音");
        msg = msg.replace("READ_PHONE_STATE", "获取手机状态");
        DialogUtils.createAlertDialog(activity, "权限不足", msg, null, "知道了,去开启", new CustomAlertDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog dialog) {
                // Confirm dismisses the dialog, runs either the default settings page or the
                // caller's callback, and in both cases finishes the activity afterwards.
                dialog.dismiss();
                if (permissionClickListener == null) {
                    PermissionHelper.SettingsPage.open(activity);
                } else {
                    permissionClickListener.onPermissionConfirmed();
                }
                activity.finish();
            }

            // Cancel has no action of its own here.
            @Override
            public void onCancelClicked(CustomAlertDialog dialog) {
            }
        }).show();
    }

    /**
     * Passing a null listener makes confirm open the settings page.
     */
    public static final void showPermissionTips(Activity activity, String msg) {
        showPermissionTips(activity, msg, null);
    }

    public interface PermissionClickListener {
        void onPermissionConfirmed();
    }
}
