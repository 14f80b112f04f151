/*
 * Uploads a zipped log archive through the single-task uploader and, after a successful upload,
 * deletes the archive and the original log files. startUploadLog puts the archive, the file list
 * and a mute flag into an Intent. getTask reads them back, keeps the list and the flag in fields,
 * and builds one parent task that holds one sub-task for the archive. Upload tokens come from a
 * Retrofit call built in getInterfaceUploadTokenResponseObservable. The completion, error and
 * cancel callbacks each post an UploadFinishedEvent and, unless muted, show a toast.
 */
package com.beltetor.solo.plugin.partner.user.mine.upload;

import android.content.Context;
import android.content.Intent;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.FileUtil;
import com.beltetor.library.utils.Logger;
import com.beltetor.solo.plugin.partner.score.upload.api.UploadTokenApi;
import com.beltetor.solo.plugin.partner.score.upload.dto.PLUploadTokenRequest;
import com.beltetor.solo.plugin.partner.score.upload.dto.UploadTokenResponse;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.plugin.partner.user.mine.upload.event.UploadFinishedEvent;
import com.beltetor.solo.utils.ToastUtils;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.uploader.SingleTaskUploadService;
import com.beltetor.uploader.bean.UploadParentTask;
import com.beltetor.uploader.bean.UploadSubTask;
import com.beltetor.uploader.bean.UploadTokenRequest;
import com.beltetor.uploader.network.UploadNetwork;
import com.beltetor.uploader.util.InterfaceUploadTokenResponse;
import com.beltetor.uploader.util.network.HttpUrlFactory;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

public class ServiceUploadLog extends SingleTaskUploadService {
    /**
     * Holds the uncompressed log list from the most recent getTask call, or null when the intent
     * had no list. It is passed to FileUtil.deleteFiles only after a successful upload.
     */
    private ArrayList<File> logFiles = null;
    /**
     * 日志文件压缩包
     */
    public static final String KEY_LOG_FILE_ZIP = "logFileZip";
    /**
     * 日志文件列表
     */
    public static final String KEY_LOG_FILE_LIST = "logFileList";
    /**
     * 是否不显示上报结果提示
     */
    public static final String KEY_LOG_FILE_MUTE = "logFileMute";
    /**
     * Set from the intent in getTask and read by all three result callbacks. When true, only the
     * toast is suppressed; UploadFinishedEvent is still posted.
     */
    private boolean mute;

    /**
     * The base URL is read from EnvironmentUtils on each getServerUrl call rather than stored.
     */
    @Override
    public HttpUrlFactory.ServerUrlProvider getServerUrlProvider() {
        return new HttpUrlFactory.ServerUrlProvider() {
            @Override
            public String getServerUrl() {
                return EnvironmentUtils.getBaseUrl();
            }
        };
    }

    /**
     * Rebuilds the job from the extras that startUploadLog writes. The archive becomes both the
     * path of the only sub-task and the parent's tag, and onUploadComplete reads that tag to find
     * the file to delete. The mute flag defaults to false, so a missing extra means toasts are
     * shown.
     */
    @Override
    public UploadParentTask getTask(Intent intent) {
        File file = (File) intent.getSerializableExtra(KEY_LOG_FILE_ZIP);
        mute = intent.getBooleanExtra(KEY_LOG_FILE_MUTE, false);

        // The list arrives as a Serializable extra, which is why the cast is unchecked. It is null
        // when the sender passed none, and the loop checks for that.
        logFiles = (ArrayList<File>) intent.getSerializableExtra(KEY_LOG_FILE_LIST);
        if (logFiles != null) {
            for (File aFile : logFiles) {
                Logger.log("TAG_LOG", "ServiceUploadLog->getTask 收到日志列表" + aFile.getAbsolutePath());
            }
        }
        //构建父任务
        UploadParentTask uploadParentTask = new UploadParentTask();
        uploadParentTask.setBizType(getBizType());
        uploadParentTask.setTag(file);
        //构造子任务
        UploadSubTask picTask = new UploadSubTask(file.getPath());
        picTask.setFileType(3);
        uploadParentTask.addSubUploadTask(picTask);
        return uploadParentTask;
    }

    public int getBizType() {
        //日志上传的业务类型
        return 7;
    }

    /**
     * Supplies the user id for the token request and reads the current UserSession on every call.
     */
    public Long getUserId_2() {
        return UserSession.getInstance().getUserId();
    }

    @Override
    public String getAuthorizationAccessToken() {
        // A user must be logged in, because each getter in this chain is dereferenced.
        return UserSession.getInstance().getOAuthUser().getoAuth2AccessToken().getAccess_token();
    }

