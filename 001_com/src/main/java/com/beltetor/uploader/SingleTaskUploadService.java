package com.beltetor.uploader;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.beltetor.uploader.bean.UploadParentTask;
import com.beltetor.uploader.bean.UploadSubTask;
import com.beltetor.uploader.bean.UploadTokenRequest;
import com.beltetor.uploader.bean.UploadTokenResponse;
import com.beltetor.uploader.bean.UploaderEvent;
import com.beltetor.uploader.network.UploadModel;
import com.beltetor.uploader.util.InterfaceUploadTokenResponse;
import com.beltetor.uploader.util.MLog;
import com.beltetor.uploader.util.network.HttpEngine;
import com.beltetor.uploader.util.network.HttpUrlFactory;
import com.beltetor.uploader.util.network.http.HttpResult;
import com.oldqiniu.auth.Authorizer;
import com.oldqiniu.io.IO;
import com.oldqiniu.io.PutExtra;
import com.oldqiniu.rs.CallBack;
import com.oldqiniu.rs.CallRet;
import com.oldqiniu.rs.UploadCallRet;
import com.oldqiniu.utils.InputStreamAt;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 单任务上传服务：每次 startService 取 getTask(intent) 得到的一个父任务，先向服务端申请
 * 每个文件的上传口令，再逐个上传文件（服务端已有的文件跳过），全部完成后回调
 * onUploadComplete。各阶段的回调都在主线程，并以 UploaderEvent 经 EventBus 发出；
 * 任务结束（完成、失败或取消）后服务停止。
 */
public abstract class SingleTaskUploadService extends Service {
    private static final String TAG = "SingleTaskUploadService";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private UploadParentTask mTask;
    private Subscription mTokenSubscription;
    private volatile boolean mCancelled;
    private int mNextSubTask;

    public abstract HttpUrlFactory.ServerUrlProvider getServerUrlProvider();

    public abstract UploadParentTask getTask(Intent intent);

    public abstract String getAuthorizationAccessToken();

    /**
     * 当前用户 id（Context 已有 getUserId()，故用此名）
     */
    public Long getUserId_2() {
        return null;
    }

    /**
     * 服务地址，默认取 getServerUrlProvider()
     */
    public String getServerUrl() {
        HttpUrlFactory.ServerUrlProvider provider = getServerUrlProvider();
        return provider != null ? provider.getServerUrl() : HttpUrlFactory.getUrl();
    }

