/*
 * Requests upload credentials from the server for a batch of files. getUploadFileTokens builds a
 * URL for the given business type, POSTs through the shared OkHttpUtils, and parses the reply as a
 * list of FileTokenResponse. The single instance is created with double-checked locking.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.FileTokenRequest;
import com.beltetor.solo.dto.FileTokenResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;

import java.util.HashMap;
import java.util.List;

public class UploadFileManager {

    private OkHttpUtils okHttpUtils;

    public static volatile UploadFileManager instance;

    /**
     * The volatile field and the second check inside the lock keep racing first calls from
     * creating two managers.
     */
    public static UploadFileManager getInstance() {
        if (instance == null) {
            synchronized (UploadFileManager.class) {
                if (instance == null) {
                    instance = new UploadFileManager();
                }
            }
        }
        return instance;
    }

    public UploadFileManager() {
        okHttpUtils = OkHttpUtils.getInstance();
    }

    /**
     * 获取上传文件的凭证
     *
     * @param context
     * @param callback
     */
    public void getUploadFileTokens(Context context, Integer bizType, List<FileTokenRequest> requests, OkHttpRequestCallBack<List<FileTokenResponse>> callback, Object cancelTag) {
        String url = ResStringUtil.getUploadTokensServer(context, bizType);
        HashMap<String, Object> tokenRequests = new HashMap<>();
        tokenRequests.put("tokenRequests", requests);
        // The request list itself is sent as the POST body, and cancelTag is forwarded unchanged.
        okHttpUtils.sendAsync("POST", url, requests, callback, cancelTag, TypeReferenceList.fileTokenResponseTypeReference);
    }
}
