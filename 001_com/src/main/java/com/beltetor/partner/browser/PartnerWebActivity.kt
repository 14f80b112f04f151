/*
 * Hosts a partner web page in the base HTML5 activity: the URL and display flags arrive as route
 * parameters, the page is loaded once in onCreate, and for URLs that isAppPage accepts a
 * JavaScript bridge is attached so the page can call native code. The bridge reaches back into the
 * activity through a Callback that sets disableBack, and through WeexMediaPlayEvent, which it
 * posts and the activity receives while registered between onCreate and onDestroy. mIsError, set
 * by loadError, keeps the action bar visible and lets the back key through after a failed load.
 * Back presses are first reported to the page via JavaScript, then handled according to
 * disableBack and isNeedPhysicalBack.
 */
package com.beltetor.partner.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.garrotra.whiteboardlib.utils.MLog
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.library.utils.StringUtils
import com.beltetor.library.utils.UtilThread
import com.beltetor.partner.browser.event.WebCloseWebViewEvent
import com.beltetor.partner.event.WeexMediaPlayEvent
import com.beltetor.partner.timetable.student.book.event.BookCourseSuccessEvent
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.user.dto.UserProfileResponse
import com.beltetor.partner.view.VideoPlayDialog
import com.beltetor.solo.constants.TuoConstants
import com.beltetor.solo.dto.ShareForward
import com.beltetor.solo.router.FRouter
import com.beltetor.solo.selfwidget.Html5ForwardPopup
import com.beltetor.solo.utils.H5Helper
import com.beltetor.solo.utils.PrefUtils
import com.beltetor.solo.view.base.AccountManager
import com.beltetor.solo.view.discover.Html5Activity

import kotlin.jvm.JvmField

import org.json.JSONException
import org.json.JSONObject

@Route(path = "/webview/basic")
class PartnerWebActivity : Html5Activity() {

    /**
     * Set from the bridge's disableBack through Callback; while true, onBackPressed only notifies
     * the page and leaves the activity open.
     */
    var disableBack = false;

    @JvmField @Autowired var isInspect = false;
    /**
     * Becomes true in loadError and is never reset, so after one failure the action bar stays
     * shown on later loads and back key-down is no longer swallowed.
     */
    private var mIsError = false;
    /**
     * Page to load; also passed to isAppPage, the bridge and implementTTStyle, and logged as
     * "empty" when unset.
     */
    @JvmField @Autowired var extUrl = "";
    /**
     * When false, back finishes the activity directly instead of going through the base class, and
     * back key-down is consumed in onKeyDown.
     */
    @JvmField @Autowired var isNeedPhysicalBack = true;
    @JvmField @Autowired var isNeedToolBar = true;

    private val mEventTag = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        WebViewResourceHelper.addChromeResourceIfNeeded(this)
        // Set before super.onCreate so the base class already sees the flag during its own
        // onCreate; this activity loads extUrl itself further down.
        super.isLoadUrlDelay = true
        super.onCreate(savedInstanceState)
        EventBusUtil.register(this);

        // Inspect mode overrides any isNeedToolBar passed in, so the toolbar is hidden.
        if (isInspect) {
            isNeedToolBar = false;
        }
        if (isNeedToolBar) {
            showActionBar()
        } else {
            hideActionBar()
        }

