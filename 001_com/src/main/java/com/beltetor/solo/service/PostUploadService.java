/*
 * A started service that publishes locally queued posts one at a time. executeUpload takes the
 * next queued post from PostPrefUtils and uploads its attached files through CommonUploader;
 * doAfterUpload then creates the post on the server through PostManager. Callbacks drive the
 * sequence: a successful creation removes the cached post and calls executeUpload again, while any
 * failure gives the post a negative status and stops the service. The localPostInfo field holds
 * the post in progress and is shared by the callbacks, the error handler and the notification
 * Handler, which turns message codes into notifications under one id.
 */
package com.beltetor.solo.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.dto.UploadData;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.event.LocalPostInfoEvent;
import com.beltetor.solo.event.UserCenterUploadPostEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.service.upload.CommonUploader;
import com.beltetor.solo.service.upload.UploadParentTask;
import com.beltetor.solo.service.upload.UploadSubTask;
import com.beltetor.solo.utils.NotificationUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PostConvertUtil;
import com.beltetor.solo.utils.PostPrefUtils;
import com.beltetor.solo.view.topic.InsertPostToH5AfterUploadSuccess;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 上传帖子
 */
public class PostUploadService extends Service {

    private CommonUploader uploader;
    /**
     * Post currently being published; each executeUpload replaces it, and every callback and
     * notification reads it, so only one post is handled at a time.
     */
    private LocalPostInfo localPostInfo;
    private OkHttpRequestCallBack<Long> createPostCallBack;

    private NotificationManagerCompat notificationManager;
    private NotificationCompat.Builder notificationBuilder;


    /**
     * Set in onCreate and returned by getInstance; null until the service is first created.
     */
    private static PostUploadService postUploadService;


    public synchronized static PostUploadService getInstance() {
        return postUploadService;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command begins publishing the next queued post.
        executeUpload();
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        postUploadService = this;

        // Field initializers such as uploaderCallback and the Handler have already run at this
        // point, so the callback passed here is non-null.
        uploader = new CommonUploader(getApplicationContext(), uploaderCallback);

        // Handles the server reply to the create-post request; on success the data is the new post
        // id.
        createPostCallBack = new OkHttpRequestCallBack<Long>(this) {
            @Override
            public void onBizSuccess(Long data) {
                EventBusUtil.post(new InsertPostToH5AfterUploadSuccess(data));
                //删除缓存
                PostPrefUtils.removeLocalPostInfoList(PostUploadService.this.getApplicationContext(), localPostInfo);
                PostPrefUtils.removeLocalPostInfoUploadDataList(PostUploadService.this.getApplicationContext(), localPostInfo);
                //通知notification
                Message.obtain(notificationProgressHandler, 4, data).sendToTarget();

                //通知草稿箱
                localPostInfo.setPostLocalStatus(4);
                EventBus.getDefault().post(new LocalPostInfoEvent(localPostInfo));


                // The number of posts still queued in preferences, zero when the list is null, is
                // sent to the user center.
                int postInfoCount = 0;
                if (PostPrefUtils.getPostInfoDataList() != null) {
                    postInfoCount = PostPrefUtils.getPostInfoDataList().size();
                }
                EventBusUtil.post(new UserCenterUploadPostEvent(postInfoCount, false));


                //待图文全部发完,才能处理下一个的图文
                executeUpload();
            }

            // Failure codes become the post status and the notification code: -3 for status 14, -2
            // for other business and system failures, and -1 for a failed file upload.
            @Override
            public void onBizFailure(TuoResult tuoResult) {
                if (tuoResult.getStatus() == 14) {//校验不过
                    handleError(-3);
                } else {
                    handleError(-2);
                }
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                handleError(-2);
            }
        };
    }

