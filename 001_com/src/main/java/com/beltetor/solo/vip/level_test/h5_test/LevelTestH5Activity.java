/*
 * Shows a full-screen web-based level test. start() routes here with a url, a category and an
 * optional plan, and onCreate asks the pro plugin to download the test resources before any page
 * is loaded. The download listener then does one of two things: it loads the url with categoryId
 * and planId appended as a query string, or it reveals the action bar. Once the action bar is
 * visible, back presses leave the screen instead of asking the page for its close dialog.
 * Lifecycle callbacks call page functions on resume and stop, and app pages get a bridge that
 * fetches test questions from the same plugin.
 */
package com.beltetor.solo.vip.level_test.h5_test;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.constants.TuoConstants;
import com.beltetor.solo.plugin.core.PluginRequest;
import com.beltetor.solo.plugin.core.PluginResponse;
import com.beltetor.solo.plugin.core.PluginManager;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.ToastUtils;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.vip.level_test.download.OnLevelTestDownloadStatusListener;

@Route(path = "/member/evaluation_item")
public class LevelTestH5Activity extends Html5Activity {

    @Autowired
    String url;
    @Autowired
    long categoryId;
    @Autowired
    Long planId;

    public static final String KEY_URL = "url";
    public static final String KEY_CATEGORY_ID = "categoryId";
    public static final String KEY_PLAN_ID = "planId";

    /**
     * The plan id goes into the route only when it is non-null, so onSuccess can tell a missing
     * plan through hasExtra.
     */
    public static void start(String url, long categoryId, Long planId) {
        Postcard postcard = Router.build("/member/evaluation_item").withString(KEY_URL, url).withLong(KEY_CATEGORY_ID, categoryId);
        if (planId != null) {
            postcard.withLong(KEY_PLAN_ID, planId);
        }
        postcard.navigation();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the base class sees it during its own creation; the page
        // itself is loaded by onSuccess once the download finishes.
        isLoadUrlDelay = true;
        super.onCreate(savedInstanceState);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Only urls accepted by isAppPage get the bridge that exposes getVipTestQuestion to page
        // script.
        if (isAppPage(url)) {
            webView.addJavascriptInterface(new VipTestJsInterface(), TuoConstants.JS_INTERFACE_NAME);
        }
        // Lets the test page play audio and video without a tap; this setting exists only from API
        // 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        supportReturn();
        hideActionBar();
        isCurrentActivityVisible = true;
        showProgress();
        // Every outcome hides the progress shown above; failures also reveal the action bar, which
        // changes what back does.
        OnLevelTestDownloadStatusListener onDownloadListener = new OnLevelTestDownloadStatusListener() {
            @Override
            public void onSuccess() {
                hideProgress();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(url);
                // Example: url "u", categoryId 5 and an intent planId 7 give
                // "u?categoryId=5&planId=7"; with categoryId 0 the result is "u?planId=7".
                if (0 != categoryId) {
                    stringBuilder.append("?categoryId=" + categoryId);
                }
                // After injection a missing extra still leaves planId at 0 rather than null, so
                // hasExtra is what skips an absent plan.
                if (null != planId && getIntent().hasExtra(KEY_PLAN_ID)) {
                    stringBuilder.append((0 != categoryId ? "&" : "?") + "planId=" + planId);
                }
                webView.loadUrl(stringBuilder.toString());
            }

            @Override
            public void onDownloadFailure() {
                hideProgress();
                showActionBar();
                ToastUtils.show(LevelTestH5Activity.this, "资源获取失败，请重试");
            }

            @Override
            public void onZipDecompressionFailure() {
                hideProgress();
                showActionBar();
                ToastUtils.show(LevelTestH5Activity.this, "资源获取失败，请重试");
            }

            @Override
            public void onFileScanFailure() {
                hideProgress();
                showActionBar();
                ToastUtils.show(LevelTestH5Activity.this, "资源获取失败，请重试");
            }

            @Override
            public void onNetFailure() {
                // A network failure shows no toast, only the action bar.
                hideProgress();
                showActionBar();
            }
        };

        PluginManager.getInstance().execute(PluginRequest.create().setPluginName("com.beltetor.solo.plugin.pro")
                .setMethodName("METHOD_AVE_DOWNLOAD_LEVEL_TEST")
                .setParam(onDownloadListener));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.loadUrl("javascript:nativeToH5_webviewAppear()");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (webView != null) {
            webView.loadUrl("javascript:nativeToH5_webviewDisappear()");
        }
    }

    @Override
    public void onBackPressed() {
        // While the action bar stays hidden (no failure reported yet), back asks the page to show
        // its close dialog instead of finishing the activity.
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
        showActionBar();
    }

    public class VipTestJsInterface extends Html5Activity.H5Interation {

        /**
         * Runs the pro plugin's question lookup with the page's JSON query; a String result is
         * returned as is, and anything else becomes an empty string.
         */
        @JavascriptInterface
        public String getVipTestQuestion(String queryJson) {
            PluginResponse response = PluginManager.getInstance().execute(PluginRequest
                    .create()
                    .setPluginName("com.beltetor.solo.plugin.pro")
                    .setMethodName("METHOD_AVE_TEST_QUESTION")
                    .setParam((Object) queryJson));
            if (response.getResult() != null && response.getResult() instanceof String) {
                return (String) response.getResult();
            }
            return "";
        }
    }
}
