package com.beltetor.solo.service.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.FileTokenResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;
import com.oldqiniu.auth.Authorizer;
import com.oldqiniu.io.IO;
import com.oldqiniu.rs.CallBack;
import com.oldqiniu.rs.CallRet;
import com.oldqiniu.rs.UploadCallRet;
import com.oldqiniu.utils.InputStreamAt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 上传一个父任务里的全部文件: 先向服务端申请每个文件的上传凭证, 再逐个上传;
 * 进度、成功、失败都在主线程回调
 */
public class CommonUploader {

    public interface UploaderCallback {
        void onFailure(String errorMsg);

        void onSuccess(UploadParentTask parentTask);

        void onProgressUpdate(UploadSubTask uploadSubTask);
    }

    private static final TypeReference<TuoResult<List<JSONObject>>> tokenListRef = new TypeReference<TuoResult<List<JSONObject>>>() {
    };

    private final Context context;
    private final UploaderCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UploadParentTask uploadParentTask;
    /**
     * 每次 startUpload/stop 加一, 旧一轮的回调据此被忽略
     */
    private volatile int round;

    public CommonUploader(Context context, UploaderCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setUploadParentTask(UploadParentTask uploadParentTask) {
        this.uploadParentTask = uploadParentTask;
    }

    public void startUpload() {
        final int currentRound = ++round;
        final UploadParentTask task = uploadParentTask;
        if (task == null || task.getSubTaskList().isEmpty()) {
            notifySuccess(currentRound, task);
            return;
        }
        ArrayList<HashMap<String, Object>> requests = new ArrayList<>();
        for (UploadSubTask subTask : task.getSubTaskList()) {
            subTask.setUploadedByteSize(0);
            HashMap<String, Object> request = new HashMap<>();
            request.put("fileName", subTask.getFileName());
            request.put("fileHash", subTask.getFileHash());
            request.put("fileType", subTask.getFileType());
            request.put("fileByteSize", subTask.getFileByteSize());
            request.put("extMap", subTask.getExtMap());
            requests.add(request);
        }
        Integer bizType = task.getSubTaskList().get(0).getBizType();
        OkHttpRequestCallBack<List<JSONObject>> tokenCallback = new OkHttpRequestCallBack<List<JSONObject>>() {
            @Override
            public void onBizSuccess(List<JSONObject> tokens) {
                if (currentRound != round) {
                    return;
                }
                if (tokens == null || tokens.size() < task.getSubTaskList().size()) {
                    notifyFailure(currentRound, "获取上传凭证失败");
                    return;
                }
                uploadFile(currentRound, task, tokens, 0);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                notifyFailure(currentRound, tuoResult.getMsg());
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                notifyFailure(currentRound, errorMsg);
            }
        };
        tokenCallback.setDisableErrorInfo(true);
        tokenCallback.setDisableSystemErrorInfo(true);
        OkHttpUtils.getInstance().sendAsync("POST", ResStringUtil.getUploadTokensServer(context, bizType), requests,
                tokenCallback, this, tokenListRef);
    }

    public void stop() {
        round++;
        OkHttpUtils.getInstance().cancel(this);
    }

    /**
     * 按顺序上传第 index 个文件, 成功后继续下一个
     */
    private void uploadFile(final int currentRound, final UploadParentTask task, final List<JSONObject> tokens, final int index) {
        if (currentRound != round) {
            return;
        }
        if (index >= task.getSubTaskList().size()) {
            notifySuccess(currentRound, task);
            return;
        }
        final UploadSubTask subTask = task.getSubTaskList().get(index);
        JSONObject token = tokens.get(index);
        subTask.setFileTokenResponse(token.toJavaObject(FileTokenResponse.class));

        Authorizer authorizer = new Authorizer();
        authorizer.setUploadToken(token.getString("uploadToken"));
        String key = token.getString("filePath");
        try {
            IO.put(authorizer, key, InputStreamAt.FileInput.fromFile(new File(subTask.getLocalFilePath())), null, new CallBack() {
                @Override
                public void onProcess(final long current, long total) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (currentRound == round) {
                                subTask.setUploadedByteSize(current);
                                callback.onProgressUpdate(subTask);
                            }
                        }
                    });
                }

                @Override
                public void onSuccess(UploadCallRet ret) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            subTask.setUploadedByteSize(subTask.getFileByteSize());
                            if (currentRound == round) {
                                callback.onProgressUpdate(subTask);
                            }
                            uploadFile(currentRound, task, tokens, index + 1);
                        }
                    });
                }

                @Override
                public void onFailure(CallRet ret) {
                    notifyFailure(currentRound, "上传失败(" + ret.getStatusCode() + ")");
                }
            });
        } catch (Exception e) {
            notifyFailure(currentRound, "上传文件不存在");
        }
    }

    private void notifySuccess(final int currentRound, final UploadParentTask task) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (currentRound == round) {
                    callback.onSuccess(task);
                }
            }
        });
    }

    private void notifyFailure(final int currentRound, final String errorMsg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (currentRound == round) {
                    callback.onFailure(errorMsg);
                }
            }
        });
    }
}
