package com.beltetor.solo.view.discover;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.analyze.Event;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.library.utils.UtilThread;
import com.beltetor.solo.constants.TuoConstants;
import com.beltetor.solo.dto.DeviceInfo;
import com.beltetor.solo.dto.H5AnalyzeKeyValuePair;
import com.beltetor.solo.dto.ShareForward;
import com.beltetor.solo.net.FingerHttpClientInfo;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.Html5ForwardPopup;
import com.beltetor.solo.utils.H5Helper;
import com.beltetor.solo.view.base.AccountManager;

import java.util.List;

public class TuoWebView extends WebView {

	private HtmlCanShareListener htmlCanShareListener;

	public HtmlCanShareListener getHtmlCanShareListener() {
		return htmlCanShareListener;
	}

	public void setHtmlCanShareListener(HtmlCanShareListener htmlCanShareListener) {
		this.htmlCanShareListener = htmlCanShareListener;
	}

	//网页加载完成(包括js)回调
	private HtmlPageFinish pageFinish = null;

	public TuoWebView(Context context) {
		super(context);
		initWebView();
	}

	public TuoWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWebView();
	}

	public interface HtmlCanShareListener {
		void onHtmlCanShare();
	}

	public interface HtmlPageFinish {
		void pageFinish(WebView view, String url);
	}

	/**
	 * Returns true only for the two recognised prefixes. Any other URL returns false, so
	 * shouldOverrideUrlLoading lets the WebView load it normally.
	 */
	protected boolean invokeNativeMethod(String url) {
		boolean canHandle = false;
		if (url.startsWith("finger://user/get/userid")) {
			// The user id is pushed into the page as a global through a javascript: URL. An id of
			// 42 gives "javascript:window.kedouinc={userId:42}".
			String urlWithId = "javascript:window.kedouinc={userId:" + AccountManager.getInstance().getUserId() + "}";
			loadUrl(urlWithId);
			canHandle = true;
		} else if (url.startsWith("finger://method/finish")) {
			((Activity) getContext()).finish();
			canHandle = true;
		}

		return canHandle;
	}

	private void initWebView() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The mixed-content setting exists from Lollipop onward, so older devices skip it.
			getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		String originUserAgent = getSettings().getUserAgentString();
		// The app's common agent is appended to the platform default, not substituted for it.
		getSettings().setUserAgentString(originUserAgent + FingerHttpClientInfo.getCommonAgent());
		getSettings().setJavaScriptEnabled(true);
		getSettings().setDomStorageEnabled(true);
		// Registering in the constructor puts the bridge in place before any page loads.
		addJavascriptInterface(new H5Interation(), TuoConstants.H5_METHOD_NAME);

		setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				// Downloads are not handled in-app; the URL is handed to whatever activity handles
				// ACTION_VIEW.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				getContext().startActivity(intent);
			}
		});

		setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// In this older overload every reported error replaces the page with the error
				// page.
				loadUrl("file:///android_asset/error_page.html");
			}

			@Override
			@TargetApi(Build.VERSION_CODES.M)
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				// In this newer overload only main-frame failures swap in the error page, so a
				// failing image or script leaves the page as it is.
				if (request.isForMainFrame())
					loadUrl("file:///android_asset/error_page.html");
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the WebView from loading the URL. Returning false lets it
				// proceed.
				boolean isInvokeNative = false;
				if (H5Helper.isRedirectToNative(url)) {
					FRouter.startRouter(url, getContext());
					if (H5Helper.needFinishH5Activity(url))
						((Activity) getContext()).finish();
					isInvokeNative = true;
				} else if (H5Helper.isInvokeNativeMethod(url)) {
					isInvokeNative = invokeNativeMethod(url);
				}
				return isInvokeNative;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Any certificate error cancels the request rather than proceeding.
				handler.cancel();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The finish listener is optional and is set through setPageFinish.
				if (pageFinish != null) {
					pageFinish.pageFinish(view, url);
				}
			}
		});

	}

	public void setPageFinish(HtmlPageFinish pageFinish) {
		this.pageFinish = pageFinish;
	}

	public class H5Interation {
		@JavascriptInterface
		public void callNativeShare(final String content) {
			// Bridge calls arrive off the UI thread, so the popup work is posted to it. Empty
			// content is ignored.
			if (!StringUtils.isEmpty(content))
				UtilThread.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (shareForward == null)
							shareForward = new ShareForward();
						shareForward = H5Helper.parseShareContent2Object(content);
						// Clearing the popup makes showSharePop build a new one from the share
						// data just parsed instead of reusing the previous one.
						forwardPopup = null;
						showSharePop();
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
					// The first pair becomes the event name and value. Any later pairs are sent as
					// event attributes.
					Event event = new Event(keyValuePairs.get(0).getName(), keyValuePairs.get(0).getValue());
					if (keyValuePairs.size() > 1) {
						// Remaining pairs are flattened name then value. Three pairs give a
						// four-slot array: name1, value1, name2, value2.
						Object attrPairs[] = new String[(keyValuePairs.size() - 1) * 2];
						int pos = 0;
						for (int i = 1; i < keyValuePairs.size(); i++) {
							attrPairs[pos++] = keyValuePairs.get(i).getName();
							attrPairs[pos++] = keyValuePairs.get(i).getValue();
						}
						AnalyzeUtil.sendEvent(getContext(), event, attrPairs);
					} else
						AnalyzeUtil.sendEvent(getContext(), event);
				}
			} catch (Exception e) {
				// Malformed JSON from the page is printed and otherwise dropped.
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public void popWebView(String value) {
			((Activity) TuoWebView.this.getContext()).finish();
		}

		@JavascriptInterface
		public long getUserId() {
			return AccountManager.getInstance().getUserId();
		}

		@JavascriptInterface
		public String getDeviceInfo() {
			DeviceInfo deviceInfo = new DeviceInfo(
					DeviceUtils.getAPIVersion(),
					DeviceUtils.getVersionName(),
					DeviceUtils.getVersionCode(),
					DeviceUtils.getDeviceModel());
			// Device details are returned to JavaScript as a JSON string.
			return JSONObject.toJSONString(deviceInfo);
		}
	}

	public static final void startH5(String link) {
		// Opens a link through the router's "/app/h5" route, passing it as the "url" extra.
		FRouter.build("/app/h5").withString("url", link).navigation();
	}

	ShareForward shareForward;
	private Html5ForwardPopup forwardPopup;

	public void showSharePop() {
		// The popup is built lazily and kept for later calls, using the page URL current at
		// creation time.
		if (forwardPopup == null) {
			forwardPopup = new Html5ForwardPopup((Activity) getContext(), shareForward, this.getUrl());
		}
		// Anchors the popup at the bottom of the activity's content view.
		forwardPopup.showAtLocation(((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
	}

}