        // Only pages that isAppPage accepts get the bridge; other URLs see no native methods under
        // TuoConstants.H5_METHOD_NAME.
        if (isAppPage(extUrl)) {
            webView.addJavascriptInterface(WebBridgeInterface(this, mEventTag, extUrl, object : Callback {
                override fun disableBack(disable: Boolean) {
                    this@PartnerWebActivity.disableBack = disable;
                }
            }), TuoConstants.H5_METHOD_NAME)
        }
        // Runs after every finished page load: re-applies the toolbar choice unless a load error
        // occurred, then re-applies the style so navigations inside the WebView keep it.
        super.setPageFinish(object : HtmlPageFinish {
            override fun pageFinish(view: WebView, url: String) {
                // keep the action bar visible after a load error
                if (!mIsError) {
                    if (!isNeedToolBar) {
                        hideActionBar()
                    } else {
                        showActionBar()
                    }
                }
                implementTTStyle(extUrl);
            }
        })
        // The style is applied once before the first load as well as after each finished page.
        implementTTStyle(extUrl);
        webView.loadUrl(extUrl)
        val settings = webView.getSettings()
        val currentUrl = settings.getUserAgentString()
        MLog.e("currentUrl" + currentUrl, if (StringUtil.isEmpty(extUrl)) "empty" else extUrl)

    }

    /**
     * load failed
     */
    override fun loadError() {
        super.loadError()
        mIsError = true
        showActionBar()
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so event handlers stop being called once the
        // activity is going away.
        EventBusUtil.unRegister(this);
        super.onDestroy()
    }


    /**
     * Closes each registered instance when a WebCloseWebViewEvent is posted.
     */
    fun onEventMainThread(event: WebCloseWebViewEvent) {
        finish()
    }

    /**
     * Receives the event posted by the bridge's videoPlay; the dialog is built on the UI thread
     * and only when this activity is visible and the URL is non-empty, so a hidden instance
     * ignores it.
     */
    fun onEvent(event: WeexMediaPlayEvent) {
        runOnUiThread {
            if (isCurrentActivityVisible && StringUtil.isNotEmpty(event.url)) {
                VideoPlayDialog(this, event.url).show()
            }
        }
    }

    class WebBridgeInterface {
        private val mContext: AppCompatActivity;


        /**
         * Holds the currently shown share popup so a new share request can dismiss it before
         * showing the next.
         */
        private var forwardPopup: Html5ForwardPopup? = null
        private var shareForward: ShareForward? = null
        private val mUrl: String
        private var mCallback: Callback
        private val mEventTag: Long

        constructor(context: AppCompatActivity, eventTag: Long, url: String, callback: Callback) {
            mEventTag = eventTag
            mContext = context
            mUrl = url
            mCallback = callback
        }

        @JavascriptInterface
        fun getUserInfo(): String {
            // Parses the cached profile JSON; when that yields an object its token is replaced
            // with the current OAuth access token and re-serialized, otherwise the raw stored
            // string is returned unchanged.
            val userProfile = JSON.parseObject(PrefUtils.getString("user_profile_response_partner", ""), UserProfileResponse::class.java)
            if (userProfile != null) {
                // Requires a stored OAuth session; a null getOauth() throws here.
                userProfile.token = AccountManagerPartner.getInstance().getOauth()!!.getoAuth2AccessToken().access_token
                return JSON.toJSONString(userProfile)
            }
            return PrefUtils.getString("user_profile_response_partner", "")
        }

        /**
         * 关闭页面
         */
        @JavascriptInterface
        fun closeWebView() {
            mContext.finish()
        }

        @JavascriptInterface
        fun showLog(info: String) {
            Log.e("showLog", info)
        }

        @JavascriptInterface
        fun disableBack(disable: String) {
            // "1" disables back and any other integer enables it; a non-numeric string throws
            // NumberFormatException out of the bridge call.
            val d = Integer.valueOf(disable)
            mCallback.disableBack(d == 1)
        }

        @JavascriptInterface
        @Throws(JSONException::class)
        fun openYZWeb(info: String) {
            Log.e("YZInfo", info)
            // Expects JSON with a "url" field, else JSONException; the value becomes the "url"
            // route parameter that YZWebActivity reads into its url field.
            val `object` = JSONObject(info)
            val url = `object`.getString("url")
            FRouter.build("/yz/webview").withString("url", url).navigation()
        }

        @JavascriptInterface
        fun h5ToNative_openNewPage(uri: String) {
            // Opens the target route and then finishes this page, so the new page takes its place.
            FRouter.build(Uri.parse(uri)).navigation()
            mContext.finish()
        }

        @JavascriptInterface
        fun getUserId(): Long {

            return AccountManager.getInstance().getUserId()
        }

        @JavascriptInterface
        fun videoPlay(url: String) {
            // Handed to the event bus; the activity's onEvent(WeexMediaPlayEvent) shows the
            // player.
            EventBusUtil.post(WeexMediaPlayEvent(url))
        }

        @JavascriptInterface
        fun callNativeShare(content: String) {
            if (!StringUtils.isEmpty(content)) {
                // Popup work runs on the UI thread because bridge calls arrive on another thread;
                // any earlier popup is dismissed before a new one is built from the parsed share
                // content and shown at the bottom of the content view.
                UtilThread.runOnUiThread {
                    if (shareForward == null) {
                        shareForward = ShareForward()
                    }
                    shareForward = H5Helper.parseShareContent2Object(content)
                    forwardPopup?.dismiss()
                    forwardPopup = Html5ForwardPopup(mContext, shareForward, mUrl)
                    if (forwardPopup != null) {
                        forwardPopup!!.showAtLocation(mContext.window.decorView.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0)
                    }
                }

            }
        }


    }

    /**
     * Closes the page once a course booking succeeds.
     */
    fun onEvent(event: BookCourseSuccessEvent) {
        finish()
    }

    override fun onBackPressed() {
        // The page is always told about the back press first, even when disableBack keeps the
        // activity open.
        webView.loadUrl("javascript:FingerH5Ctrl.onBackButtonClick()")
        if (!disableBack) {
            if (!isNeedPhysicalBack) {
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Swallows back key-down when physical back isn't wanted, unless a load error occurred, in
        // which case the key falls through to the base handling.
        if (!isNeedPhysicalBack && !mIsError && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Lets the bridge change disableBack without holding a reference to the concrete activity
     * type.
     */
    interface Callback {
        fun disableBack(disable: Boolean)
    }

    companion object {
        const val EXTRA_IS_INSPECT = "isInspect";
        const val EXTRA_URL = "extUrl";

        /**
         * create intent
         */
        fun createIntent(context: Context, url: String, isInspect: Boolean): Intent {
            return Intent(context, PartnerWebActivity::class.java).putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_IS_INSPECT, isInspect)
        }

        fun createPWebView(url: String, isInspect: Boolean) {
            FRouter.build("/webview/basic")
                    .withString(PartnerWebActivity.EXTRA_URL, url)
                    .withBoolean(PartnerWebActivity.EXTRA_IS_INSPECT, isInspect)
                    .navigation()
        }
    }

}
