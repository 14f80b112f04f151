/*
 * Uploads the picked score images in the background, then creates a music book record with their
 * remote paths. startUpload packs the image list and the CreateMusicBookRequest into an intent.
 * getTask turns each image into a sub-task and keeps the request as the parent task's tag. Upload
 * tokens come from the server through getInterfaceUploadTokenResponseObservable, which sends the
 * user id and biz type 6. On completion the remote paths are set on the request and posted to the
 * createMusicBook endpoint; errors, cancellation or an empty path list post a failed UploadResult
 * on the event bus instead.
 */
package com.beltetor.solo.plugin.partner.score.upload;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.NetClient;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.solo.live.models.common.SimpleOpus;
import com.beltetor.solo.plugin.partner.score.upload.api.UploadTokenApi;
import com.beltetor.solo.plugin.partner.score.upload.dto.CreateMusicBookRequest;
import com.beltetor.solo.plugin.partner.score.upload.dto.PLUploadTokenRequest;
import com.beltetor.solo.plugin.partner.score.upload.dto.UploadTokenResponse;
import com.beltetor.solo.plugin.partner.score.upload.result.UploadPlaceholder;
import com.beltetor.solo.plugin.partner.score.upload.result.UploadResult;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.uploader.SingleTaskUploadService;
import com.beltetor.uploader.bean.UploadParentTask;
import com.beltetor.uploader.bean.UploadSubTask;
import com.beltetor.uploader.bean.UploadTokenRequest;
import com.beltetor.uploader.network.UploadNetwork;
import com.beltetor.uploader.util.InterfaceUploadTokenResponse;
import com.beltetor.uploader.util.ListUtils;
import com.beltetor.uploader.util.network.HttpUrlFactory;

import java.util.ArrayList;
import java.util.Locale;

import rx.Observable;
import rx.functions.Func1;

public class ServiceUploadScore extends SingleTaskUploadService{
    public static final String EXTRA_REQUEST = "createMusicBookRequest";
    public static final String EXTRA_PIC_LIST = "extraPicList";

    /**
     * Reassigned from the intent each time getTask runs.
     */
    ArrayList<SimpleOpus> picList;

    @Override
    public HttpUrlFactory.ServerUrlProvider getServerUrlProvider() {
        return new HttpUrlFactory.ServerUrlProvider() {
            @Override
            public String getServerUrl() {
                return EnvironmentUtils.getServerUrl();
            }
        };
    }

    @Override
    public UploadParentTask getTask(Intent intent) {
        // The request is kept as the task tag so that onUploadComplete can fill it in and send it.
        CreateMusicBookRequest request = (CreateMusicBookRequest) intent.getSerializableExtra(EXTRA_REQUEST);
        UploadParentTask parentTask = new UploadParentTask();
        parentTask.setBizType(getBizType());
        parentTask.setTag(request);

        picList = (ArrayList<SimpleOpus>) intent.getSerializableExtra(EXTRA_PIC_LIST);
        // Creates one sub-task per picture in picked order, so the remote paths later line up with
        // the selection.
        for (SimpleOpus pic : picList) {
            UploadSubTask subTask = new UploadSubTask(pic.getLocalPath());
            subTask.setFileType(3);
            parentTask.addSubUploadTask(subTask);
        }

        return parentTask;
    }

    public int getBizType() {
        // Sent with every token request and set on each parent task.
        return 6;
    }

    public Long getCurrentUserId() {
        return UserSession.getInstance().getUserId();
    }

    @Override
    public String getAuthorizationAccessToken() {
        return UserSession.getInstance().getOAuthUser().getoAuth2AccessToken().getAccess_token();
    }

