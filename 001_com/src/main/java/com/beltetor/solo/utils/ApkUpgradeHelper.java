/*
 * Checks for a new app version and drives its download and install. checkUpgrade asks Bugly's Beta
 * module first and queries the app's own update service only when Bugly has no full APK. The
 * server's answer may show an upgrade dialog, which is either forced or can be ignored per
 * version. Confirming starts a DownloadManager download into the public Downloads folder. For a
 * forced upgrade, a ContentObserver feeds progress to a dialog through progressHandler, and an
 * ApkForceDownload event to onEvent tears down the observer, dialog and event registration, then
 * launches the installer. The context must be an Activity whenever a dialog is shown.
 */
package com.beltetor.solo.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.FileUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.LogHelper;
import com.beltetor.library.utils.Logger;
import com.beltetor.solo.broadcast.ApkUpgradeReceiver;
import com.beltetor.solo.dto.CommonClientUpdateResponse;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.manager.ClientUpdateManager;
import com.beltetor.solo.selfwidget.DownloadProgressDialog;
import com.beltetor.solo.selfwidget.UpgradeInfoDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/********************
 * 管理APP的升级更新，APP的升级逻辑
 * <p/>
 *********************/
public class ApkUpgradeHelper {

    /**
     * showUpgradeDialog and downloadApk cast this to Activity.
     */
    private Context context;