    /**
     * 按上传文件申请口令；默认走上传库自己的口令接口
     */
    public Observable<ArrayList<InterfaceUploadTokenResponse>> getInterfaceUploadTokenResponseObservable(
            Observable<ArrayList<UploadTokenRequest>> uploadTokenRequests) {
        final Integer bizType = mTask != null ? mTask.getBizType() : null;
        return uploadTokenRequests.flatMap(new Func1<ArrayList<UploadTokenRequest>, Observable<ArrayList<InterfaceUploadTokenResponse>>>() {
            @Override
            public Observable<ArrayList<InterfaceUploadTokenResponse>> call(ArrayList<UploadTokenRequest> requests) {
                return UploadModel.getInstance().getUploadTokensSync(getUserId_2(), bizType, requests)
                        .map(new Func1<HttpResult<ArrayList<UploadTokenResponse>>, ArrayList<InterfaceUploadTokenResponse>>() {
                            @Override
                            public ArrayList<InterfaceUploadTokenResponse> call(HttpResult<ArrayList<UploadTokenResponse>> result) {
                                if (result == null || !result.isSuccess()) {
                                    throw new IllegalStateException(result != null ? result.getMsg() : "empty token response");
                                }
                                ArrayList<InterfaceUploadTokenResponse> list = new ArrayList<>();
                                if (result.getRes() != null) {
                                    list.addAll(result.getRes());
                                }
                                return list;
                            }
                        });
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (mTokenSubscription != null) {
            mTokenSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mTask != null) {
            MLog.e(TAG, "an upload task is running, new task ignored");
            return START_NOT_STICKY;
        }
        HttpUrlFactory.setServerUrlProvider(getServerUrlProvider());
        HttpEngine.getInstance().setAccessToken(getAuthorizationAccessToken());
        mCancelled = false;
        mTask = getTask(intent);
        onUploadStart(mTask);
        requestTokens();
        return START_NOT_STICKY;
    }

    /**
     * 取消当前任务：未开始上传的文件不再上传
     */
    public void cancelUpload() {
        if (mTask == null || mCancelled) {
            return;
        }
        mCancelled = true;
        if (mTokenSubscription != null) {
            mTokenSubscription.unsubscribe();
        }
        onUploadCancel(mTask);
    }

    private void requestTokens() {
        final UploadParentTask task = mTask;
        ArrayList<UploadTokenRequest> requests = new ArrayList<>();
        for (UploadSubTask subTask : task.getSubTaskList()) {
            requests.add(new UploadTokenRequest(subTask));
        }
        if (requests.isEmpty()) {
            onUploadComplete(task);
            return;
        }
        mTokenSubscription = getInterfaceUploadTokenResponseObservable(Observable.just(requests))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<InterfaceUploadTokenResponse>>() {
                    @Override
                    public void call(ArrayList<InterfaceUploadTokenResponse> responses) {
                        if (mCancelled) {
                            return;
                        }
                        if (responses == null || responses.size() < task.getSubTaskList().size()) {
                            onUploadError(task, new IllegalStateException("upload tokens missing"));
                            return;
                        }
                        matchTokens(task, responses);
                        mNextSubTask = 0;
                        uploadNext(task, responses);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!mCancelled) {
                            onUploadError(task, throwable);
                        }
                    }
                });
    }

    /**
     * 口令按文件 hash 对应到子任务；hash 对不上的按顺序对应
     */
    private void matchTokens(UploadParentTask task, ArrayList<InterfaceUploadTokenResponse> responses) {
        ArrayList<InterfaceUploadTokenResponse> ordered = new ArrayList<>();
        ArrayList<InterfaceUploadTokenResponse> left = new ArrayList<>(responses);
        for (UploadSubTask subTask : task.getSubTaskList()) {
            InterfaceUploadTokenResponse found = null;
            for (InterfaceUploadTokenResponse response : left) {
                if (subTask.getFileHash() != null && subTask.getFileHash().equals(response.getEntityFileHash())) {
                    found = response;
                    break;
                }
            }
            if (found != null) {
                left.remove(found);
            }
            ordered.add(found);
        }
        for (int i = 0; i < ordered.size(); i++) {
            if (ordered.get(i) == null) {
                ordered.set(i, left.remove(0));
            }
        }
        responses.clear();
        responses.addAll(ordered);
    }

    private void uploadNext(final UploadParentTask task, final ArrayList<InterfaceUploadTokenResponse> responses) {
        if (mCancelled) {
            return;
        }
        if (mNextSubTask >= task.getSubTaskList().size()) {
            onUploadComplete(task);
            return;
        }
        final UploadSubTask subTask = task.getSubTaskList().get(mNextSubTask);
        final InterfaceUploadTokenResponse token = responses.get(mNextSubTask);
        subTask.setRemoteFilePath(token.getEntityFilePath());
        if (token.isEntityExist() != null && token.isEntityExist() == 1) {
            // 服务端已有该文件
            subTask.setUploadedByteSize(subTask.getFileByteSize());
            subTask.setUploadedProgress(100);
            mNextSubTask++;
            onUploadProgressChange(task, task.getTotalUploadedProgress() / 100.0);
            uploadNext(task, responses);
            return;
        }
        InputStreamAt.FileInput input;
        try {
            input = InputStreamAt.FileInput.fromFile(new File(subTask.getLocalFilePath()));
        } catch (FileNotFoundException e) {
            onUploadError(task, e);
            return;
        }
        Authorizer authorizer = new Authorizer();
        authorizer.setUploadToken(token.getEntityFileToken());
        IO.put(authorizer, token.getEntityFilePath(), input, new PutExtra(), new CallBack() {
            @Override
            public void onProcess(final long current, final long total) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        subTask.setUploadedByteSize(current);
                        subTask.setUploadedProgress(total > 0 ? (int) (current * 100 / total) : 0);
                        if (!mCancelled) {
                            onUploadProgressChange(task, task.getTotalUploadedProgress() / 100.0);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final UploadCallRet ret) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ret.getKey() != null) {
                            subTask.setRemoteFilePath(ret.getKey());
                        }
                        subTask.setUploadedByteSize(subTask.getFileByteSize());
                        subTask.setUploadedProgress(100);
                        mNextSubTask++;
                        if (!mCancelled) {
                            onUploadProgressChange(task, task.getTotalUploadedProgress() / 100.0);
                            uploadNext(task, responses);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final CallRet ret) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mCancelled) {
                            Exception e = ret.getException();
                            onUploadError(task, e != null ? e : new IllegalStateException(ret.toString()));
                        }
                    }
                });
            }
        });
    }

    public void onUploadStart(UploadParentTask task) {
        EventBus.getDefault().post(new UploaderEvent(task, UploaderEvent.STATUS_START, 0));
    }

    /**
     * @param totalPercent 总进度，0 到 1
     */
    public void onUploadProgressChange(UploadParentTask task, double totalPercent) {
        EventBus.getDefault().post(new UploaderEvent(task, UploaderEvent.STATUS_PROGRESS, totalPercent));
    }

    public void onUploadComplete(UploadParentTask task) {
        EventBus.getDefault().post(new UploaderEvent(task, UploaderEvent.STATUS_COMPLETE, 1));
        finishTask();
    }

    public void onUploadError(UploadParentTask task, Throwable e) {
        MLog.e(TAG, "onUploadError " + e);
        EventBus.getDefault().post(new UploaderEvent(task, UploaderEvent.STATUS_ERROR, 0));
        finishTask();
    }

    public void onUploadCancel(UploadParentTask task) {
        EventBus.getDefault().post(new UploaderEvent(task, UploaderEvent.STATUS_CANCEL, 0));
        finishTask();
    }

    private void finishTask() {
        mTask = null;
        stopSelf();
    }
}
