/*
 * Uploads a photo score in the background. start packs the photo list and a ScoreCreateRequest
 * into an intent, and getTask turns each photo into an upload sub-task in list order.
 * onUploadComplete maps the uploaded files back onto the request and calls addMusicScore. Index 0
 * of the list is the cover and the rest are pages, following the layout the caller builds. Results
 * are posted on the event bus as PicScoreUploadEvent: success carries the new score id, while
 * errors, cancellation or a missing page post a failure with a message. The uploadServiceTodo
 * field stored by getTask is what onUploadComplete reads the ext maps from.
 */
package com.beltetor.solo.plugin.score.upload;

import android.content.Context;
import android.content.Intent;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.live.models.common.SimpleOpus;
import com.beltetor.solo.plugin.score.learn.ScoreHttpManager;
import com.beltetor.solo.plugin.score.upload.event.PicScoreUploadEvent;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.learn_music.dto.event.HandleMusicScoreEvent;
import com.beltetor.solo.view.learn_music.dto.response.MusicWaterfallResponse;
import com.beltetor.solo.vip.dto.MusicContentResponse;
import com.beltetor.uploader.SingleTaskUploadService;
import com.beltetor.uploader.bean.UploadParentTask;
import com.beltetor.uploader.bean.UploadSubTask;
import com.beltetor.uploader.util.network.HttpUrlFactory;

import java.util.ArrayList;

/**
 * 拍照识别模块上传
 */
public class PicScoreUploadService extends SingleTaskUploadService {
    /**
     * Intent keys written by start and read back by getTask.
     */
    private static final String EXTRA_PIC_LIST = "EXTRA_PIC_LIST";
    private static final String EXTRA_REQUEST = "EXTRA_REQUEST";
    /**
     * Photo list from the latest getTask call. It is kept so onUploadComplete can copy each
     * photo's ext map onto its uploaded content.
     */
    ArrayList<SimpleOpus> uploadServiceTodo;

    @Override
    public HttpUrlFactory.ServerUrlProvider getServerUrlProvider() {
        return new HttpUrlFactory.ServerUrlProvider() {
            @Override
            public String getServerUrl() {
                // The server URL is read from EnvironmentUtils each time the uploader asks for it.
                return EnvironmentUtils.getServerUrl();
            }
        };
    }

    @Override
    public UploadParentTask getTask(Intent intent) {
        ScoreCreateRequest request = (ScoreCreateRequest) intent.getSerializableExtra(EXTRA_REQUEST);
        UploadParentTask uploadParentTask = new UploadParentTask();
        // Business type 10 is fixed, and the request is attached as the task tag so
        // onUploadComplete can fill it in once the files are uploaded.
        uploadParentTask.setBizType(10);
        uploadParentTask.setTag(request);
        uploadServiceTodo = (ArrayList<SimpleOpus>) intent.getSerializableExtra(EXTRA_PIC_LIST);
        for (SimpleOpus simpleOpus : uploadServiceTodo) {
            // One sub-task is created per photo, in list order and each with file type 2, so
            // sub-task i matches list entry i.
            UploadSubTask picTask = new UploadSubTask(simpleOpus.getLocalPath());
            picTask.setFileType(2);
            uploadParentTask.addSubUploadTask(picTask);
        }
        return uploadParentTask;
    }

    @Override
    public void onUploadComplete(UploadParentTask task) {
        super.onUploadComplete(task);
        ScoreCreateRequest request = (ScoreCreateRequest) task.getTag();
        ArrayList<UploadSubTask> subTaskList = task.getSubTaskList();
        ArrayList<MusicContentResponse> picList = new ArrayList<>();
        // Example for the list [cover, A, B]: sub-task 0 sets the cover URL, sub-task 1 becomes A
        // with sequence 0, and sub-task 2 becomes B with sequence 1. Each content takes the ext
        // map, such as the proportion, of the same list index.
        for (int i = 0; i < subTaskList.size(); i++) {
            UploadSubTask uploadSubTask = subTaskList.get(i);
            if (i == 0) {
                request.setCoverPic(uploadSubTask.getRemoteFilePath());
            } else {
                MusicContentResponse infoPictureResp = new MusicContentResponse();
                infoPictureResp.setSequence(i - 1);
                infoPictureResp.setContentPath(uploadSubTask.getRemoteFilePath());
                infoPictureResp.setExtMap(uploadServiceTodo.get(i).getExtMap());
                picList.add(infoPictureResp);
            }
        }
        // If only the cover was uploaded and there are no pages, no score is created and a failure
        // event is posted instead.
        if (ListUtils.isNotEmpty(picList)) {
            request.setMusicContents(picList);
            ScoreHttpManager.getInstance().addMusicScore(this, request, new OkHttpRequestCallBack<MusicWaterfallResponse>() {
                @Override
                public void onBizSuccess(MusicWaterfallResponse data) {
                    // The new music id goes back to the edit page through PicScoreUploadEvent. A
                    // HandleMusicScoreEvent carrying the new music info and code 0 is posted as
                    // well.
                    long scoreId = data.getMusicInfoResponse().getMusicId();
                    PicScoreUploadEvent event = new PicScoreUploadEvent(true, scoreId);
                    EventBusUtil.post(event);
                    HandleMusicScoreEvent musicScoreEvent = new HandleMusicScoreEvent(data.getMusicInfoResponse(), 0);
                    EventBusUtil.post(musicScoreEvent);
                }
            });
        } else {
            PicScoreUploadEvent event = new PicScoreUploadEvent(false, "上传失败");
            EventBusUtil.post(event);
        }
    }

    @Override
    public void onUploadError(UploadParentTask task, Throwable e) {
        super.onUploadError(task, e);
        PicScoreUploadEvent event = new PicScoreUploadEvent(false, "上传图片出错");
        EventBusUtil.post(event);
    }

    @Override
    public void onUploadCancel(UploadParentTask task) {
        super.onUploadCancel(task);
        PicScoreUploadEvent event = new PicScoreUploadEvent(false, "取消上传");
        EventBusUtil.post(event);
    }

    /**
     * The uploader's user id and access token both come from the current account in
     * AccountManager.
     */
    @Override
    public Long getUserId_2() {
        return AccountManager.getInstance().getUserId();
    }

    @Override
    public String getAuthorizationAccessToken() {
        return AccountManager.getInstance().getOauth().getOAuth2AccessToken().getAccess_token();
    }

    /**
     * The list and the request travel as Serializable extras, which getTask casts back.
     * startService runs the upload apart from the calling page.
     */
    public static final void start(Context context, ArrayList<SimpleOpus> picListBean, ScoreCreateRequest request) {
        Intent intent = new Intent(context, PicScoreUploadService.class);
        intent.putExtra(EXTRA_PIC_LIST, picListBean);
        intent.putExtra(EXTRA_REQUEST, request);
        context.startService(intent);
    }
}
