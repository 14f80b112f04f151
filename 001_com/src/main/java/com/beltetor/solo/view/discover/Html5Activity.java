/*
 * Hosts a WebView page whose address arrives as a routed extra, optionally wrapped in a validation
 * URL, and shapes the action bar and share button from that address's query. onCreate builds the
 * views, then initWebView sets the user agent and clients, and attaches the H5Interation bridge
 * only for pages on the app's own H5 origin, before the URL is loaded unless loading is delayed.
 * TuoWebViewClient intercepts navigations, sending router links, native-method links, phone and
 * payment schemes to native code, and drops the bridge once a page leaves the app origin. Bridge
 * methods called from page script share, report analytics, open pages, and cache and play video
 * files. They answer through callJsBack, which runs script on the UI thread, while forwardPopup
 * and shareForward are shared between the share paths and onActivityResult.
 */
package com.beltetor.solo.view.discover;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.analyze.Event;
import com.beltetor.library.analyze.ShenceAnalyzer;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.MLog;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.media.state.OnPlayerStateChangedListener;
import com.beltetor.solo.constants.TuoConstants;
import com.beltetor.solo.dto.DeviceInfo;
import com.beltetor.solo.dto.H5AnalyzeKeyValuePair;
import com.beltetor.solo.dto.ShareForward;
import com.beltetor.solo.host.R;
import com.beltetor.solo.js_bridge.H5ResourcePref;
import com.beltetor.solo.js_bridge.dto.H5CallbackResponse;
import com.beltetor.solo.js_bridge.dto.H5Resource;
import com.beltetor.solo.net.FingerHttpClientInfo;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.Html5ForwardPopup;
import com.beltetor.solo.utils.H5Helper;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.utils.okplugin.OkDownloadHelper;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.vip.VipFullScreenVideoDialog;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/h5", name = "H5页面")
public class Html5Activity extends CommonActionBar {

    /**
     * Extra keys matching the names the generated injector reads, so callers and injection agree
     * on "url" and "needCheck".
     */
    public static final String URL         = "url";
    public static final String NEED_CHECK  = "needCheck";

