/*
 * Base fragment that inflates a subclass layout, binds its views with ButterKnife, and then either
 * shows it at once or first runs an optional preparation request. When createPrepareDataHttp
 * supplies a request, a progress indicator is shown and initView is deferred until that request
 * ends, whether it succeeds or fails, after which the subclass's own callback is invoked. postHttp
 * sends the subclass's main request with its callback unchanged. buildUrl resolves relative paths
 * against the environment base URL.
 */
package com.beltetor.solo.plugin.partner.evaluate.teacher.edit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.beltetor.library.net.NetClient;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.fragment.simple.net.INetworkBase;

/**
 * 点击按钮,进行请求的Fragment.
 * 其中的View正常绑定,可以Override任意ButterKnife的方式生成View直接使用.
 * 所有网络请求和基本方法,直接返回所需的INetworkBase实现.
 */
public abstract class SimpleFragmentPost extends TuoFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(getContentViewId(), null);
        ButterKnife.bind(this, view);
        // createPrepareDataHttp is called here only to test for null and again in
        // postPrepareDataHttp, so it must return a usable request on both calls.
        INetworkBase iNetworkBase = createPrepareDataHttp();
        if (iNetworkBase != null) {
            postPrepareDataHttp();
        } else {
            initView(view);
        }
        return view;
    }

    /**
     * 发送网络请求前的处理
     */
    private void postPrepareDataHttp() {
        showProgress();
        final INetworkBase iNetworkBase = createPrepareDataHttp();
        NetClient netClient = NetClient.getInstance();
        // The subclass callback is held so the wrapper below can run the shared finishing step
        // first and then delegate to it.
        final OkHttpRequestCallBack bizCallBack = iNetworkBase.getCallBack();//保存原始的callBack
        BizCallback commonCallback = new BizCallback() {
            @Override
            public void onBizSuccess(Object data) {
                prepareDataFinish();
                if (bizCallBack != null) {
                    bizCallBack.onBizSuccess(data);
                }
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                // Default failure handling runs before the view is initialised and before the
                // subclass is told.
                super.onBizFailure(tuoResult);
                prepareDataFinish();
                if (bizCallBack != null) {
                    bizCallBack.onBizFailure(tuoResult);
                }
            }

            @Override
            public void onSystemFailure(String url, String errorMessage) {
                super.onSystemFailure(url, errorMessage);
                prepareDataFinish();
                if (bizCallBack != null) {
                    bizCallBack.onSystemFailure(url, errorMessage);
                }
            }
        };
        netClient.request(iNetworkBase.getHttpMethod(), buildUrl(iNetworkBase), iNetworkBase.getRequestBody(), commonCallback, getActivity(), iNetworkBase.getTypeReference());
    }

    /**
     * 发送网络请求前的初始化完成后的处理
     */
    private void prepareDataFinish() {
        hideProgress();
        // On this path initView runs only here, once the preparation request has ended.
        initView(this.getView());
    }

    protected void postHttp() {

        INetworkBase iNetworkBase = createNetworkPost();
        NetClient netClient = NetClient.getInstance();
        // There is no progress indicator or wrapping here; the callback from createNetworkPost
        // handles the outcome directly.
        netClient.request(iNetworkBase.getHttpMethod(), buildUrl(iNetworkBase), iNetworkBase.getRequestBody(), iNetworkBase.getCallBack(), getActivity(), iNetworkBase.getTypeReference());
    }

    private String buildUrl(INetworkBase iNetworkBase) {
        String url;
        StringBuilder urlBuilder;
        // Any URL starting with http, including https, is used as-is; otherwise the path is
        // appended to the base URL with no separator added, so /api/x is placed directly after the
        // base.
        if (iNetworkBase.getUrl().startsWith("http")) {
            url = iNetworkBase.getUrl();
            urlBuilder = new StringBuilder(url);
        } else {
            String netAddress = EnvironmentUtils.getBaseUrl();
            urlBuilder = new StringBuilder(netAddress);
            url = iNetworkBase.getUrl();
            urlBuilder.append(url);
        }
        return urlBuilder.toString();
    }

    /**
     * 设置ContentView
     */
    public abstract int getContentViewId();

    /**
     * 初始化View
     */
    protected abstract void initView(View view);

    /**
     * 提供单Post请的响应
     */
    public abstract INetworkBase createNetworkPost();

    /**
     * 提供PrepareDataPost时使用的响应
     */
    public abstract INetworkBase createPrepareDataHttp();
}
