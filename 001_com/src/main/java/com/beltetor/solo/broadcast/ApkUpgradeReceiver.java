/*
 * Finishes an app update when a download-complete broadcast arrives. It posts an ApkForceDownload
 * event and hashes Finger.apk in the public Downloads folder. If the MD5 equals APK_MD5 it starts
 * the package installer; otherwise it shows a toast pointing the user to the app store.
 */
package com.beltetor.solo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.FileUtils;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;

public class ApkUpgradeReceiver extends BroadcastReceiver {
    /**
     * Expected MD5 of the update package, compared as a case-sensitive string.
     */
    public static String APK_MD5 = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.intent.action.DOWNLOAD_COMPLETE".equals(action)) {
            //下载完成了
            EventBusUtil.post(new CommonStateEvent(CommonStateEvent.CommonState.ApkForceDownload));
            File file = new File(
                    Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS, "Finger.apk");
            String md5;
            try {
                md5 = FileUtils.getMd5ByFile(file);
            } catch (FileNotFoundException e) {
                // A missing file ends handling silently, after the event has already been posted.
                return;
            }
            if (md5.equals(APK_MD5)) {
                //去安装
                startInstall(context, file);
            } else {
                ToastUtil.showBigToast("安装包校验失败,请到 应用商店 更新最新版本");
            }
        }
    }

    private void startInstall(Context context, File file) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // Needed because a receiver context has no activity task to start into.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (file.exists()) {
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(install);
    }
}
