/*
 * Uploads a zipped log archive in the background and then cleans up the source log files. A caller
 * uses start() to put the zip, the list of source files and a mute flag into Intent extras.
 * getTask reads those extras back and builds one parent task of business type 7 with a single
 * subtask for the zip. The same business type and the user id go into the upload-token request,
 * which is sent through Retrofit's UploadService and unwrapped. On success, onUploadComplete
 * removes the zip and the source files. Every outcome is posted as an EventLogPublishFinish on the
 * event bus.
 */
package com.beltetor.partner.user.mine.upload;

import android.content.Context;
import android.content.Intent;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.FileUtils;
import com.beltetor.library.utils.MLog;
import com.beltetor.partner.score.upload.dto.PLUploadTokenRequest;
import com.beltetor.solo.plugin.partner.score.upload.dto.UploadTokenResponse;
import com.beltetor.partner.score.upload.http.UploadService;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.partner.user.mine.upload.event.EventLogPublishFinish;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.uploader.SingleTaskUploadService;
import com.beltetor.uploader.bean.UploadParentTask;
import com.beltetor.uploader.bean.UploadSubTask;
import com.beltetor.uploader.bean.UploadTokenRequest;
import com.beltetor.uploader.network.UploadModel;
import com.beltetor.uploader.util.InterfaceUploadTokenResponse;
import com.beltetor.uploader.util.network.HttpUrlFactory;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

public class ServiceUploadLog extends SingleTaskUploadService {
    /**
     * start() writes these extra keys and getTask reads them, so both sides must use the same
     * constants.
     */
    public final static String LOG_FILES = "logFileList";
    public final static String LOG_ZIP = "logFileZip";
    public final static String LOG_MUTE = "logFileMute";
    /**
     * Holds the source file list from the most recent getTask call, or null if that intent had no
     * list. onUploadComplete reads it to decide what to clean up.
     */
    private ArrayList<File> currUploadFiles = null;
    private boolean isReportMute;

    @Override
    public HttpUrlFactory.ServerUrlProvider getServerUrlProvider() {
        // getServerUrl asks EnvironmentUtils each time it is called, so it does not keep a URL
        // captured at creation.
        return new HttpUrlFactory.ServerUrlProvider() {
            @Override
            public String getServerUrl() {
                return EnvironmentUtils.getHttpServerUrl();
            }
        };
    }

    @Override
    public UploadParentTask getTask(Intent intent) {
        File file = (File) intent.getSerializableExtra(LOG_ZIP);
        // The zip extra is required; without it this returns null and no upload task is built.
        if (file == null) {
            return null;
        } else {
            isReportMute = intent.getBooleanExtra(LOG_MUTE, false);
            // The cast expects the extra to have been stored as an ArrayList<File>, which is what
            // start() stores.
            currUploadFiles = (ArrayList<File>) intent.getSerializableExtra(LOG_FILES);
            if (currUploadFiles != null) {
                for (File currUploadFile : currUploadFiles) {
                    MLog.d("TAG_LOG", "ServiceUploadLog->getTask 收到日志列表" + currUploadFile.getAbsolutePath());
                }
            }
            UploadParentTask uploadParentTask = new UploadParentTask();
            // The token request uses this same business type, so the two values must stay the
            // same.
            uploadParentTask.setBizType(getLogFilePublishBizType());
            // The zip File is stored as the tag so that onUploadComplete can find it and delete
            // it.
            uploadParentTask.setTag(file);
            UploadSubTask picTask = new UploadSubTask(file.getPath());
            picTask.setFileType(3);
            uploadParentTask.addSubUploadTask(picTask);
            return uploadParentTask;
        }
    }

    @Override
    public Long getUserId_2() {
        return AccountManagerPartner.getInstance().getUserId();
    }

    public int getLogFilePublishBizType() {
        return 7;
    }

    @Override
    public String getAuthorizationAccessToken() {
        String result;
        try {
            // Any failure along this call chain, such as an object in the chain being null,
            // returns null instead of throwing.
            result = AccountManagerPartner.getInstance().getOauth().getoAuth2AccessToken().getAccess_token();
        } catch (Exception e) {
            result = null;
            MLog.d("TAG_LOG", "ServiceUploadLog->getAuthorizationAccessToken " + e.getMessage());
        }
        return result;
    }