    @Override
    public Observable<ArrayList<InterfaceUploadTokenResponse>> getInterfaceUploadTokenResponseObservable(Observable<ArrayList<UploadTokenRequest>> observable) {
        return observable.flatMap(new Func1<ArrayList<UploadTokenRequest>, Observable<ArrayList<InterfaceUploadTokenResponse>>>() {
            @Override
            public Observable<ArrayList<InterfaceUploadTokenResponse>> call(ArrayList<UploadTokenRequest> requests) {
                // 向服务端申请上传凭证，并转换为上传组件所需的类型
                PLUploadTokenRequest tokenRequest = new PLUploadTokenRequest(
                        getBizType(),
                        getCurrentUserId(),
                        requests
                );
                // Builds the token API from the uploader's Retrofit instance. For each batch of
                // token requests, it copies the returned list into the interface type the uploader
                // expects.
                return UploadNetwork.getInstance().getRetrofit().create(UploadTokenApi.class).fetchUploadTokens(tokenRequest).flatMap(new Func1<TuoResult<ArrayList<UploadTokenResponse>>, Observable<ArrayList<InterfaceUploadTokenResponse>>>() {
                    @Override
                    public Observable<ArrayList<InterfaceUploadTokenResponse>> call(TuoResult<ArrayList<UploadTokenResponse>> arrayListTuoResult) {
                        ArrayList<InterfaceUploadTokenResponse> list = new ArrayList<>();
                        list.addAll(arrayListTuoResult.getRes());
                        return Observable.just(list);
                    }
                });
            }
        });
    }

    @Override
    public void onUploadComplete(UploadParentTask task) {
        super.onUploadComplete(task);
        // This tag is the request that getTask attached.
        CreateMusicBookRequest request = (CreateMusicBookRequest) task.getTag();
        ArrayList<UploadSubTask> subTaskList = task.getSubTaskList();
        ArrayList<String> imageList = new ArrayList<>();

        // Remote paths are collected in sub-task order, which matches the picture order.
        for (int i = 0; i < subTaskList.size(); i++) {
            imageList.add(subTaskList.get(i).getRemoteFilePath());
        }

        if (ListUtils.isNotEmpty(imageList)) {
            request.setMusicResourceList(imageList);
            StringBuilder builder = new StringBuilder(EnvironmentUtils.getServerUrl());
            // Locale.US keeps the user id in ASCII digits; for user id 42 the path ends
            // "/api/v1.0/users/42/musicbook/createMusicBook".
            String url = builder.append(String.format(Locale.US, "/api/v1.0/users/%d/musicbook/createMusicBook", UserSession.getInstance().getUserId())).toString();
            NetClient.getInstance().request("POST", url, request, new BizCallback() {
                @Override
                public void onBizSuccess(Object data) {
                    // The activity finishes when it receives this event.
                    EventBusUtils.post(new UploadPlaceholder());
                }
            }, this, new TypeReference<TuoResult<Void>>() {
            });
        } else {
            // With no remote paths, no record is created; a failed result with an empty message is
            // posted instead.
            UploadResult uploadResult = new UploadResult(false, "");
            EventBusUtils.post(uploadResult);
        }
    }

    @Override
    public void onUploadError(UploadParentTask task, Throwable e) {
        super.onUploadError(task, e);
        // Errors end in the same failed result as an empty path list.
        UploadResult uploadResult = new UploadResult(false, "");
        EventBusUtils.post(uploadResult);
    }

    @Override
    public void onUploadCancel(UploadParentTask task) {
        super.onUploadCancel(task);
        // Cancellation also posts a failed result, so the activity cannot tell it apart from an
        // error.
        UploadResult uploadResult = new UploadResult(false, "");
        EventBusUtils.post(uploadResult);
    }

    public static final void startUpload(Context activity, ArrayList<SimpleOpus> picListBean, CreateMusicBookRequest request) {
        Intent intent = new Intent(activity, ServiceUploadScore.class);
        // The list and the request travel as Serializable extras and are read back with
        // getSerializableExtra in getTask.
        intent.putExtra(EXTRA_PIC_LIST, picListBean);
        intent.putExtra(EXTRA_REQUEST, request);
        activity.startService(intent);
    }
}
