/*
 * Uploads a list of score images in the background and then publishes a music book request that
 * lists the uploaded files. start packs the images and the publish request into an Intent. getTask
 * turns them into one parent task with one sub-task per image and keeps the request as the task's
 * tag. Upload tokens come from one batched call per emitted request list, and when the whole task
 * completes onUploadComplete copies each sub-task's remote path into the request and POSTs it.
 * Outcomes are reported by posting events on the event bus, not by returning values to the caller.
 */
package com.beltetor.partner.score.upload;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.partner.score.upload.dto.CreateMusicBookRequest;
import com.beltetor.partner.score.upload.dto.PLUploadTokenRequest;
import com.beltetor.solo.plugin.partner.score.upload.dto.UploadTokenResponse;
import com.beltetor.partner.score.upload.event.EventPicScoreUpload;
import com.beltetor.partner.score.upload.event.EventPicScoreUploadSuccess;
import com.beltetor.partner.score.upload.http.UploadService;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.solo.live.models.common.SimpleOpus;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.uploader.SingleTaskUploadService;
import com.beltetor.uploader.bean.UploadParentTask;
import com.beltetor.uploader.bean.UploadSubTask;
import com.beltetor.uploader.bean.UploadTokenRequest;
import com.beltetor.uploader.network.UploadModel;
import com.beltetor.uploader.util.InterfaceUploadTokenResponse;
import com.beltetor.uploader.util.ListUtils;
import com.beltetor.uploader.util.network.HttpUrlFactory;

import java.util.ArrayList;
import java.util.Locale;

import rx.Observable;
import rx.functions.Func1;

/**
 * @Description :上传相册
 */
public class ServiceUploadScore extends SingleTaskUploadService {
    /**
     * Intent extra key for the serialized list of SimpleOpus items; each item's local path becomes
     * one upload sub-task.
     */
    public static final String EXTRA_PIC_LIST = "extraPicList";
    /**
     * Intent extra key for the CreateMusicBookRequest, which rides through the upload as the
     * parent task's tag.
     */
    public static final String CREATE_MUSIC_BOOK_REQUEST = "createMusicBookRequest";

    /**
     * 乐谱对象
     */
    ArrayList<SimpleOpus> uploadServiceTodo;

    @Override
    public HttpUrlFactory.ServerUrlProvider getServerUrlProvider() {
        // The base URL is not cached here: every getServerUrl call asks EnvironmentUtils again.
        return new HttpUrlFactory.ServerUrlProvider() {
            @Override
            public String getServerUrl() {
                return EnvironmentUtils.getHttpServerUrl();
            }
        };
    }

    /**
     * 获得当前任务
     */
    @Override
    public UploadParentTask getTask(Intent intent) {
        // Read back under the same key that start writes; the cast assumes the extra was stored as
        // a CreateMusicBookRequest.
        CreateMusicBookRequest createMusicBookRequest = (CreateMusicBookRequest) intent.getSerializableExtra(ServiceUploadScore.CREATE_MUSIC_BOOK_REQUEST);

        UploadParentTask uploadParentTask = new UploadParentTask();
        // The same biz type goes into the token request below, so the task and its tokens stay in
        // step through getMusicImgPublishBizType.
        uploadParentTask.setBizType(getMusicImgPublishBizType());
        // Keeping the request as the tag lets onUploadComplete get it back from the finished task
        // instead of holding it in a field.
        uploadParentTask.setTag(createMusicBookRequest);
        //添加图片列表
        uploadServiceTodo = (ArrayList<SimpleOpus>) intent.getSerializableExtra(EXTRA_PIC_LIST);
        // A missing list becomes an empty one, so the loop adds no sub-tasks rather than throwing.
        if (uploadServiceTodo == null) {
            uploadServiceTodo = new ArrayList<SimpleOpus>();
        }
        // Sub-tasks keep list order; for example three SimpleOpus items give three sub-tasks of
        // file type 3, one per local path.
        for (SimpleOpus simpleOpus : uploadServiceTodo) {
            UploadSubTask picTask = new UploadSubTask(simpleOpus.getLocalPath());
            picTask.setFileType(3);
            uploadParentTask.addSubUploadTask(picTask);
        }
        return uploadParentTask;
    }


    /**
     * 乐谱发布的BizType
     */
    public int getMusicImgPublishBizType() {
        // Single fixed value shared by getTask and the token request body.
        return 6;
    }

    @Override
    public Long getUserId_2() {
        return AccountManagerPartner.getInstance().getUserId();
    }

    @Override
    public String getAuthorizationAccessToken() {
        return AccountManagerPartner.getInstance().getOauth().getoAuth2AccessToken().getAccess_token();
    }