    /**
     * Set from the launch Intent's "url" extra by the generated injector; it stays null when the
     * extra is missing.
     */
    @Autowired
    protected String           url;
    /**
     * Set from the "needCheck" extra and false when absent; when true, onCreate wraps url in
     * validateUrl.
     */
    @Autowired
    protected boolean          needCheck;
    protected ProgressBar      bar;
    protected WebView          webView;
    /**
     * Keeps the address exactly as received, before onCreate may replace url with the validation
     * wrapper.
     */
    protected String           hasValitateUrl;
    /**
     * Single optional listener told when any page finishes loading; setPageFinish replaces any
     * earlier one.
     */
    private HtmlPageFinish     pageFinish    = null;
    /**
     * Share popup used by the forward button and the bridge share calls; onActivityResult passes
     * share results to whichever one was created last.
     */
    private Html5ForwardPopup  forwardPopup;
    /**
     * Last share settings parsed from a bridge share call; the share button's click handler reads
     * it at click time, not when the button is added.
     */
    ShareForward               shareForward;
    /**
     * Format template into which onCreate places the URL-encoded original address when needCheck
     * is set.
     */
    protected String           validateUrl   = ResStringUtil.validateUrl();
    /**
     * When true, onCreate skips loading url and leaves the first load to whoever set the flag.
     */
    protected boolean          isLoadUrlDelay = false;
    /**
     * Bit flags read from a page's tt_style query value; only HIDE_ACTION_BAR is acted on, in
     * implementTTStyle.
     */
    public enum TTStyle{
        NORMAL(0),
        HIDE_ACTION_BAR(1),
        IOS_X(2),
        IOS_ELASTIC(4),
        IOS_X_FULL(8);
        int value;
        TTStyle(int value){
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Order matters: initWebView runs while url still holds the raw extra, so the bridge decision
     * uses the unwrapped address. Only afterwards is url swapped for the validation wrapper, whose
     * query then drives the share button and tt_style, and that wrapped address is what gets
     * loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        webView = (WebView) findViewById(R.id.html5);
        bar = (ProgressBar) findViewById(R.id.progress_html5);
        int leftImgRes = R.drawable.piano_black_left_arrow;
        setLeftImage(leftImgRes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initWebView();
        hasValitateUrl = url;
        if (needCheck) {
            // URLEncoder escapes the original so it survives as a single query value inside the
            // template.
            url = String.format(validateUrl, URLEncoder.encode(url));
        }

        if (!TextUtils.isEmpty(url)) {
            isNeedForward(url);
        }

        if (null != url) {
            implementTTStyle(url);
        }

        if(!isLoadUrlDelay) {
            webView.loadUrl(url);
        }
    }

    /**
     * Hides the action bar when tt_style has the HIDE_ACTION_BAR bit. For example, tt_style=3
     * gives 3 & 1 = 1 and hides it, while tt_style=2 gives 0 and keeps it. Because that flag's
     * value is 1, the masked result is only ever 0 or 1, so comparing with 1 tests the bit.
     */
    protected void implementTTStyle(String url) {
        Map<String, String> params = H5Helper.splitQuery(url);
        if (null != params && null != params.get("tt_style")) {
            String tt_style_id = params.get("tt_style");
            int tt_style = Integer.valueOf(tt_style_id);
            if ((TTStyle.HIDE_ACTION_BAR.getValue() & tt_style) == 1) {
                hideActionBar();
            }
        }
    }

    /**
     * A subclass may return another layout, which must still contain the html5 WebView and
     * progress_html5 bar ids that onCreate looks up.
     */
    protected int getLayoutId() {
        return R.layout.html5;
    }

    /**
     * 准备调用Js的方法，将返回值返回给Js
     * */
    private void callJsBack(String jsName, H5CallbackResponse response){
        // Without a callback name there is no function to call, so the page gets no answer.
        if (jsName == null) return;
        // Builds a script URL that calls the page's function with the response serialized by
        // fastjson; a name "cb" gives javascript:cb( {...} ).
        String url = "javascript:" + jsName + "( " + JSON.toJSON(response) + " )";
        MLog.d("TAG_WEBVIEW","callJsBack url = " + url);
        // Bridge methods are called on a WebView background thread and WebView calls must run on
        // the UI thread, so the load is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    /**
     * 调用客户端方法
     */
    protected boolean invokeNativeMethod(String url) {
        if (url.startsWith("finger://user/get/userid")) {
            if (null != webView) {
                // Publishes the user id by running script in the current page that sets a global
                // object, rather than navigating away.
                String urlWithId = "javascript:window.kedouinc={userId:" + AccountManager.getInstance().getUserId() + "}";
                webView.loadUrl(urlWithId);
                return true;
            }
        } else if (url.startsWith("finger://method/finish")) {
            finish();
            return true;
        }
        return false;
    }

    protected void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Appends the app version and the common client agent after the stock user agent, so every
        // request from this WebView carries them.
        String userAgent = webView.getSettings().getUserAgentString()
            + "beltetor-practice-aocp/"
            + DeviceUtils.getVersionName()
            + "\t" + FingerHttpClientInfo.getCommonAgent()
            + "@appsource/2";
        webView.getSettings().setUserAgentString(userAgent);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The bridge is attached only when the first page is on the app's own H5 origin, so other
        // start pages never expose it.
        if (isAppPage(url)) {
            webView.addJavascriptInterface(new H5Interation(), TuoConstants.H5_METHOD_NAME);
        }
        // Downloads are not handled in the WebView: the link is handed, via ACTION_VIEW, to
        // whatever app views that URI.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources, which Lollipop
            // and later block by default.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new TuoWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                // Supplies a bundled cover as the poster for video elements before they play.
                return BitmapFactory.decodeResource(getResources(), R.drawable.default_cover);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Titles that start with http are treated as addresses and not shown; the
                // analytics page path is still sent for every title.
                if (isShowingActionBar() && !TextUtils.isEmpty(title) && !title.toLowerCase().startsWith("http")) {
                    setCenterText(title);
                }
                AnalyzeUtil.sendPagePath("【H5】"+title,Html5Activity.this,true);
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows a hidden bar again, so a later load
                // in the same WebView shows its progress too.
                if (newProgress == 100) {
                    bar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        ShenceAnalyzer.showUpWebView(webView,false,null);

    }

    /**
     * Adds a share button when the query has forward=1; the popup is built on the first click and
     * reused afterwards. Any exception, including one from a null query map, is swallowed and
     * simply leaves the button off.
     */
    protected void isNeedForward(final String url) {
        try {
            final HashMap<String, String> params = H5Helper.splitQuery(url);
            if ("1".equals(params.get("forward"))) {

                setRightImage(R.drawable.share_icon, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null == forwardPopup) {
                            forwardPopup = new Html5ForwardPopup(Html5Activity.this, url, params);
                        }
                        forwardPopup.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Walks back through the WebView's history, except on the bundled error page, where back
        // leaves the activity instead of returning to the page that failed.
        if (webView != null && webView.canGoBack()&&!"file:///android_asset/error_page.html".equals(webView.getUrl())) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void setPageFinish(HtmlPageFinish pageFinish) {
        this.pageFinish = pageFinish;
    }

    /**
     * Hook for code outside this class; TuoWebViewClient calls it after every finished page, the
     * error page included.
     */
    public interface HtmlPageFinish {
        public void pageFinish(WebView view, String url);
    }

    /**
     * Sends load failures to the bundled error page and decides which navigations native code
     * takes over.
     */
    public class TuoWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            loadError();
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures show the error page, so a failed image or script leaves the
            // current page in place.
            if (request.isForMainFrame()) {
                loadError();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL. isDeal starts true, so every
            // branch but the last consumes the link, unless invokeNativeMethod reports it
            // unhandled.
            boolean isDeal = true;
            MLog.d("TAG_WEBVIEW","shouldOverrideUrlLoading url = " + url);

            if (H5Helper.isRedirectToNative(url)) {  //logic for internal router
                MLog.d("TAG_WEBVIEW","isRedirectToNative url = " + url);
                // Router links open native screens; the H5 page stays open unless the link asks
                // for it to be finished.
                FRouter.startRouter(url,Html5Activity.this);

                if (H5Helper.needFinishH5Activity(url)) {
                    finish();
                }
            } else if (H5Helper.isInvokeNativeMethod(url)) {
                isDeal = invokeNativeMethod(url); //logic for callback navtive method
            } else if (url.startsWith("tel:")) {
                String[] split = url.split("//");
                // "tel://123" becomes "tel:123"; plain "tel:123" is used as is
                String newUrl = split.length > 1 ? split[0] + split[1] : url;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl));
                view.getContext().startActivity(intent);
            } else if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // A missing payment app is only logged; the link is still consumed, so the page
                // stays where it is.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    MLog.d("TAG_WEBVIEW","no activity for url = " + url);
                }

            } else {
                if (!isAppPage(url)) {
                    // 离开本应用的页面后不再留 js 桥
                    view.removeJavascriptInterface(TuoConstants.H5_METHOD_NAME);
                }
                // Returning false lets the WebView load ordinary web links itself.
                isDeal = false;
            }
            return isDeal;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the request, so pages with such errors never load.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (null != pageFinish) {
                pageFinish.pageFinish(view, url);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share results come back through this activity, so they are passed on to the popup that
        // started them, if one exists.
        if (null != forwardPopup) {
            forwardPopup.shareCallback(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The platform requires a WebView to be removed from the view tree before destroy, so it
        // is stopped and detached first.
        webView.stopLoading();
        ViewGroup wvParent = ((ViewGroup)webView.getParent());
        if (wvParent!=null){
            wvParent.removeView(webView);
        }
        webView.destroy();
        super.onDestroy();
    }

    /**
     * 本应用的页面: 与 H5 页面地址的前缀 EnvironmentUtils.getH5BaseUrl() 同协议、同主机和端口
     */
    public static boolean isAppPage(String url) {
        // String.valueOf turns a null url into the text "null", which has no scheme and so only
        // matches a base URL without one. A page on the base host but another port, or over http
        // when the base uses https, is not an app page.
        Uri page = Uri.parse(String.valueOf(url));
        Uri app = Uri.parse(EnvironmentUtils.getH5BaseUrl());
        return TextUtils.equals(page.getScheme(), app.getScheme()) && TextUtils.equals(page.getEncodedAuthority(), app.getEncodedAuthority());
    }

    /**
     * Opens this activity through the router with only the url extra, so needCheck stays false and
     * the page loads as given.
     */
    public static final void startH5(String url) {
        FRouter.build("/app/h5").withString("url", url).navigation();
    }
    /**
     * Loads the bundled error page; onBackPressed checks for this exact address.
     */
    protected void loadError() {
        webView.loadUrl("file:///android_asset/error_page.html");
    }


    public class H5Interation {

        private final String H5_RESOURCE = "h5Resource";
        /**
         * Cache folder for downloaded resources, an h5Resource subfolder of the app's external
         * Downloads files directory, computed when the bridge object is built.
         */
        private String DIR_PATH = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + H5_RESOURCE;

        @JavascriptInterface
        public void share(final String content) {
            if (StringUtils.isEmpty(content)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null == shareForward) {
                        shareForward = new ShareForward();
                    }
                    shareForward = H5Helper.parseShareContent2Object(content);
                    if ("1".equals(shareForward.getShareForward())) {
                        setRightImage(R.drawable.share_icon, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                forwardPopup = new Html5ForwardPopup(Html5Activity.this, shareForward,url);
                                forwardPopup.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                            }
                        });
                    }
                }
            });

        }


