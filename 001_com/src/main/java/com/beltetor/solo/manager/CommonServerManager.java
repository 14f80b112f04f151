/*
 * A singleton wrapper for system-level server calls: password retrieval and fetching the tab info
 * list. Each call is sent asynchronously through the shared OkHttpUtils, with a type reference
 * describing how to parse the TuoResult-wrapped reply.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.AppHolder;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.RetrievePwdRequest;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.dto.TabInfo;

import java.util.List;

/**
 * 系统信息的模块
 */
public class CommonServerManager {
    /**
     * Created on the first getInstance call with the application context, so the shared instance
     * does not hold an Activity.
     */
    private static CommonServerManager instance;

    private TypeReference<TuoResult<String>> stringReference = new TypeReference<TuoResult<String>>() {
    };
    private OkHttpUtils okHttpUtils;
    private Context context;

    /**
     * Public, so instances other than the shared one can be built with a different context.
     */
    public CommonServerManager(Context context) {
        okHttpUtils = OkHttpUtils.getInstance();
        this.context = context;
    }

    public static CommonServerManager getInstance() {
        if (instance == null) {
            instance = new CommonServerManager(AppHolder.getApplication());
        }
        return instance;
    }

    /**
     * The request object is sent as the POST body, and the reply is parsed as Void.
     */
    public void retrievePwd(Context context, RetrievePwdRequest request, OkHttpRequestCallBack<Void> callBack, Object obj) {
        String url = ResStringUtil.retrievePwd();
        okHttpUtils.sendAsync("POST", url, request, callBack, obj, TypeReferenceList.voidTypeReference);
    }

    public void getTabInfoList(Context context,OkHttpRequestCallBack<List<TabInfo>> callBack, Object obj) {
        // The URL is built by appending a fixed path to ResStringUtil's server base builder,
        // rather than taking a finished URL from ResStringUtil.
        StringBuilder sb=ResStringUtil.getServerBuilder();
        sb.append("/api/v1.0/common/tab/init");
        String url=sb.toString();
        // The anonymous subclass lets fastjson's TypeReference capture the full generic type
        // TuoResult<List<TabInfo>>; a fresh one is created on each call.
        okHttpUtils.sendAsync("GET", url, null, callBack, obj, new TypeReference<TuoResult<List<TabInfo>>>() {
        });
    }
}
