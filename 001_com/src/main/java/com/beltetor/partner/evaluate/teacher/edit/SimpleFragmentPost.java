/*
 * Base fragment that can load data over the network before its views are set up, and can later
 * send a second request on demand. onCreateView inflates the layout and binds ButterKnife. If the
 * subclass supplies a prepare request, a progress indicator shows until that request ends in
 * success or either kind of failure, and only then is initView called. Otherwise initView runs at
 * once. postHttp sends the subclass's other request, and both paths resolve relative URLs against
 * the environment server.
 */
package com.beltetor.partner.evaluate.teacher.edit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.fragment.simple.net.INetworkBase;

public abstract class SimpleFragmentPost extends TuoFragment {
    public abstract INetworkBase createPrepareDataHttp();

    public abstract INetworkBase createNetworkPost();

    protected abstract void initView(View rootView);

    public abstract int getContentViewId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(getContentViewId(), null);
        ButterKnife.bind(this, view);
        // createPrepareDataHttp is called here only to test for null, then again in
        // postPrepareDataHttp to build the request. It must therefore return an equivalent request
        // on each call.
        INetworkBase prepareDataHttp = createPrepareDataHttp();
        if (prepareDataHttp != null) {
            postPrepareDataHttp();
        } else {
            initView(view);
        }
        return view;
    }

    private void postPrepareDataHttp() {
        showProgress();
        final INetworkBase iNetworkPost = createPrepareDataHttp();
        OkHttpUtils instance = OkHttpUtils.getInstance();
        final OkHttpRequestCallBack bizCallBack = iNetworkPost.getCallBack();
        OkHttpRequestCallBack callBack = new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object data) {
                // Views are set up before the subclass callback runs, so that callback can fill
                // them. The same order holds for both kinds of failure, so initView still runs
                // when the request fails.
                prepareDataFinish();
                if (bizCallBack != null) {
                    bizCallBack.onBizSuccess(data);
                }
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                prepareDataFinish();
                if (bizCallBack != null) {
                    bizCallBack.onBizFailure(tuoResult);
                }
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                super.onSystemFailure(requestUrl, errorMsg);
                prepareDataFinish();
                if (bizCallBack != null) {
                    bizCallBack.onSystemFailure(requestUrl, errorMsg);
                }
            }
        };

        instance.sendAsync(iNetworkPost.getHttpMethod(), buildUrl(iNetworkPost), iNetworkPost.getRequestBody(), callBack, getActivity(), iNetworkPost.getTypeReference());
    }

    private void prepareDataFinish() {
        hideProgress();
        // getView() returns the view that onCreateView built and ButterKnife already bound.
        initView(getView());
    }


    protected void postHttp() {
        INetworkBase iNetworkPost = createNetworkPost();
        OkHttpUtils instance = OkHttpUtils.getInstance();
        // Unlike the prepare path, the subclass's callback is passed directly, with no wrapper and
        // no progress indicator.
        instance.sendAsync(iNetworkPost.getHttpMethod(), buildUrl(iNetworkPost), iNetworkPost.getRequestBody(), iNetworkPost.getCallBack(), getActivity(), iNetworkPost.getTypeReference());

    }

    private String buildUrl(INetworkBase iNetworkPost) {
        StringBuilder stringBuilder;
        // URLs starting with "http" are used as given. Anything else is appended to the server
        // base, so "/api/x" becomes base + "/api/x".
        if (iNetworkPost.getUrl().startsWith("http")) {
            stringBuilder = new StringBuilder(iNetworkPost.getUrl());
        } else {
            stringBuilder = new StringBuilder(EnvironmentUtils.getHttpServerUrl());
            stringBuilder.append(iNetworkPost.getUrl());
        }

        return stringBuilder.toString();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegister(this);
    }
}
