/*
 * Keeps the local question bank in step with the server. download first requires a logged-in user.
 * It then asks the server whether a newer package exists, sending the stored version if the local
 * database has questions, or "0" if it does not. When the reply carries a download URL, the zip is
 * fetched with a progress dialog, unpacked and parsed from JSON. The parsed questions replace the
 * old ones in storage, and then the new version is stored. Outcomes reach the listener from the
 * network callbacks, and mPendingVersion carries the version from the check to the import.
 */
package com.beltetor.solo.plugin.pro.level_test.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.FileUtils;
import com.beltetor.solo.plugin.pro.db.LevelTestDao;
import com.beltetor.solo.plugin.pro.level_test.dto.VipGradingQuestionCheckResponse;
import com.beltetor.solo.plugin.pro.level_test.dto.VipGradingQuestionInfoResponse;
import com.beltetor.solo.plugin.pro.level_test.storage.LevelTestPref;
import com.beltetor.solo.plugin.pro.level_test.storage.VipLevelTestStorage;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.utils.ScannerUtil;
import com.beltetor.solo.utils.ZipUtils;
import com.beltetor.solo.utils.okplugin.LoadProgressResponseBody;
import com.beltetor.solo.utils.okplugin.OkDownloadHelper;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.TuoActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * @Description Vip等级评测---试题库下载检查 <br/>
 */

public class VipLevelTestQuestionDownloader {

    /**
     * Filled with the user id and the version string; Locale.US keeps the id in ASCII digits.
     */
    private final String URL_CHECK_PACKAGE = "/api/v1.0/users/%d/vip/grading/question/init/conf?version=%s";
    private Context mContext;

    private OnLevelTestDownloadStatusListener mOnStatusListener;
    private ProgressDialog mProgressDialog;
    /**
     * Holds the checked version between the check reply and the end of the import, so that
     * loadSuccess can store it.
     */
    private String mPendingVersion;

    public VipLevelTestQuestionDownloader(Context context, OnLevelTestDownloadStatusListener listener) {
        mContext = context;
        mOnStatusListener = listener;
    }

    public void download() {
        // Without an authenticated login the user is sent to the login page, and no listener
        // method is called.
        if (!AccountManager.getInstance().isUserAuthLogined()) {
            FRouter.build("/user/main_login")
                    .withBoolean("isFromNeedLogin", true)
                    .navigation();
        } else {
            boolean isLocalResExit = checkLocalPackage();
            if (isLocalResExit) {
                String questionVersion = LevelTestPref.getLevelTestQuestionVersion();
                checkServerPackage(questionVersion);
            } else {
                checkServerPackage("0"); //如果本地没有有效的缓存资源，则需要从服务器获取资源包
            }
        }
    }

    /**
     * True when the local database already holds question data; this decides which version is sent
     * to the server.
     */
    private boolean checkLocalPackage() {
        return new LevelTestDao(mContext).isDataExit();
    }

    private void checkServerPackage(String version) {
        String checkUrl = ResStringUtil.getServerBuilder().append(String.format(Locale.US, URL_CHECK_PACKAGE, AccountManager.getInstance().getUserId(), version)).toString();
        OkHttpUtils.getInstance().sendAsync("GET", checkUrl, null, new OkHttpRequestCallBack<VipGradingQuestionCheckResponse>() {
            @Override
            public void onBizSuccess(VipGradingQuestionCheckResponse data) {
                // A successful reply without data counts as nothing to update, and success is
                // reported straight away.
                if (data == null) {
                    if (mOnStatusListener != null) {
                        mOnStatusListener.onSuccess();
                    }
                } else {
                    // A version with no URL only updates the stored version, and no listener method
                    // is called. A version with a URL is stored once its questions are imported.
                    if (!TextUtils.isEmpty(data.getVersion()) && TextUtils.isEmpty(data.getVip_grading_question_download_url())) {
                        saveVersion(data.getVersion());
                    }
                    if (!TextUtils.isEmpty(data.getVip_grading_question_download_url())) {
                        mPendingVersion = data.getVersion();
                        downloadPackage(data.getVip_grading_question_download_url());
                    }
                }
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                // Business failures and transport failures are both reported as onNetFailure,
                // after the base class handling runs.
                super.onBizFailure(tuoResult);
                if (mOnStatusListener != null) {
                    mOnStatusListener.onNetFailure();
                }
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                super.onSystemFailure(requestUrl, errorMsg);
                if (mOnStatusListener != null) {
                    mOnStatusListener.onNetFailure();
                }
            }
        }, this, new TypeReference<TuoResult<VipGradingQuestionCheckResponse>>() {
        });
    }

