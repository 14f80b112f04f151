/*
 * Shows a page in the browser SDK view using the route-supplied url and keeps that view logged in:
 * when its auth event reports that login is needed, a token is fetched from the server for the
 * current user and synced into the view. A state event copies the page title into the action bar,
 * and back walks the view's page history before leaving the activity.
 */
package com.beltetor.partner.browser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.TypeReference
import com.beltetor.library.net.OkHttpUtils
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.R
import com.beltetor.partner.browser.dto.YZInfo
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.global.EnvironmentUtils
import com.beltetor.solo.view.base.CommonActionBar
import com.youzan.androidsdk.YouzanToken
import com.youzan.androidsdk.basic.YouzanBrowser
import com.youzan.androidsdk.event.AbsAuthEvent
import com.youzan.androidsdk.event.AbsStateEvent

import java.util.Locale

import kotlin.jvm.JvmField

@Route(path = "/yz/webview")
class YZWebActivity : CommonActionBar() {

    /**
     * Filled from the "url" route parameter, as set by the bridge's openYZWeb or by createIntent.
     */
    @JvmField @Autowired var url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yz_web)
        findViewById<YouzanBrowser>(R.id.view_yb).loadUrl(url)
        findViewById<YouzanBrowser>(R.id.view_yb).subscribe(object : AbsAuthEvent() {
            override fun call(context: Context?, needLogin: Boolean) {
                Log.e("needLogin", needLogin.toString())
                if (needLogin) {
                    // fetch the login token and sync it into the browser
                    var url = String.format(Locale.US, "%s/api/v1.0/user/%d/getOpenLoginToken", EnvironmentUtils.getHttpServerUrl(), AccountManagerPartner.getInstance().userId)
                    OkHttpUtils.getInstance().sendAsync("GET", url, null, object : OkHttpRequestCallBack<YZInfo>() {
                        override fun onBizSuccess(info: YZInfo?) {
                            val token = YouzanToken()
                            // If the response or its data is null, the token fields stay null and
                            // that empty token is still synced.
                            token.accessToken = info?.data?.access_token;
                            token.cookieKey = info?.data?.cookie_key;
                            token.cookieValue = info?.data?.cookie_value
                            findViewById<YouzanBrowser>(R.id.view_yb).sync(token)
                        }
                    }, this@YZWebActivity, object : TypeReference<TuoResult<YZInfo>>() {

                    })
                }
            }
        });
        findViewById<YouzanBrowser>(R.id.view_yb).subscribe(object : AbsStateEvent() {
            override fun call(context: Context?) {
                // Runs on each state event, so the action bar title follows the current page.
                setCenterText(findViewById<YouzanBrowser>(R.id.view_yb).title);
            }
        });
    }

    override fun onBackPressed() {
        // Steps back inside the view's history first; only when there is none does back close the
        // activity.
        if (!findViewById<YouzanBrowser>(R.id.view_yb).pageCanGoBack()) {
            super.onBackPressed()
        } else {
            findViewById<YouzanBrowser>(R.id.view_yb).pageGoBack()
        }
    }

    companion object {

        const val EXTRA_URl = "url";

        /**
         * create intent
         */
        fun createIntent(context: Context, url: String): Intent {
            return Intent(context, YZWebActivity::class.java).putExtra("url", url)
        }
    }
}
