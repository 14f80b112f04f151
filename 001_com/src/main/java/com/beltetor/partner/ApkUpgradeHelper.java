/*
 * Checks for a newer APK, first through Bugly's upgrade info and, when Bugly offers no
 * full-package update, through the app's own update server. A server response leads to an upgrade
 * dialog, and confirming it queues a DownloadManager download of a fixed file name in the public
 * Downloads directory. Forced upgrades also register this object on the event bus, show a progress
 * dialog and watch the downloads content URI. The observer's progress reaches the dialog through
 * the handler. A CommonStateEvent with state ApkForceDownload then tears this down and launches
 * the installer. A non-null listener marks a manual check that receives the server result; with
 * null the check is silent and skips a version the user chose to ignore.
 */
package com.beltetor.partner;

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
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.FileUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.LogUtils;
import com.beltetor.library.utils.MLog;
import com.beltetor.solo.broadcast.ApkUpgradeReceiver;
import com.beltetor.solo.dto.CommonClientUpdateResponse;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.selfwidget.DownloadProgressDialog;
import com.beltetor.solo.selfwidget.UpgradeInfoDialog;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class ApkUpgradeHelper {
    /**
     * Used for system services, the content resolver and starting activities; it is cast to
     * Activity for both dialogs, so it must be an Activity whenever a dialog is shown.
     */
    private Context context;

    public ApkUpgradeHelper(Context context) {
        this.context = context;
    }

    /**
     * 检查apk更新
     */
    public void apkUpgrade(final OnCheckUpgradeListener checkUpgradeListener) {
        // The check is manual exactly when a listener is given; checkUpdateSilence passes null.
        boolean isManual = false;
        if (checkUpgradeListener != null) {
            isManual = true;
        }
        Beta.checkUpgrade(isManual, false);
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        // When Bugly reports a usable full update, the app's own server is not queried at all.
        if (isBuglyHasNewVersionApk(upgradeInfo)) {//bugly有新version
            MLog.e("TAG_UPGRADE", "ApkUpgradeHelper->apkUpgrade bugly有新版本的全量更新");
            Beta.checkUpgrade(isManual, false);
        } else {
            MLog.e("TAG_UPGRADE", "ApkUpgradeHelper->apkUpgrade bugly没有全量更新，走自己的服务");
            //bugly无新versionName
            checkApkFromFingerServer(checkUpgradeListener);
        }
    }

    /**
     * True only for non-null info with a non-empty versionName, a nonzero versionCode and a
     * non-empty apkUrl that does not contain "hot_patch". For example, an apkUrl ending in
     * "/hot_patch/p.apk" gives false, so apkUpgrade falls back to the app's own server. Every
     * field is logged before the test.
     */
    private boolean isBuglyHasNewVersionApk(UpgradeInfo upgradeInfo) {
        if (upgradeInfo != null) {
            MLog.e("TAG_UPGRADE",
                    "ApkUpgradeHelper->apkUpgrade versionName=" + upgradeInfo.versionName + "\n" +
                            "apkUrl=" + upgradeInfo.apkUrl + "\n" +
                            "id=" + upgradeInfo.id + "\n" +
                            "newFeature=" + upgradeInfo.newFeature + "\n" +
                            "title=" + upgradeInfo.title + "\n" +
                            "fileSize=" + upgradeInfo.fileSize + "\n" +
                            "publishType=" + upgradeInfo.publishType + "\n" +
                            "upgradeType=" + upgradeInfo.upgradeType + "\n" +
                            "versionCode=" + upgradeInfo.versionCode + "\n"
            );
        } else {
            return false;
        }

        return !TextUtils.isEmpty(upgradeInfo.versionName) &&
                upgradeInfo.versionCode != 0L &&
                !TextUtils.isEmpty(upgradeInfo.apkUrl) &&
                !upgradeInfo.apkUrl.contains("hot_patch");
    }

    /**
     * Clears the shared static APK_MD5 first; it is set again only just before a dialog is built,
     * so after a failed, empty or ignored check it stays empty.
     */
    private void checkApkFromFingerServer(final OnCheckUpgradeListener checkUpgradeListener) {
        ApkUpgradeReceiver.APK_MD5 = "";
        OkHttpRequestCallBack<CommonClientUpdateResponse> callBack = new OkHttpRequestCallBack<CommonClientUpdateResponse>() {
            @Override
            public void onBizSuccess(CommonClientUpdateResponse clientUpdateResponse) {
                // The manual listener sees every successful response, including a null one or one
                // whose version is ignored, before the dialog decision.
                if (checkUpgradeListener != null) {
                    checkUpgradeListener.checkClientUpdate(clientUpdateResponse, null);
                }

                // Only silent checks honour the stored ignored version. For example, with
                // "ignoreVersionCode" = "25", a response version of "25" and no listener, nothing
                // is shown; the same response with a listener still shows the dialog.
                if (clientUpdateResponse == null ||
                        (checkUpgradeListener == null &&
                                PrefUtils.getString("ignoreVersionCode", "").equals(clientUpdateResponse.getVersion()))) {
                    return;
                }
                ApkUpgradeReceiver.APK_MD5 = clientUpdateResponse.getMd5();
                // The upgrade is forced only when isForceUpdate is exactly 1; null or any other
                // value gives an optional upgrade.
                createUpgradeInfoDialog(clientUpdateResponse, clientUpdateResponse.getIsForceUpdate() != null && clientUpdateResponse.getIsForceUpdate() == 1);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                // Failures are passed on, including to the super handler, only for manual checks;
                // silent checks fail without any feedback.
                if (checkUpgradeListener != null) {
                    checkUpgradeListener.checkClientUpdate(null, tuoResult.getError());
                    super.onBizFailure(tuoResult);
                }
            }

            @Override
            public void onSystemFailure(String url, String error) {
                if (checkUpgradeListener != null) {
                    checkUpgradeListener.checkClientUpdate(null, error);
                    super.onSystemFailure(url, error);
                }
            }
        };
        NewCommonServerManager.getInstance().getClientUpdateInfo(context, callBack);
    }

    /**
     * Builds the dialog for one server response. Confirming compares free card space with fileSize
     * before starting downloadUpgrade, which gets the same force flag.
     */
    private void createUpgradeInfoDialog(final CommonClientUpdateResponse clientUpdateResponse, final boolean isForceUpgrade) {
        UpgradeInfoDialog upgradeInfoDialog = new UpgradeInfoDialog((Activity) context);
        upgradeInfoDialog.setOnConfirmListener(new DownloadProgressDialog.OnConfirmListener() {
            @Override
            public boolean onConfirmClicked(DownloadProgressDialog customAlertDialog, View v) {
                // The file size string is parsed as a float, so a null or non-numeric value makes
                // parseFloat throw. The method returns true after the low-space toast without
                // downloading, and false once the download has been started.
                float cardAvailableSize = FileUtils.getCardAvailableSize();
                if (cardAvailableSize < Float.parseFloat(clientUpdateResponse.getFileSize())) {
                    ToastUtil.showBigToast("存储空间不足");
                    return true;
                }
                downloadUpgrade(clientUpdateResponse.getFileAddress(), isForceUpgrade);
                return false;
            }
        });
        // A forced dialog shows the force tip instead of the change log and gets no ignore
        // checkbox.
        if (isForceUpgrade) {
            upgradeInfoDialog.setForceUpgrade();
            upgradeInfoDialog.setDgContent(clientUpdateResponse.getForceUpdateTip());
        } else {
            // Checking the box stores this response's version under "ignoreVersionCode", which
            // silent checks compare in onBizSuccess; unchecking removes the key.
            upgradeInfoDialog.setCheckBoxChangedListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        PrefUtils.saveToPrefs("ignoreVersionCode", clientUpdateResponse.getVersion());
                    } else {
                        PrefUtils.removeKey("ignoreVersionCode");
                    }
                }
            });
            // Each log entry is followed by a newline, so ["fix A", "fix B"] gives "fix A\nfix
            // B\n"; a null or empty list leaves the content empty.
            StringBuilder downloadTips = new StringBuilder();
            if (ListUtils.isNotEmpty(clientUpdateResponse.getUpdateDetailLogList())) {
                int len = clientUpdateResponse.getUpdateDetailLogList().size();
                for (int i = 0; i < len; i++) {
                    downloadTips.append(clientUpdateResponse.getUpdateDetailLogList().get(i));
                    downloadTips.append("\n");
                }
            }
            upgradeInfoDialog.setDgContent(downloadTips.toString());
        }
        // For example, versionName "2.3.0" and fileSize "18.5" give "版本号：2.3.0\n大小：18.5M".
        upgradeInfoDialog.setApkInfo(String.format("版本号：%s\n大小：%sM", clientUpdateResponse.getVersionName(), clientUpdateResponse.getFileSize()));
        upgradeInfoDialog.show();
    }

    /**
     * Receives events only while registered, which downloadUpgrade does for forced downloads. Only
     * ApkForceDownload is handled: it stops progress tracking, opens the installer and unregisters
     * from the bus, so later events are not received.
     */
    public void onEvent(CommonStateEvent commonStateEvent) {
        if (commonStateEvent.getCommonState() == CommonStateEvent.CommonState.ApkForceDownload) {
            if (downloadContentObserver != null) {
                context.getContentResolver().unregisterContentObserver(downloadContentObserver);
            }
            if (downloadProgressDialog != null) {
                downloadProgressDialog.dismiss();
            }
            startInstall();
            EventBusUtil.unRegister(ApkUpgradeHelper.this);
        }
    }

    /**
     * Created only for forced downloads; the handler writes progress into it.
     */
    private DownloadProgressDialog downloadProgressDialog;

    /**
     * Queues the APK at fileAddress to the Downloads directory as "Finger.apk". Optional upgrades
     * return right after queuing. Forced upgrades additionally show progress and wait for onEvent.
     */
    private void downloadUpgrade(String fileAddress, boolean isForceUpgrade) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(fileAddress));
        request.setTitle("Finger");
        // Any earlier file at this path is deleted first; startInstall later opens exactly this
        // name in the same directory.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Finger.apk").delete();
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Finger.apk");
        // Forced downloads hide the system notification, because the app's own progress dialog
        // stands in for it. Optional ones show the notification through completion.
        if (isForceUpgrade) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        } else {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        long downId = 0;
        try {
            downId = downloadManager.enqueue(request);
            if (!isForceUpgrade) {
                return;
            }
        } catch (Exception e) {
            // A failure whose message names the downloads provider URI gets a toast asking the
            // user to enable the download manager. Any other failure is reported to Umeng
            // analytics. In both cases nothing is shown or observed.
            if (e.getMessage().contains("content://downloads/my_downloads")) {
                ToastUtil.showErrorToast("请在应用管理中 启动下载管理");
                return;
            } else {
                MobclickAgent.reportError(context, e.getMessage());
                return;
            }
        }
        downloadProgressDialog = new DownloadProgressDialog((Activity) context);
        downloadProgressDialog.show();

        // Registration must precede the download's completion so that the ApkForceDownload event
        // reaches onEvent.
        EventBusUtil.register(ApkUpgradeHelper.this);
        // The observer is bound to this download id and to the handler. Passing true for
        // notifyForDescendants makes changes to child URIs under my_downloads trigger onChange as
        // well.
        downloadContentObserver = new DownloadContentObserver(handler, downId);
        context.getContentResolver().registerContentObserver(
                Uri.parse("content://downloads/my_downloads"), true,
                downloadContentObserver);
    }

    /**
     * Opens the downloaded file with ACTION_VIEW and the APK MIME type; the data and type are set
     * only when the file exists.
     */
    private void startInstall() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS, "Finger.apk");
        if (file.exists()) {
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * Called by the observer when the download row is gone or has failed. It undoes what the
     * forced path of downloadUpgrade set up: the observer, the progress dialog and the event-bus
     * registration.
     */
    private void stopDownloadObserving() {
        context.getContentResolver().unregisterContentObserver(downloadContentObserver);
        if (downloadProgressDialog != null) {
            downloadProgressDialog.dismiss();
        }
        EventBusUtil.unRegister(ApkUpgradeHelper.this);
    }

    /**
     * Set only by forced downloads, and read again in onEvent and stopDownloadObserving.
     */
    private DownloadContentObserver downloadContentObserver;
    private final int MESSAGE_WHAT_PROGRESS = 0;
    private final String MESSAGE_EXTRA_KEY = "messageProgress";
    /**
     * Bound to the Looper of the thread that creates the helper, so that thread needs a Looper.
     * Observer callbacks and progress updates run there, which lets them touch the dialog.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_WHAT_PROGRESS:
                    // A message without the key counts as 100; a progress of 42 shows "42%".
                    int progress = msg.getData().getInt(MESSAGE_EXTRA_KEY, 100);
                    downloadProgressDialog.setDownloadProgress(progress);
                    downloadProgressDialog.setDownloadText(String.format("%d%%", progress));
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Tracks one DownloadManager entry by id and converts its byte counts into a percentage
     * message for the handler.
     */
    class DownloadContentObserver extends ContentObserver {

        private Handler handler;
        private long downId;

        public DownloadContentObserver(Handler handler, long downId) {
            super(handler);
            this.handler = handler;
            this.downId = downId;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            LogUtils.e("DownloadApk-downId", String.valueOf(downId));

            super.onChange(selfChange);
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downId);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = downloadManager.query(query);

            long mDownload_so_far;
            long mDownload_all;
            try {
                // A missing row or STATUS_FAILED ends observation. The finally block closes the
                // cursor on this early return too.
                if (!cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                    stopDownloadObserving();
                    return;
                }
                // These literal column names are DownloadManager's bytes-downloaded and total-size
                // columns.
                mDownload_so_far = cursor.getInt(cursor.getColumnIndexOrThrow("bytes_so_far"));
                mDownload_all = cursor.getInt(cursor.getColumnIndexOrThrow("total_size"));
            } finally {
                cursor.close();
            }
            // The total is -1 until DownloadManager knows the size, so non-positive totals are
            // skipped; this also avoids dividing by zero.
            if (mDownload_all <= 0) {
                return;
            }
            // The multiplication happens in long before the division, so 5,242,880 of 20,971,520
            // bytes gives 25.
            int mProgress = (int) ((mDownload_so_far * 100) / mDownload_all);
            LogUtils.e("DownloadApk-progress", String.valueOf(mProgress));
            Message message = this.handler.obtainMessage();
            message.what = MESSAGE_WHAT_PROGRESS;

            Bundle bundle = new Bundle();
            bundle.putInt(MESSAGE_EXTRA_KEY, mProgress);
            message.setData(bundle);
            this.handler.sendMessage(message);
        }
    }

    /**
     * Success delivers (response, null), where the response may be null; failure delivers (null,
     * error).
     */
    public interface OnCheckUpgradeListener {
        void checkClientUpdate(CommonClientUpdateResponse commonClientUpdateResponse, String error);
    }

    /**
     * Runs a check without a listener: Bugly's check is not manual, ignored versions are skipped
     * and server failures are not reported.
     */
    public static final void checkUpdateSilence(Context context) {
        new ApkUpgradeHelper(context).apkUpgrade(null);
    }
}