        @JavascriptInterface
        public void callNativeShare(final String content) {
            if (StringUtils.isEmpty(content)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null == shareForward) {
                        shareForward = new ShareForward();
                    }
                    shareForward = H5Helper.parseShareContent2Object(content);
                    forwardPopup = new Html5ForwardPopup(Html5Activity.this, shareForward,url);
                    forwardPopup.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                }
            });
        }

        @JavascriptInterface
        public void refreshCurrentPage() {

        }

        @JavascriptInterface
        public void h5ToNative_analyze(String value) {

            Log.e("h5ToNative_analyze", "---value:" + value + "---");
            try {
                List<H5AnalyzeKeyValuePair> keyValuePairs = JSON.parseArray(value, H5AnalyzeKeyValuePair.class);
                if (ListUtils.isNotEmpty(keyValuePairs)) {
                    Event event = new Event(keyValuePairs.get(0).getName(), keyValuePairs.get(0).getValue());
                    if (keyValuePairs.size() > 1) {
                        Object[] attrPairs = new String[(keyValuePairs.size()-1) * 2];
                        int pos = 0;
                        for (int i = 1; i < keyValuePairs.size() ; ++i) {
                            attrPairs[pos++] = keyValuePairs.get(i).getName();
                            attrPairs[pos++] = keyValuePairs.get(i).getValue();
                        }
                        AnalyzeUtil.sendEvent(Html5Activity.this, event,attrPairs);
                    } else {
                        AnalyzeUtil.sendEvent(Html5Activity.this, event);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @JavascriptInterface
        public void popWebView(String value){
            finish();
        }

        @JavascriptInterface
        public long getUserId() {
            return AccountManager.getInstance().getUserId();
        }

        @JavascriptInterface
        public String getDeviceInfo() {

            DeviceInfo deviceInfo = new DeviceInfo(DeviceUtils.getAPIVersion(), DeviceUtils.getVersionName(), DeviceUtils.getVersionCode(), DeviceUtils.getDeviceModel());
            return JSONObject.toJSONString(deviceInfo);
        }





        @JavascriptInterface
        public void h5ToNative_openNewPage (String uri){
            FRouter.build(Uri.parse(uri)).navigation();
            finish();
        }

        @JavascriptInterface
        public void h5ToNative_requestFullscreenVideo(String data,final String jsName){
            H5Resource h5Resource = JSON.parseObject(data,H5Resource.class);
            if(h5Resource.getKey()!=null){
                String path = H5ResourcePref.getStringValue(h5Resource.getKey());
                File file = new File(path);
                if(file.exists()){
                    final VipFullScreenVideoDialog dialog = new VipFullScreenVideoDialog();
                    dialog.setUrl(Uri.fromFile(file).toString());
                    dialog.setOnPlayerStateChangedListener(new OnPlayerStateChangedListener() {
                        // Keeps repeated stop events from telling the page and dismissing the
                        // dialog more than once.
                        boolean hasCalled = false;
                        @Override
                        public void onPlayerReady() {

                        }

                        @Override
                        public void onPlayerSeekTo(long time) {

                        }

                        @Override
                        public void onPlayerStart() {

                        }

                        @Override
                        public void onPlayerStop() {

                            if(!hasCalled){
                                hasCalled = true;
                                videoEndCallback(dialog,jsName);
                            }

                        }

                        @Override
                        public void onPlayerResume() {

                        }

                        @Override
                        public void onPlayerPause() {

                        }

                        @Override
                        public void onPlayerReplay() {

                        }

                        @Override
                        public void onPlayerLoading() {

                        }

                        @Override
                        public void onPlayerError(String msg) {
                            //如果未获取到视频资源，则直接关闭视频
                            videoEndCallback(dialog,jsName);
                        }
                    });
                    dialog.show(getFragmentManager(),"");
                }else{
                    H5CallbackResponse h5CallbackResponse = new H5CallbackResponse();
                    h5CallbackResponse.setStatus(1);
                    h5CallbackResponse.setMsg("文件不存在");
                    callJsBack(jsName,h5CallbackResponse);
                }
            }else{
                H5CallbackResponse h5CallbackResponse = new H5CallbackResponse();
                h5CallbackResponse.setStatus(1);
                h5CallbackResponse.setMsg("参数错误");
                callJsBack(jsName,h5CallbackResponse);
            }
        }

        @JavascriptInterface
        public void h5ToNative_preSign(String data){
            JSONObject dataObj = JSONObject.parseObject(data);
            FRouter.build("/product/order_detail")
                .withLong("goodsId", dataObj.getLong("goodsId"))
                .withLong("skuId", dataObj.getLong("skuId"))
                .navigation();
        }

        /**
         * Reports status 0 with res {finished: "true"} to the page, then closes the video dialog.
         */
        private void videoEndCallback(VipFullScreenVideoDialog dialog, String jsName){
            //将完成状态回调给H5
            H5CallbackResponse h5CallbackResponse = new H5CallbackResponse();
            Map<String,String> res = new HashMap<>();
            res.put("finished","true");
            h5CallbackResponse.setRes(res);
            h5CallbackResponse.setStatus(0);
            callJsBack(jsName,h5CallbackResponse);
            dialog.dismiss();
        }

        /**
         * H5调用此方法，将该资源预存
         * */
        @JavascriptInterface
        public void h5ToNative_cacheResource(String data,final String jsName){

            // Downloads the resource into DIR_PATH and, on success, stores the full file path
            // under the given key in H5ResourcePref for h5ToNative_requestFullscreenVideo to find.
            // Success answers with a default response and failure with status 1. When key or url
            // is missing, nothing is downloaded and no callback is sent.
            final H5Resource h5Resource = JSON.parseObject(data,H5Resource.class);
            if(h5Resource.getKey()!=null&&h5Resource.getUrl()!=null) {
                // The stored path joins the callback's directory with this name, not with the name
                // the callback receives.
                final String fileName = StringUtils.getUrlResourceName(h5Resource.getUrl());
                OkDownloadHelper okDownloadHelper = new OkDownloadHelper();
                okDownloadHelper.download(Html5Activity.this, h5Resource.getUrl(), DIR_PATH, fileName, OkHttpUtils.getInstance().getOkHttpClient(), new OkDownloadHelper.FileDownloadListener() {
                    @Override
                    public void loadSuccess(String path, String name) {
                        H5ResourcePref.setStringValue(h5Resource.getKey(), path + File.separator + fileName);
                        H5CallbackResponse h5CallbackResponse = new H5CallbackResponse();
                        callJsBack(jsName, h5CallbackResponse);
                    }

                    @Override
                    public void loadFailure(String path, String errorMsg) {
                        H5CallbackResponse h5CallbackResponse = new H5CallbackResponse();
                        h5CallbackResponse.setMsg("下载失败");
                        h5CallbackResponse.setStatus(1);
                        callJsBack(jsName,h5CallbackResponse);
                    }
                },this);
            }
        }
    }



}
