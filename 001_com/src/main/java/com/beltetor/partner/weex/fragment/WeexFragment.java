/*
 * Hosts a Weex page inside a fragment. The factory methods pack an id, a URL, query-style params
 * and piano options into the arguments, and onViewCreated reads them back into fields. Loading
 * runs once per view, from onActivityCreated or setUserVisibleHint depending on the lazy-load
 * flag. It creates a WXSDKInstance whose render listener adds the rendered view to the container.
 * With no URL, the bundle URL is fetched through WeexRepository: a copy already in the app's files
 * directory is rendered from disk, otherwise the page renders from the network while a download
 * starts. onDestroyView tears the instance down and resets the flags so a recreated view can load
 * again.
 */
package com.beltetor.partner.weex.fragment;

import android.net.Uri;
import android.os.Bundle;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;
import com.beltetor.finger.util.StringUtil;
import com.beltetor.library.utils.MLog;
import com.beltetor.partner.R;
import com.beltetor.partner.weex.fragment.dto.WeexUrlResponse;
import com.beltetor.solo.selfwidget.NetworkErrorView;
import com.beltetor.solo.utils.okplugin.OkDownloadHelper;
import com.beltetor.solo.view.base.TuoFragment;

import java.io.File;
import java.util.HashMap;

import rx.Subscriber;

public class WeexFragment extends TuoFragment {
    /**
     * Argument keys. Each factory writes only some of them, and onViewCreated fills in defaults
     * for the rest: id 0, empty URL, not piano, test 0 and lazy load true.
     */
    private static final String KEY_WEEX_ID = "WEEX_ID";
    private static final String KEY_WEEX_URL = "WEEX_URL";
    private static final String KEY_WEEX_PARAMS = "WEEX_PARAMS";
    private static final String KEY_PIANO_VERSION = "WEEX_PIANO_VERSION";  // 钢琴活动的版本号
    private static final String KEY_IS_TEST = "WEEX_IS_TEST"; // 是否需要判定测试人群
    private static final String KEY_IS_PIANO = "WEEX_IS_PIANO"; //  是否是钢琴活动请求
    private static final String KEY_IS_NEED_LAZY_LOAD = "WEEX_IS_NEED_LAZY_LOAD";
    private Long weexId;
    private String url;
    /**
     * Query parameters parsed from the params argument. This stays null when that string is empty
     * or has no '?', and then no bundleUrl is added to it either.
     */
    private HashMap params;
    private String appVersion;
    private int isTest;
    private boolean isPiano = false;

    private FrameLayout flWeexContainer;
    private NetworkErrorView vError;

    private WXSDKInstance mWXSDKInstance;
    private WeexListener mWeexListener;

    /**
     * mIsInit is set once the view is inflated and mIsLoaded once loading has begun, so together
     * they limit loadWeexView to one run per view. mIsNeedLazyLoad picks which callback starts
     * that run.
     */
    private boolean mIsInit = false;
    private boolean mIsLoaded = false;
    private boolean mIsNeedLazyLoad = true;

    public static WeexFragment newInstance(Long weexId) {
        // Passing no URL means the URL is later fetched from the config service by this id.
        return newInstance(weexId, null, null);
    }

    public WXSDKInstance getWXSDKInstance() {
        return mWXSDKInstance;
    }

    public static WeexFragment newInstance(String url) {
        // Id 0 with a URL: requestUrl renders this URL directly and makes no config request.
        return newInstance(0L, url, null);
    }

    /**
     * Only this factory sets the piano flag, which makes requestUrl call the piano endpoint with
     * the version and test values.
     */
    public static WeexFragment newPianoInstance(String url, Long weexId, String version, String params, int isTest, boolean isNeedLazyLoad) {
        WeexFragment fragment = new WeexFragment();
        Bundle args = new Bundle();
        args.putString(KEY_WEEX_URL, url);
        args.putLong(KEY_WEEX_ID, weexId);
        args.putString(KEY_WEEX_PARAMS, params);
        args.putString(KEY_PIANO_VERSION, version);
        args.putInt(KEY_IS_TEST, isTest);

        args.putBoolean(KEY_IS_PIANO, true);
        args.putBoolean(KEY_IS_NEED_LAZY_LOAD, isNeedLazyLoad);

        fragment.setArguments(args);
        return fragment;
    }