    /**
     * Created only for forced upgrades; onEvent and stopDownloadObserving check it for null.
     */
    private DownloadProgressDialog downloadDialog;
    /**
     * A final int with a constant value is a compile-time constant, which lets it serve as the
     * case label the handler matches.
     */
    private final int progressWhat = 0;
    private final String progressKey = "messageProgress";
    /**
     * Bound to the Looper of the thread that builds the helper. The observer is built on this
     * handler, so progress queries and dialog updates run on that thread.
     */
    private Handler progressHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case progressWhat:
                    //更新下载进度
                    int progress = msg.getData().getInt(progressKey, 100);
                    downloadDialog.setDownloadProgress(progress);
                    // %d%% prints the number and then a literal percent sign, so 42 shows as 42%.
                    downloadDialog.setDownloadText(String.format("%d%%", progress));
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler run its own handleMessage too, which by default
            // does nothing.
            return false;
        }
    });

    public ApkUpgradeHelper(Context context) {
        this.context = context;
    }

    /**
     * 检测升级
     */
    public void checkUpgrade(OnCheckUpgradeListener checkUpgradeListener) {
        // A non-null listener marks a check the user asked for; startUpgradeCheck passes null for
        // the automatic one.
        boolean isManual = (checkUpgradeListener != null);

        Beta.checkUpgrade(isManual, false);

        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        if (isBuglyHasNewVersion(upgradeInfo)) { //bugly有全量Apk更新
            Logger.info("TAG_UPGRADE", "ApkUpgradeHelper->apkUpgrade " + "bugly有新版本的全量更新");
            Beta.checkUpgrade(isManual, false);
        } else {//bugly没有全量更新，检测自己的服务
            Logger.info("TAG_UPGRADE", "ApkUpgradeHelper->apkUpgrade " + "bugly没有全量更新，走自己的服务");
            checkServerUpgrade(checkUpgradeListener);
        }
    }

    /**
     * Counts only a full APK: version name and URL must be non-empty, the version code nonzero,
     * and the URL must not contain hot_patch. For example, a URL with hot_patch in its path
     * returns false, and the server check runs instead.
     */
    private boolean isBuglyHasNewVersion(UpgradeInfo upgradeInfo) {
        if (upgradeInfo != null) {
            Logger.info("TAG_UPGRADE", "ApkUpgradeHelper->apkUpgrade "
                    + "versionName=" + upgradeInfo.versionName + "\n"
                    + "apkUrl=" + upgradeInfo.apkUrl + "\n"
                    + "id=" + upgradeInfo.id + "\n"
                    + "newFeature=" + upgradeInfo.newFeature + "\n"
                    + "title=" + upgradeInfo.title + "\n"
                    + "fileSize=" + upgradeInfo.fileSize + "\n"
                    + "publishType=" + upgradeInfo.publishType + "\n"
                    + "upgradeType=" + upgradeInfo.upgradeType + "\n"
                    + "versionCode=" + upgradeInfo.versionCode + "\n");
            if (!TextUtils.isEmpty(upgradeInfo.versionName)
                    && upgradeInfo.versionCode != 0
                    && !TextUtils.isEmpty(upgradeInfo.apkUrl)
                    && !upgradeInfo.apkUrl.contains("hot_patch")) {
                return true;
            }
        }
        return false;
    }

    private void checkServerUpgrade(OnCheckUpgradeListener checkUpgradeListener) {
        // Cleared before each request, so a checksum from an earlier response is not kept when
        // this one fails, is null or is ignored.
        ApkUpgradeReceiver.APK_MD5 = "";
        BizCallback<CommonClientUpdateResponse> callBack = new BizCallback<CommonClientUpdateResponse>() {
            @Override
            public void onBizSuccess(CommonClientUpdateResponse data) {
                onUpdateResponse(data);
            }

            // A manual check always reports the response to the listener, even when it is null.
            // The dialog needs a non-null response and then shows either on a manual check or when
            // the version differs from the stored ignoreVersionCode. For example, an automatic
            // check whose version equals the stored value shows nothing.
            public void onUpdateResponse(CommonClientUpdateResponse response) {
                if (checkUpgradeListener != null) {
                    checkUpgradeListener.checkClientUpdate(response, null);
                }
                if (response != null) {
                    if (checkUpgradeListener != null || !PreferenceUtils.getString("ignoreVersionCode", "").equals(response.getVersion())) {
                        ApkUpgradeReceiver.APK_MD5 = response.getMd5();
                        // The upgrade is forced only when isForceUpdate is exactly 1; null or any
                        // other value gives the optional dialog.
                        showUpgradeDialog(response, response.getIsForceUpdate() != null && response.getIsForceUpdate() == 1);
                    }
                }
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                // On an automatic check the failure reaches neither a listener nor the default
                // handling in super.
                if (checkUpgradeListener != null) {
                    checkUpgradeListener.checkClientUpdate(null, tuoResult.getError());
                    super.onBizFailure(tuoResult);
                }
            }

            @Override
            public void onSystemFailure(String url, String errorMessage) {
                if (checkUpgradeListener != null) {
                    checkUpgradeListener.checkClientUpdate(null, errorMessage);
                    super.onSystemFailure(url, errorMessage);
                }
            }
        };
        ClientUpdateManager.getInstance().requestClientUpdate(context, callBack);
    }

    private void showUpgradeDialog(final CommonClientUpdateResponse clientUpdateResponse, final boolean isForceUpgrade) {
        UpgradeInfoDialog upgradeDialog = new UpgradeInfoDialog((Activity) context);
        upgradeDialog.setOnConfirmListener(new DownloadProgressDialog.OnConfirmListener() {
            @Override
            public boolean onConfirmClicked(DownloadProgressDialog customAlertDialog, View v) {
                // The return value is true only when storage is short and the warning is shown;
                // once the download starts it is false. A file size that isn't a number makes
                // parseFloat throw here.
                boolean isHandleDismiss = false;
                if (FileUtil.getAvailableStorageSize() < Float.parseFloat(clientUpdateResponse.getFileSize())) {
                    ToastUtils.showWarning("存储空间不足");
                    isHandleDismiss = true;
                } else {
                    downloadApk(clientUpdateResponse.getFileAddress(), isForceUpgrade);
                }
                return isHandleDismiss;
            }
        });

        if (isForceUpgrade) {
            upgradeDialog.setForceUpgrade();
            upgradeDialog.setDgContent(clientUpdateResponse.getForceUpdateTip());
        } else {
            // Only optional upgrades offer the ignore checkbox. Checking it stores this version
            // under ignoreVersionCode, which stops automatic checks from prompting for it;
            // unchecking removes the key.
            upgradeDialog.setCheckBoxChangedListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        PreferenceUtils.putString("ignoreVersionCode", clientUpdateResponse.getVersion());
                    } else {
                        PreferenceUtils.remove("ignoreVersionCode");
                    }
                }
            });
            // Joins the detail log lines with a newline after each; with no lines the content is
            // an empty string.
            StringBuilder sb = new StringBuilder();
            if (ListUtils.isNotEmpty(clientUpdateResponse.getUpdateDetailLogList())) {
                int size = clientUpdateResponse.getUpdateDetailLogList().size();
                for (int i = 0; i < size; i++) {
                    sb.append(clientUpdateResponse.getUpdateDetailLogList().get(i));
                    sb.append("\n");
                }
            }
            upgradeDialog.setDgContent(sb.toString());
        }
        // Both values are inserted with %s, so a null value shows as the text null.
        upgradeDialog.setApkInfo(String.format("版本号：%s\n大小：%sM",
                clientUpdateResponse.getVersionName(), clientUpdateResponse.getFileSize()));
        upgradeDialog.show();
    }

    /**
     * Delivered through EventBusUtils, which downloadApk registers only for forced upgrades. The
     * observer and dialog are removed before the installer starts, and the helper unregisters
     * itself afterwards, so the event is handled once.
     */
    public void onEvent(CommonStateEvent event) {
        if (event.getCommonState() == CommonStateEvent.CommonState.ApkForceDownload) {
            if (downloadObserver != null) {
                context.getContentResolver().unregisterContentObserver(downloadObserver);
            }
            if (downloadDialog != null) {
                downloadDialog.dismiss();
            }
            installApk();
            EventBusUtils.unregister(this);

        }
    }

    private void downloadApk(String url, boolean isForceUpgrade) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle("Finger");
        // Deleting any earlier file of that name lets the new download take the same name that
        // installApk later opens.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Finger.apk").delete();
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Finger.apk");
        if (isForceUpgrade) {
            // Forced upgrades show progress in the in-app dialog and hide the system notification;
            // optional ones show the notification, including once the download completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        } else {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        long downId = 0;
        try {
            downId = downloadManager.enqueue(request);
        } catch (Exception e) {
            // An error whose message mentions the downloads provider URI is taken to mean the
            // system download manager is disabled, and the user is asked to enable it. Other
            // errors go to MobclickAgent. In both cases nothing more runs.
            if (e.getMessage().contains("content://downloads/my_downloads")) {
                ToastUtils.show("请在应用管理中 启动下载管理");
            } else {
                MobclickAgent.reportError(context, e.getMessage());
            }
            return;
        }
        // Only forced upgrades track progress: a dialog is shown, the helper subscribes for the
        // completion event, and an observer watches the downloads provider with descendants
        // included.
        if (isForceUpgrade) {
            downloadDialog = new DownloadProgressDialog((Activity) context);
            downloadDialog.show();
            EventBusUtils.register(this);
            downloadObserver = new DownloadProgressObserver(progressHandler, downId);
            context.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"),
                    true, downloadObserver);
        }
    }

    /**
     * Set only by forced downloads; onEvent checks it for null before unregistering.
     */
    private DownloadProgressObserver downloadObserver;

    /**
     * Called by the observer when the download row is gone or has failed. It closes the dialog and
     * event registration without installing.
     */
    private void stopDownloadObserving() {
        context.getContentResolver().unregisterContentObserver(downloadObserver);
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
        EventBusUtils.unregister(this);
    }

    private void installApk() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // Builds the same Downloads path that downloadApk writes to, from the external storage
        // root; if the file is missing, the intent gets no data or type.
        File installFile = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS, "Finger.apk");
        if (installFile.exists()) {
            i.setDataAndType(Uri.fromFile(installFile), "application/vnd.android.package-archive");
        }
        context.startActivity(i);
    }

    /**
     * Queries the one download by its id on each change and posts the percentage back through the
     * handler for the dialog.
     */
    class DownloadProgressObserver extends ContentObserver {

        private Handler handler;
        private long downId;

        public DownloadProgressObserver(Handler handler, long downId) {
            super(handler);
            this.handler = handler;
            this.downId = downId;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            LogHelper.print("DownloadApk-downId", String.valueOf(downId));
            super.onChange(selfChange);

            DownloadManager.Query query = new DownloadManager.Query().setFilterById(
                    downId);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

            //查询下载记录
            Cursor cursor = downloadManager.query(query);
            long mDownload_so_far;
            long mDownload_all;
            try {
                // No row or a failed status ends observation; every other status goes on to read
                // the byte counts.
                if (!cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                    stopDownloadObserving();
                    return;
                }
                mDownload_so_far = cursor
                        .getInt(cursor
                                .getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                mDownload_all = cursor
                        .getInt(cursor
                                .getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            } finally {
                cursor.close();
            }
            // The total stays at or below 0 until the size is known, so no progress is sent and
            // division by zero is avoided.
            if (mDownload_all <= 0) {
                return;
            }

            //下载进度百分比
            int mProgress = (int) (mDownload_so_far * 100 / mDownload_all);
            LogHelper.print("DownloadApk-progress", String.valueOf(mProgress));
            Message msg = handler.obtainMessage();
            msg.what = progressWhat;
            Bundle bundle = new Bundle();
            bundle.putInt(progressKey, mProgress);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    /**
     * Entry point for automatic checks: the null listener makes the check non-manual, so an
     * ignored version is respected.
     */
    public static final void startUpgradeCheck(Context mContext) {
        ApkUpgradeHelper apkUpgradeHelper = new ApkUpgradeHelper(mContext);
        apkUpgradeHelper.checkUpgrade(null);
    }

    /**
     * On success errorMsg is null; on failure updateResponse is null and errorMsg carries the
     * error text.
     */
    public interface OnCheckUpgradeListener {
        void checkClientUpdate(CommonClientUpdateResponse updateResponse, String errorMsg);
    }

}