    private void saveVersion(String version) {
        LevelTestPref.setLevelTestQuestionVersion(version);
    }

    private void downloadPackage(String downloadPackageUrl) {
        // Builds the progress dialog on the first update and shows it only while the context is a
        // running TuoActivity. With any other context the progress value is still set but the
        // dialog never appears.
        final LoadProgressResponseBody.ProgressListener listener = new LoadProgressResponseBody.ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(mContext);
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    mProgressDialog.setMax(100);
                    mProgressDialog.setCancelable(false);
                }
                if (!mProgressDialog.isShowing() && mContext != null && mContext instanceof TuoActivity && ((TuoActivity) mContext).isCurrentActivityRunning()) {
                    mProgressDialog.show();
                }
                // Percentage of bytes read: for example, 512 of 2048 bytes gives 25. With an
                // unknown or zero length the value stays 0 until done, then becomes 100. The
                // multiplication is done in long, so large files do not overflow before the
                // division.
                int currentProgress = contentLength > 0 ? (int) (bytesRead * 100 / contentLength) : (done ? 100 : 0);
                mProgressDialog.setProgress(currentProgress);
                // The dialog closes itself once the progress reaches the maximum of 100.
                if (mProgressDialog.getProgress() == mProgressDialog.getMax() && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        };
        // A dedicated client whose network interceptor wraps each response body in a
        // LoadProgressResponseBody holding the listener; this is how byte counts reach update.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        okhttp3.Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder().body(new LoadProgressResponseBody(originalResponse.body(), listener)).build();
                    }
                })
                .build();

        final VipLevelTestQuestionDownloadPathHelper pathHelper = VipLevelTestQuestionDownloadPathHelper.getInstance(mContext);
        OkDownloadHelper downloadHelper = new OkDownloadHelper();
        downloadHelper.download(mContext, downloadPackageUrl, pathHelper.getDirPath(), pathHelper.getFileNameZip(), client, new OkDownloadHelper.FileDownloadListener() {
            @Override
            public void loadSuccess(String localFilePath, String fileName) {
                // The archive is unpacked into a folder named by getDirName under the download
                // location, next to the zip itself.
                File decompressionFile = new File(localFilePath + File.separator + pathHelper.getDirName());
                File originalFile = new File(localFilePath + File.separator + fileName);

                try {
                    ZipUtils.unzip(originalFile, decompressionFile);

                } catch (IOException e) {
                    e.printStackTrace();
                    // With a listener set, an unzip error is reported and the method returns
                    // before any JSON is read.
                    if (mOnStatusListener != null) {
                        mOnStatusListener.onZipDecompressionFailure();
                        return;
                    }
                }

                String questionJsonContent = ScannerUtil.scanFromFile(pathHelper.getJsonFilePath());
                // When the scan yields no text, onFileScanFailure is reported and the stored
                // questions and version are left as they were.
                if (TextUtils.isEmpty(questionJsonContent)) {
                    if (mOnStatusListener != null) {
                        mOnStatusListener.onFileScanFailure();
                    }
                } else {
                    List<VipGradingQuestionInfoResponse> responseList = JSON.parseArray(questionJsonContent, VipGradingQuestionInfoResponse.class);
                    // Clears the stored questions before saving the parsed list, so the new
                    // package replaces the old one.
                    VipLevelTestStorage.getInstance(mContext).clear();
                    VipLevelTestStorage.getInstance(mContext).saveQuestions(responseList);
                    // The version is stored only after the save, so if an earlier step fails the
                    // old version stays and the next check sends it again.
                    if (!TextUtils.isEmpty(mPendingVersion)) {
                        saveVersion(mPendingVersion);
                    }

                    //本次试题处理结束,删除文件
                    FileUtils.deleteDir(decompressionFile);
                    // The extracted folder and the zip are removed after the import, and success
                    // is reported last.
                    originalFile.delete();

                    if (mOnStatusListener != null) {
                        mOnStatusListener.onSuccess();
                    }
                }
            }

            @Override
            public void loadFailure(String localFilePath, String errorMsg) {
                // A failed download closes the progress dialog, which otherwise closes only when
                // progress reaches 100.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (mOnStatusListener != null) {
                    mOnStatusListener.onDownloadFailure();
                }
            }
        }, this);
    }
}