    /**
     * When the queue is empty the service stops, which ends the chain started by success
     * callbacks.
     */
    private void executeUpload() {
        LocalPostInfo currentPostInfo = PostPrefUtils.getLocalPostInfoUploadTask();
        if (currentPostInfo == null) {
            stopSelf();
            return;
        } else {
            this.localPostInfo = currentPostInfo;
        }

        ArrayList<UploadData> uploadDataList = PostPrefUtils.getBizRelationUploadDataList(currentPostInfo.getLocalUniquePostId());
        UploadParentTask task = new UploadParentTask();
        if (ListUtils.isNotEmpty(uploadDataList)) {
            // One sub-task per stored file of this post, matched by the post's local unique id.
            for (UploadData data : uploadDataList) {
                UploadSubTask subTask = new UploadSubTask();
                subTask.setFileType(data.getFileType());
                subTask.setFileName(data.getFileName());
                subTask.setFileHash(data.getFileHash());
                subTask.setFileByteSize(data.getDataSize());
                subTask.setLocalFilePath(data.getLocalPath());
                if (!ListUtils.isEmpty(data.getParams())) {
                    subTask.setRelateFileName(data.getParams().get("relateFileName"));

                    try {
                        // A missing or non-numeric isCover leaves the sub-task unchanged and is
                        // only logged.
                        subTask.setIsCover(Integer.parseInt(data.getParams().get("isCover")));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                task.addSubUploadTask(subTask);
            }
        }

        if (ListUtils.isEmpty(task.getSubTaskList())) {
            //没有上传任务直接发帖
            doAfterUpload(null, currentPostInfo);
        } else {
            uploader.setUploadParentTask(task);
            uploader.startUpload();
        }

    }

    /**
     * Called after files are uploaded, or directly with a null task when there are none. It shows
     * the finished notification, marks the post status 3 for the drafts list, and sends the
     * create-post request, whose result arrives in createPostCallBack.
     */
    private void doAfterUpload(UploadParentTask task, LocalPostInfo localPostInfo) {
        notificationProgressHandler.sendEmptyMessage(3);
        //通知草稿箱
        localPostInfo.setPostLocalStatus(3);
        EventBusUtil.post(new LocalPostInfoEvent(localPostInfo));
        PostManager.getInstance().addPost(this, createPostCallBack, PostConvertUtil.convertLocalPost2PostRequest(task, localPostInfo), localPostInfo.getPostsId());
        // Records an analytics event for the submission, with the entry pages it can come from.
        AnalyzeUtil.sendEvent(AppHolder.getApplication(), EventDesc.e_sns_009, "入口页面",
                AnalyzeUtil.pathFilter("标签页",
                        "交流",
                        "积分任务",
                        "草稿箱",
                        "帖子详情",
                        "上传列表"));
    }


    /**
     * Runs on the uploader's thread and passes notification work to the Handler as messages.
     */
    private CommonUploader.UploaderCallback uploaderCallback = new CommonUploader.UploaderCallback() {
        @Override
        public void onFailure(String errorMsg) {
            // handleError sends the same -1 code again, so the failure notification is issued
            // twice with the same content.
            Message.obtain(notificationProgressHandler, -1).sendToTarget();
            handleError(-1);
        }

        @Override
        public void onSuccess(UploadParentTask result) {
            // doAfterUpload also sends code 3, so the finished notification is posted twice.
            Message.obtain(notificationProgressHandler, 3).sendToTarget();
            doAfterUpload(result, localPostInfo);
        }

        @Override
        public void onProgressUpdate(UploadSubTask uploadSubTask) {
            // arg1 carries the overall upload percentage, drawn against a maximum of 100.
            Message.obtain(notificationProgressHandler, 1, uploadSubTask.getTotalUploadedProgress(), 0).sendToTarget();
        }
    };

    /**
     * 用于处理通知栏进度显示
     */
    private Handler notificationProgressHandler = new Handler() {

        // Runs on the looper of the thread that created the service; every code updates
        // notification id 0, so each state replaces the previous one.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The manager and builder are created on the first message and reused, so the icons
            // and later settings carry over between updates.
            if (notificationManager == null) {
                notificationManager = NotificationManagerCompat.from(PostUploadService.this);
            }

            if (notificationBuilder == null) {
                notificationBuilder = new NotificationCompat
                        .Builder(PostUploadService.this)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.beltetor_host_app_icon));
            }

            notificationBuilder.setSmallIcon(R.drawable.icon_notification_small);
            notificationBuilder.setContentTitle(localPostInfo.getPostsTitle());

            // arg1 is meaningful only for code 1, and obj is the post id only for code 4;
            // otherwise postId stays 0.
            int downloadProgress = msg.arg1;
            Long postId = 0L;
            if (msg.obj != null) {
                postId = (Long) msg.obj;
            }
            // Negative codes and 4 build their notification through NotificationUtil with the
            // code; codes 1 and 3 update the builder directly.
            switch (msg.what) {
                case -3://图文发布校验失败
                    notificationManager.notify(0, NotificationUtil.buildNotification(notificationBuilder, getBaseContext(),
                            localPostInfo, -3, postId));
                    break;
                case -2://图文发布失败
                    notificationManager.notify(0, NotificationUtil.buildNotification(notificationBuilder, getBaseContext(),
                            localPostInfo, -2, postId));
                    break;
                case -1://图文发布时，图片上传失败
                    notificationManager.notify(0, NotificationUtil.buildNotification(notificationBuilder, getBaseContext(),
                            localPostInfo, -1, postId));
                    break;
                case 1://图片上传进度
                    notificationBuilder.setProgress(100, downloadProgress, false);
                    notificationBuilder.setContentText(getResources().getString(R.string.uploadNotificationProgessDesc) + downloadProgress + "%");
                    notificationManager.notify(0, notificationBuilder.build());
                    break;
                case 3://图片上传完毕
                    // A zero maximum and progress remove the progress bar.
                    notificationBuilder.setProgress(0, 0, false);
                    notificationBuilder.setContentText(getResources().getString(R.string.uploadNotificationFinishDesc));
                    notificationManager.notify(0, notificationBuilder.build());
                    break;
                case 4://图文发布成功
                    notificationManager.notify(0, NotificationUtil.buildNotification(notificationBuilder, getBaseContext(),
                            localPostInfo, 4, postId));
                    break;
            }
        }
    };

    /**
     * 处理发送错误
     */
    private void handleError(int errorEventType) {

        // Stores the negative code as the post status and resets its upload state in preferences,
        // so the post can be sent again later.
        localPostInfo.setPostLocalStatus(errorEventType);
        PostPrefUtils.resetLocalPostInfoUploadStatus(localPostInfo);

        // Only what is set; arg1 is 0 and obj is null, so the notification gets post id 0.
        Message msg = new Message();
        msg.what = errorEventType;
        notificationProgressHandler.sendMessage(msg);

        EventBus.getDefault().post(new LocalPostInfoEvent(localPostInfo));
        // Stopping here leaves the other queued posts until the next start command.
        stopSelf();
    }
}