    @Override
    public Observable<ArrayList<InterfaceUploadTokenResponse>> getInterfaceUploadTokenResponseObservable(Observable<ArrayList<UploadTokenRequest>> tokenRequests) {
        // For each emitted batch of requests, this wraps them with the business type and user id
        // into one PLUploadTokenRequest. It then calls uploadTokens once for the whole batch.
        return tokenRequests.flatMap(new Func1<ArrayList<UploadTokenRequest>, Observable<ArrayList<InterfaceUploadTokenResponse>>>() {
            @Override
            public Observable<ArrayList<InterfaceUploadTokenResponse>> call(ArrayList<UploadTokenRequest> uploadTokenRequests) {
                //封装数据
                PLUploadTokenRequest plUploadTokenRequest = new PLUploadTokenRequest(getLogFilePublishBizType(), getUserId_2(), uploadTokenRequests);

                //由Retrofit构建上传token的接口对象
                UploadService uploadService = UploadModel.getInstance().getRetrofit().create(UploadService.class);

                //请求上传token
                Observable<TuoResult<ArrayList<UploadTokenResponse>>> tokenResponses = uploadService.uploadTokens(plUploadTokenRequest);

                //将tokenResponses转换为Observable<ArrayList<InterfaceUploadTokenResponse>>
                Observable<ArrayList<InterfaceUploadTokenResponse>> converResult = tokenResponses.flatMap(new Func1<TuoResult<ArrayList<UploadTokenResponse>>, Observable<ArrayList<InterfaceUploadTokenResponse>>>() {
                    @Override
                    public Observable<ArrayList<InterfaceUploadTokenResponse>> call(TuoResult<ArrayList<UploadTokenResponse>> arrayListTuoResult) {
                        //将TuoResult<ArrayList<UploadTokenResponse>>转为ArrayList<InterfaceUploadTokenResponse>
                        ArrayList<InterfaceUploadTokenResponse> result = new ArrayList<InterfaceUploadTokenResponse>();
                        // addAll accepts the list as it is because UploadTokenResponse is a
                        // subtype of InterfaceUploadTokenResponse. If getRes is null, addAll
                        // throws, and RxJava sends that as an error instead.
                        result.addAll(arrayListTuoResult.getRes());
                        return Observable.just(result);
                    }
                });

                return converResult;
            }
        });


    }

    @Override
    public void onUploadComplete(UploadParentTask uploadTask) {
        // The superclass handler runs first, before any local file cleanup.
        super.onUploadComplete(uploadTask);
        MLog.d("TAG_LOG", "ServiceUploadLog->onUploadComplete ");
        File file = (File) uploadTask.getTag();
        // The zip comes from the tag set in getTask.
        FileUtils.deleteFile(file.getAbsolutePath());
        if (currUploadFiles != null) {
            for (File dFile : currUploadFiles) {
                // Files whose names contain "zegoavlog" are truncated, because FileWriter opens
                // them in overwrite mode, and they are not deleted. If truncation fails, the
                // exception is ignored and the file stays as it was.
                if (dFile.getName().contains("zegoavlog")) {
                    // zego日志文件只清空内容，不删除
                    try {
                        FileWriter writer = new FileWriter(dFile);
                        writer.write("");
                        writer.flush();
                        writer.close();
                    } catch (Exception e) {
                    }
                } else {
                    FileUtils.deleteFile(dFile.getAbsolutePath());
                }
            }
        }
        MLog.d("TAG_FILE", "logs files publish success");
        // Listeners get true only from this method; onUploadError and onUploadCancel post false.
        EventBusUtil.post(new EventLogPublishFinish(true));
    }

    @Override
    public void onUploadError(UploadParentTask uploadTask, Throwable e) {
        super.onUploadError(uploadTask, e);
        EventBusUtil.post(new EventLogPublishFinish(false));
    }

    @Override
    public void onUploadCancel(UploadParentTask uploadTask) {
        // The superclass runs first, then listeners get a failure result, the same as for an
        // error.
        super.onUploadCancel(uploadTask);
        EventBusUtil.post(new EventLogPublishFinish(false));
    }

    /**
     * files may be null; in that case only the zip is removed after upload. Any exception from
     * building the intent or from startService is swallowed, so the caller gets no signal that the
     * service did not start.
     */
    public static void start(Context context, ArrayList<File> files, File file, boolean isReportMute) {
        try {
            Intent intent = new Intent(context, ServiceUploadLog.class);
            intent.putExtra(LOG_ZIP, file);
            intent.putExtra(LOG_FILES, files);
            intent.putExtra(LOG_MUTE, isReportMute);
            context.startService(intent);
        } catch (Exception e) {
        }
    }

}