    public static WeexFragment newInstance(Long weexId, String url, String params) {
        WeexFragment fragment = new WeexFragment();
        Bundle args = new Bundle();
        args.putString(KEY_WEEX_URL, url);
        args.putLong(KEY_WEEX_ID, weexId);
        args.putString(KEY_WEEX_PARAMS, params);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Marks the view as present, so the load triggers below are allowed to run.
        mIsInit = true;
        View view = inflater.inflate(R.layout.fragment_weex, container, false);
        flWeexContainer = (FrameLayout) view.findViewById(com.beltetor.solo.plugin.R.id.fl_container);
        vError = (NetworkErrorView) view.findViewById(R.id.v_error);
        // Retry re-runs only the URL request and reuses the existing WXSDKInstance.
        vError.setOnRetryListener(new NetworkErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                requestUrl();
            }
        });
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            weexId = getArguments().getLong(KEY_WEEX_ID, 0L);
            url = getArguments().getString(KEY_WEEX_URL, "");

            isPiano = getArguments().getBoolean(KEY_IS_PIANO, false);
            appVersion = getArguments().getString(KEY_PIANO_VERSION, null);
            isTest = getArguments().getInt(KEY_IS_TEST, 0);
            mIsNeedLazyLoad = getArguments().getBoolean(KEY_IS_NEED_LAZY_LOAD, true);

            String paramsString = getArguments().getString(KEY_WEEX_PARAMS, "");
            // This return comes after every other argument has been read, so only params is left
            // null. A string without '?' is ignored entirely.
            if (TextUtils.isEmpty(paramsString) || !paramsString.contains("?")) {
                return;
            }
            params = (HashMap) StringUtil.splitQueryParameters(Uri.parse(paramsString));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With lazy loading on, loading starts after the activity is created, as long as the view
        // exists and nothing has loaded yet.
        if (mIsNeedLazyLoad && mIsInit && !mIsLoaded) {
            loadWeexView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // With lazy loading off, loading waits for a visibility hint instead. The hint's value is
        // not checked, and before onCreateView mIsInit is false, so the call does nothing then.
        if (!mIsNeedLazyLoad && mIsInit && !mIsLoaded) {
            loadWeexView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the instance here lets onNext drop responses that arrive after the view is gone.
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityDestroy();
            mWXSDKInstance = null;
        }
        mIsInit = false;
        mIsLoaded = false;
    }

    private void loadWeexView() {
        // The flag is set first, so a second trigger during the same view cannot create another
        // instance.
        mIsLoaded = true;
        mWeexListener = new WeexListener();
        mWXSDKInstance = new WXSDKInstance(getActivity());
        // The listener is registered before any render call, so the root view is attached as soon
        // as Weex creates it.
        mWXSDKInstance.registerRenderListener(mWeexListener);
        mWXSDKInstance.onActivityCreate();
        requestUrl();
    }

    private void requestUrl() {
        // An empty URL means the config service must supply one. A URL from the arguments, or one
        // stored by an earlier response, skips the request, so a retry after a successful response
        // renders directly.
        if (TextUtils.isEmpty(url)) {
            showProgress();
            Subscriber<WeexUrlResponse> subscriber = new Subscriber<WeexUrlResponse>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                    hideProgress();
                    vError.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(final WeexUrlResponse weexUrlResponse) {
                    // Ignores responses that arrive after the fragment is detached or its view
                    // destroyed.
                    if (getActivity() == null || mWXSDKInstance == null) {
                        return;
                    }
                    hideProgress();
                    vError.setVisibility(View.GONE);
                    // A response with no URL is shown as the error view.
                    if (TextUtils.isEmpty(weexUrlResponse.getUrl())) {
                        vError.setVisibility(View.VISIBLE);
                    } else {
                        url = weexUrlResponse.getUrl();
                        // The cache file name is the last path segment of the URL. For example, a
                        // URL ending in /a/page.js is cached as <filesDir>/weex/page.js.
                        String[] split = url.split("/");
                        String name = split[split.length - 1];
                        String path = getActivity().getFilesDir() + File.separator + "weex";
                        String localUrl = path + "/" + name;
                        // The page receives its bundle URL only when params exist.
                        if (params != null) {
                            params.put("bundleUrl", url);
                        }

                        File file = new File(localUrl);
                        // The download result is only logged. The cached copy is used on a later
                        // request whose URL has the same last segment.
                        if (!file.exists()) {  //判断本地有无该文件  默认先从网络加载,同时下载
                            mWXSDKInstance.renderByUrl(getClass().getSimpleName(), url, params, null, WXRenderStrategy.APPEND_ASYNC);
                            new OkDownloadHelper().download(getActivity(), weexUrlResponse.getUrl(), path, name, new OkDownloadHelper.FileDownloadListener() {
                                @Override
                                public void loadSuccess(String path, String filePath) {
                                    MLog.d("TAG_WEEX", "weex文件下载成功，路径名：" + path + "文件名" + filePath);
                                }
                                @Override
                                public void loadFailure(String path, String error) {
                                    MLog.d("TAG_WEEX", "weex文件下载失败，路径名：" + path + "错误：" + error);
                                }
                            }, this);
                        } else { //本地有文件,加载本地文件
                            mWXSDKInstance.render(getClass().getSimpleName(), WXFileUtils.loadFileOrAsset(localUrl, getActivity()), params, null, WXRenderStrategy.APPEND_ASYNC);
                        }
                    }
                }
            };
            // Piano pages query a config that also depends on app version and test group; the
            // others query by id alone.
            if (isPiano) {
                WeexRepository.getPianoWeexUrl(weexId, appVersion, isTest, subscriber);
            } else {
                WeexRepository.getWeexUrl(weexId, subscriber);
            }
        } else {
            // A URL supplied directly renders from the network, with no cache lookup or download.
            mWXSDKInstance.renderByUrl(getClass().getSimpleName(), url, params, null, WXRenderStrategy.APPEND_ASYNC);
        }
    }

    /**
     * Render callbacks. Only onViewCreated acts, adding the Weex root view to the container; the
     * other callbacks just log.
     */
    private class WeexListener implements IWXRenderListener {

        @Override
        public void onViewCreated(WXSDKInstance wxsdkInstance, View view) {
            flWeexContainer.addView(view);
        }

        @Override
        public void onRenderSuccess(WXSDKInstance wxsdkInstance, int width, int height) {
            MLog.d("TAG_WEEX", "WeexFragment->onRenderSuccess ");
        }

        @Override
        public void onRefreshSuccess(WXSDKInstance wxsdkInstance, int width, int height) {
            MLog.d("TAG_WEEX", "WeexFragment->onRefreshSuccess ");
        }

        @Override
        public void onException(WXSDKInstance wxsdkInstance, String errorCode, String errorMsg) {
            MLog.d("TAG_WEEX", "WeexFragment->onException " + errorCode + errorMsg);
        }
    }
}
