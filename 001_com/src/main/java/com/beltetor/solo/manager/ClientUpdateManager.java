package com.beltetor.solo.manager;

import android.content.Context;

import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.CommonClientUpdateResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 客户端升级检查, 以及诊断信息和日志的上传
 */
public class ClientUpdateManager {

    private static final class LazyHolder {
        private static final ClientUpdateManager INSTANCE = new ClientUpdateManager();
    }

    public static ClientUpdateManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private ClientUpdateManager() {
    }

    /**
     * 查询客户端升级信息
     */
    public void requestClientUpdate(Context context, OkHttpRequestCallBack<CommonClientUpdateResponse> callBack) {
        NewCommonServerManager.getInstance().getClientUpdateInfo(context, callBack);
    }

    /**
     * 把诊断命令的结果写成日志文件上传, fileName 作为上传文件名的后缀
     */
    public void uploadDiagnosis(String fileName, ArrayList<String> results) {
        NewCommonServerManager.getInstance().uploadLogFileToServer(fileName, results);
    }

    /**
     * 上传日志目录下的日志文件
     */
    public void uploadLogFiles(String logFilePath) {
        NewCommonServerManager.getInstance().uploadLiveLogFileToServer(logFilePath);
    }

    /**
     * 上传一段客户端信息
     *
     * @param info 信息内容
     * @param type 信息类型
     */
    public void uploadInfo(Context context, String info, int type, OkHttpRequestCallBack<Void> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", info);
        params.put("type", type);
        OkHttpUtils.getInstance().sendAsync("POST", ResStringUtil.getCollectMobileInfoStr(context), params, callBack, context, TypeReferenceList.voidTypeReference);
    }
}