    /**
     * Turns each batch of token requests into one network call. The batch is wrapped with the
     * business type and user id and sent through UploadTokenApi.fetchUploadTokens. The result's
     * list is then retyped as InterfaceUploadTokenResponse. Because flatMap is used, nothing is
     * sent until the request observable emits.
     */
    @Override
    public Observable<ArrayList<InterfaceUploadTokenResponse>> getInterfaceUploadTokenResponseObservable(Observable<ArrayList<UploadTokenRequest>> requestArrayObservable) {
        return requestArrayObservable.flatMap(
                new Func1<ArrayList<UploadTokenRequest>, Observable<ArrayList<InterfaceUploadTokenResponse>>>() {
                    @Override
                    public Observable<ArrayList<InterfaceUploadTokenResponse>> call(ArrayList<UploadTokenRequest> uploadTokenRequests) {
                        return requestUploadTokens(uploadTokenRequests);
                    }

                    private Observable<ArrayList<InterfaceUploadTokenResponse>> requestUploadTokens(ArrayList<UploadTokenRequest> uploadTokenRequests) {
                        PLUploadTokenRequest plUploadTokenRequest = new PLUploadTokenRequest(getBizType(), getUserId_2(), uploadTokenRequests);

                        // The API proxy comes from the uploader's shared Retrofit instance and is
                        // created again for every batch.
                        final UploadTokenApi uploadService = UploadNetwork.getInstance().getRetrofit().create(UploadTokenApi.class);
                        return uploadService.fetchUploadTokens(plUploadTokenRequest).flatMap(
                                new Func1<TuoResult<ArrayList<UploadTokenResponse>>, Observable<ArrayList<InterfaceUploadTokenResponse>>>() {
                                    @Override
                                    public Observable<ArrayList<InterfaceUploadTokenResponse>> call(TuoResult<ArrayList<UploadTokenResponse>> arrayListTuoResult) {
                                        return toInterfaceResponses(arrayListTuoResult);
                                    }

                                    // Copies getRes() into a list of the interface type; addAll
                                    // accepts it because UploadTokenResponse is an
                                    // InterfaceUploadTokenResponse. If getRes() is null, addAll
                                    // throws, and flatMap passes that on as an error to the
                                    // subscriber.
                                    private Observable<ArrayList<InterfaceUploadTokenResponse>> toInterfaceResponses(TuoResult<ArrayList<UploadTokenResponse>> loadService) {
                                        ArrayList<InterfaceUploadTokenResponse> interfaceUploadTokenResponses = new ArrayList<>();
                                        interfaceUploadTokenResponses.addAll(loadService.getRes());
                                        return Observable.just(interfaceUploadTokenResponses);
                                    }
                                });
                    }
                });
    }

    /**
     * Runs after the base class handling. It deletes the archive named by the task tag and then
     * the listed source logs, posts the finish event, and shows the success toast unless muted.
     */
    @Override
    public void onUploadComplete(UploadParentTask parentTask) {
        super.onUploadComplete(parentTask);
        Logger.log("TAG_LOG", "ServiceUploadLog->onUploadComplete ");
        File file = (File) parentTask.getTag();

        FileUtil.deleteFile(file.getAbsolutePath());
        // Deletes the list stored by the latest getTask call; the parent task does not carry that
        // list.
        FileUtil.deleteFiles(logFiles);

        Logger.log("TAG_FILE", "logs files publish success");
        EventBusUtils.post(new UploadFinishedEvent());
        if (!mute) {
            ToastUtils.show(this, "日志上报成功");
        }
    }

    /**
     * Unlike completion, this leaves the archive and the log files on disk. It only posts the
     * finish event and, unless muted, a toast asking the user to retry.
     */
    @Override
    public void onUploadError(UploadParentTask parentTask, Throwable e) {
        super.onUploadError(parentTask, e);
        EventBusUtils.post(new UploadFinishedEvent());
        if (!mute) {
            ToastUtils.show(this, "日志上报失败, 请尝试重新上报");
        }
    }

    /**
     * Handled the same way as an error: the files stay, the finish event is posted, and the
     * failure toast is shown unless muted.
     */
    @Override
    public void onUploadCancel(UploadParentTask parentTask) {
        super.onUploadCancel(parentTask);
        EventBusUtils.post(new UploadFinishedEvent());
        if (!mute) {
            ToastUtils.show(this, "日志上报失败，请尝试重新上报");
        }
    }

    /**
     * 上报log文件
     *
     * @param context   context
     * @param fileList  log文件
     * @param file      压缩文件
     * @param noMessage 是否不显示上报结果提示
     */
    public final static void startUploadLog(Context context, ArrayList<File> fileList, File file, boolean noMessage) {
        // The three keys match what getTask reads. File and ArrayList are both Serializable, so
        // they travel as Serializable extras, and noMessage becomes the mute flag.
        Intent intent = new Intent(context, ServiceUploadLog.class);
        intent.putExtra(KEY_LOG_FILE_ZIP, file);
        intent.putExtra(KEY_LOG_FILE_LIST, fileList);
        intent.putExtra(KEY_LOG_FILE_MUTE, noMessage);
        context.startService(intent);
    }
}
