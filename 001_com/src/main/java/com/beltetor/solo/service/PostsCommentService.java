package com.beltetor.solo.service;

import android.content.Intent;

import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.uploader.SingleTaskUploadService;
import com.beltetor.uploader.bean.UploadParentTask;
import com.beltetor.uploader.bean.UploadSubTask;
import com.beltetor.uploader.util.network.HttpUrlFactory;

import java.util.ArrayList;

/**
 * 评论图片上传; 任务以本类为 tag, 评论编辑页按 tag 认领 UploaderEvent 后发送评论
 */
public class PostsCommentService extends SingleTaskUploadService {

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
        UploadParentTask uploadParentTask = new UploadParentTask();
        uploadParentTask.setBizType(2);
        uploadParentTask.setTag(PostsCommentService.class);
        ArrayList<String> selectPicture = intent.getStringArrayListExtra("selectPicture");
        if (selectPicture != null) {
            for (String localPath : selectPicture) {
                UploadSubTask picTask = new UploadSubTask(localPath);
                picTask.setFileType(2);
                uploadParentTask.addSubUploadTask(picTask);
            }
        }
        return uploadParentTask;
    }

    @Override
    public Long getUserId_2() {
        return AccountManager.getInstance().getUserId();
    }

    @Override
    public String getAuthorizationAccessToken() {
        return AccountManager.getInstance().getOauth().getOAuth2AccessToken().getAccess_token();
    }
}