    /**
     * 根据本地文件信息向服务端获取上传token
     */
    @Override
    public Observable<ArrayList<InterfaceUploadTokenResponse>> getInterfaceUploadTokenResponseObservable(Observable<ArrayList<UploadTokenRequest>> uploadTokenRequests) {
        // For each list of token requests emitted upstream, one batched tokens call is made and
        // its result is emitted, so two upstream lists mean two calls.
        return uploadTokenRequests.flatMap(new Func1<ArrayList<UploadTokenRequest>, Observable<ArrayList<InterfaceUploadTokenResponse>>>() {
            @Override
            public Observable<ArrayList<InterfaceUploadTokenResponse>> call(ArrayList<UploadTokenRequest> uploadTokenRequests) {
                // All files go into one body under the same biz type and user id.
                PLUploadTokenRequest plUploadTokenRequest = new PLUploadTokenRequest(getMusicImgPublishBizType(), getUserId_2(), uploadTokenRequests);
                // A new Retrofit proxy is created from UploadModel's shared Retrofit instance on
                // every emission.
                UploadService service = UploadModel.getInstance().getRetrofit().create(UploadService.class);
                Observable<TuoResult<ArrayList<UploadTokenResponse>>> result = service.uploadTokens(plUploadTokenRequest);
                Observable<ArrayList<InterfaceUploadTokenResponse>> resultTransform = result.flatMap(new Func1<TuoResult<ArrayList<UploadTokenResponse>>, Observable<ArrayList<InterfaceUploadTokenResponse>>>() {
                    @Override
                    public Observable<ArrayList<InterfaceUploadTokenResponse>> call(TuoResult<ArrayList<UploadTokenResponse>> arrayListTuoResult) {
                        ArrayList<InterfaceUploadTokenResponse> interfaceUploadTokenRequests = new ArrayList<>();
                        // Copies the token responses into a list typed by the uploader's
                        // interface, which is what the base class consumes.
                        interfaceUploadTokenRequests.addAll(arrayListTuoResult.getRes());
                        return Observable.just(interfaceUploadTokenRequests);
                    }
                });
                return resultTransform;
            }
        });
    }

    @Override
    public void onUploadComplete(UploadParentTask uploadParentTask) {
        // Runs the base class's completion handling before the publish request is built and sent.
        super.onUploadComplete(uploadParentTask);

        //拿到发布的请求，下面获取到图片上传成功得到的key，拼接。
        CreateMusicBookRequest createMusicBookRequest = (CreateMusicBookRequest) uploadParentTask.getTag();
        ArrayList<UploadSubTask> taskList = uploadParentTask.getSubTaskList();
        ArrayList<String> params = new ArrayList<>();
        // Remote keys are collected in sub-task order, so the resource list follows the order of
        // the images passed to start.
        for (int i = 0; i < taskList.size(); i++) {
            UploadSubTask uploadSubTask = taskList.get(i);
            String key = uploadSubTask.getRemoteFilePath();
            params.add(key);
        }
        // With no sub-tasks, for example an empty or missing image list, nothing is published and
        // a failure event is posted instead.
        if (ListUtils.isNotEmpty(params)) {
            createMusicBookRequest.setMusicResourceList(params);
            StringBuilder builder = new StringBuilder(EnvironmentUtils.getHttpServerUrl());
            String url;

            // goodsType above zero picks the v1.1 path, zero or below the v1.0 path; user id 42
            // with goodsType 1 gives the server URL plus
            // "/api/v1.1/users/42/musicbook/createMusicBook".
            if (createMusicBookRequest.getGoodsType() > 0) {
                // Locale.US makes %d print plain ASCII digits whatever the device locale is.
                url = builder.append(String.format(Locale.US, "/api/v1.1/users/%d/musicbook/createMusicBook", AccountManagerPartner.getInstance().getUserId())).toString();
            } else {
                url = builder.append(String.format(Locale.US, "/api/v1.0/users/%d/musicbook/createMusicBook", AccountManagerPartner.getInstance().getUserId())).toString();
            }


            // Sent asynchronously and parsed as TuoResult<Void>; only onBizSuccess is overridden
            // here, so only that outcome posts the success event.
            OkHttpUtils.getInstance().sendAsync("POST", url, createMusicBookRequest, new OkHttpRequestCallBack() {
                @Override
                public void onBizSuccess(Object res) {
                    //发布成功，乐谱发布成功
                    EventPicScoreUploadSuccess uploadSuccess = new EventPicScoreUploadSuccess();
                    EventBusUtil.post(uploadSuccess);
                }
            }, ServiceUploadScore.this, new TypeReference<TuoResult<Void>>() {
            });
        } else {
            // Posted when no remote keys were collected, with the success flag false.
            EventPicScoreUpload eventPicScoreUpload = new EventPicScoreUpload(false, "上传失败");
            EventBusUtil.post(eventPicScoreUpload);
        }
    }

    @Override
    public void onUploadError(UploadParentTask uploadParentTask, Throwable e) {
        super.onUploadError(uploadParentTask, e);
        // Posted after the base class handles the error, so listeners see the failure with its own
        // message.
        EventPicScoreUpload eventPicScoreUpload = new EventPicScoreUpload(false, "上传图片出错");
        EventBusUtil.post(eventPicScoreUpload);
    }


    @Override
    public void onUploadCancel(UploadParentTask uploadParentTask) {
        super.onUploadCancel(uploadParentTask);
        // Cancellation is reported the same way as a failure, false flag plus a message.
        EventPicScoreUpload eventPicScoreUpload = new EventPicScoreUpload(false, "取消上传");
        EventBusUtil.post(eventPicScoreUpload);
    }


    /**
     * Entry point: both extras must be Serializable for the Intent, and startService either starts
     * the service or hands the Intent to the one already running.
     */
    public static final void start(Context context, ArrayList<SimpleOpus> picListBean, CreateMusicBookRequest createMusicBookRequest) {
        Intent intent = new Intent(context, ServiceUploadScore.class);
        intent.putExtra(EXTRA_PIC_LIST, picListBean);
        intent.putExtra(CREATE_MUSIC_BOOK_REQUEST, createMusicBookRequest);
        context.startService(intent);
    }
}
