/*
 * Shows a level-test web page that first needs its question resources downloaded. onCreate sets
 * the web view up full screen and starts the download, and only a successful download loads url
 * with categoryId and planId appended. Failures hide the progress and show the action bar, and
 * every failure except a network failure also shows a retry toast. For app pages, a JavaScript
 * bridge lets the page read questions from local storage. Lifecycle and back-press events are
 * forwarded to page functions. start builds the route, and router injection fills the fields.
 */
package com.beltetor.solo.plugin.pro.level_test.h5_test;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.beltetor.solo.constants.TuoConstants;
import com.beltetor.solo.plugin.pro.level_test.download.OnLevelTestDownloadStatusListener;
import com.beltetor.solo.plugin.pro.level_test.download.VipLevelTestQuestionDownloader;
import com.beltetor.solo.plugin.pro.level_test.dto.VipGradingQuestionH5Query;
import com.beltetor.solo.plugin.pro.level_test.dto.VipGradingQuestionInfoResponse;
import com.beltetor.solo.plugin.pro.level_test.storage.VipLevelTestStorage;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.discover.Html5Activity;

/**
 * 评测H5
 */
@Route(path = "/member/evaluation_item")
public class LevelTestH5Activity extends Html5Activity {
    /**
     * These keys must match the extra names the injector reads for url, categoryId and planId.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_CATEGORY_ID = "categoryId";
    public static final String KEY_PLAN_ID = "planId";

    @Autowired
    String url;
    @Autowired
    long categoryId;
    @Autowired
    long planId;

    /**
     * planId is boxed so callers can pass null; then no extra is sent, the field stays 0 and
     * onSuccess leaves it out of the query.
     */
    public static void start(String url, long categoryId, Long planId) {
        Postcard postcard = FRouter.build("/member/evaluation_item")
                .withString(KEY_URL, url)
                .withLong(KEY_CATEGORY_ID, categoryId);
        if (planId != null) {
            postcard.withLong(KEY_PLAN_ID, planId);
        }
        postcard.navigation();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate runs; the page itself is loaded only from the download success
        // callback below.
        isLoadUrlDelay = true;
        super.onCreate(savedInstanceState);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // The bridge is attached only when isAppPage accepts url, so other pages cannot call
        // getVipTestQuestion.
        if (isAppPage(url)) {
            webView.addJavascriptInterface(new LevelTestInteration(), TuoConstants.H5_METHOD_NAME);
        }
        // setMediaPlaybackRequiresUserGesture exists only from API 17; turning it off lets the
        // page start media without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        supportReturn();
        hideActionBar();

        isCurrentActivityVisible = true;

        showProgress();
        OnLevelTestDownloadStatusListener onDownloadListener = new OnLevelTestDownloadStatusListener() {
            @Override
            public void onSuccess() {
                hideProgress();

                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(url);
                // Builds the query by hand. For example, categoryId 5 and planId 7 give
                // url?categoryId=5&planId=7, and categoryId 0 with planId 7 gives url?planId=7.
                // The separator logic assumes url has no '?' of its own.
                if (0 != categoryId) {
                    stringBuilder.append("?categoryId=" + categoryId);
                }
                if (0 != planId) {
                    stringBuilder.append((0 != categoryId ? "&" : "?") + "planId=" + planId);
                }

                webView.loadUrl(stringBuilder.toString());
            }

            @Override
            public void onDownloadFailure() {
                hideProgress();
                showActionBar();
                ToastUtil.showNormalToast(LevelTestH5Activity.this, "资源获取失败，请重试");
            }

            @Override
            public void onZipDecompressionFailure() {
                hideProgress();
                showActionBar();
                ToastUtil.showNormalToast(LevelTestH5Activity.this, "资源获取失败，请重试");
            }

            @Override
            public void onFileScanFailure() {
                hideProgress();
                showActionBar();
                ToastUtil.showNormalToast(LevelTestH5Activity.this, "资源获取失败，请重试");
            }

            // Unlike the other failure callbacks, a network failure shows no toast here.
            @Override
            public void onNetFailure() {
                hideProgress();
                showActionBar();
            }
        };

        // Starts a new download on every onCreate; the listener above decides whether the page is
        // ever loaded.
        VipLevelTestQuestionDownloader levelTestQuestionDownloader = new VipLevelTestQuestionDownloader(this, onDownloadListener);
        levelTestQuestionDownloader.download();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // Tells the page it is visible again; the page must define this function for the call
            // to have any effect.
            webView.loadUrl("javascript:nativeToH5_webviewAppear()");
        }
    }

    @Override
    protected void onStop() {
        if (webView != null) {
            // Runs before super.onStop, while the web view is still in use.
            webView.loadUrl("javascript:nativeToH5_webviewDisappear()");
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // While the action bar is hidden, which is the normal test state, back asks the page to
        // show its close dialog instead of leaving. After a failure or load error has shown the
        // action bar, back leaves as usual.
        if (!isShowingActionBar()) {
            if (webView != null) {
                webView.loadUrl("javascript:nativeToH5_vipTestShowCloseModal()");
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void loadError() {
        super.loadError();
        // Showing the action bar gives the user a way out, and it also switches onBackPressed to
        // its normal behaviour.
        showActionBar();
    }

    public class LevelTestInteration extends H5Interation {

        @JavascriptInterface
        public String getVipTestQuestion(String requestBody) {
            VipGradingQuestionH5Query param = JSON.parseObject(requestBody, VipGradingQuestionH5Query.class);
            String result = "";
            VipLevelTestStorage vipLevelTestStorage = VipLevelTestStorage.getInstance(LevelTestH5Activity.this);
            VipGradingQuestionInfoResponse vipGradingQuestionInfoResponse = null;
            if (param != null && param.getCategoryId() != null && !TextUtils.isEmpty(param.getAbilityDimension())) {
                vipGradingQuestionInfoResponse = vipLevelTestStorage.getQuestion(param.getQuestionLevel(), param.getCategoryId(), param.getAbilityDimension(), param.getHistoryQuestionIdList());
                if (vipGradingQuestionInfoResponse != null) {
                    result = JSON.toJSONString(vipGradingQuestionInfoResponse);
                }
            }
            return result;
        }
    }
}
