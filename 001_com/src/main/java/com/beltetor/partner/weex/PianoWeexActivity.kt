/*
 * Hosts one WeexFragment full screen and links it to the rest of the app. In afterCreate the
 * activity registers on the event bus and takes from intent extras any launch parameters that
 * field injection left at their defaults. It then picks whether to show the action bar and creates
 * and attaches the fragment. Bus events posted by Weex code drive loading, closing, sharing, video
 * playback, dialling and back handling. Each lifecycle callback is passed on to the fragment's
 * wxsdkInstance when one exists.
 */
package com.beltetor.partner.weex

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.utils.DeviceUtils
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.event.CloseCurrentWeexPageEvent
import com.beltetor.partner.event.LoadingViewEvent
import com.beltetor.partner.event.PopToRootEvent
import com.beltetor.partner.event.WeexCallEvent
import com.beltetor.partner.event.WeexDisableBackPressedEvent
import com.beltetor.partner.event.WeexMediaPlayEvent
import com.beltetor.partner.event.WeexShareEvent
import com.beltetor.partner.launcher.PPFlutterActivity
import com.beltetor.partner.main.MainActivity
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.finger.util.PhoneUtil as CallUtil
import com.beltetor.partner.view.VideoPlayDialog
import com.beltetor.partner.weex.fragment.WeexFragment
import com.beltetor.solo.dto.ShareForward
import com.beltetor.solo.router.FRouter
import com.beltetor.solo.selfwidget.Html5ForwardPopup

import kotlin.jvm.JvmField

@Route(path = "/weex/common")
class PianoWeexActivity : PBaseActivity() {
    /**
     * WeexDisableBackPressedEvent sets this and nothing clears it. Once set, the system back
     * action is skipped for the rest of this activity's life.
     */
    private var mIsDisableBackPressedEvent: Boolean = false
    @Autowired
    @JvmField
    var url: String = ""
    @Autowired
    @JvmField
    var weexId: Long = 0L
    /**
     * -1 marks the value as not yet supplied. handIntent replaces it with the extra, which
     * defaults to 0, and only the value 1 hides the action bar.
     */
    @Autowired
    @JvmField
    var isHideNavigationBar: Int = -1

    override fun getContentViewId(): Int {
        return R.layout.piano_activity_weex
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_WEEX_ID = "weex_id"
        const val EXTRA_IS_HIDE_ACTIONBAR = "is_hide_actionbar"

        /**
         * Opens this activity through the router with the three values stored under the EXTRA_
         * keys, which are the keys handIntent reads back.
         */
        fun createPWeexView(url: String, weexId: Long, isHideActionbar: Int) {
            FRouter.build("/weex/common")
                .withString(EXTRA_URL, url)
                .withLong(EXTRA_WEEX_ID, weexId)
                .withInt(EXTRA_IS_HIDE_ACTIONBAR, isHideActionbar)
                .navigation()
        }
    }

    var weexFragment: WeexFragment? = null

    override fun afterCreate(savedInstanceState: Bundle?) {
        EventBusUtil.register(this)
        super.afterCreate(savedInstanceState)
        // handIntent has to run before the fragment is built, so that url and weexId hold their
        // final values.
        handIntent()
        if (isHideNavigationBar == 1) {
            hideActionBar()
        } else {
            showActionBar()
        }
        // The fragment is created only once per activity instance, but the replace below still
        // runs on every call to afterCreate.
        if (weexFragment == null) {
            weexFragment = WeexFragment.newPianoInstance(
                url,
                weexId,
                DeviceUtils.getVersionName(),
                intent.getStringExtra("NTeRQWvye18AkPd6G"),
                0,
                true
            )
        }
        supportFragmentManager.beginTransaction().replace(R.id.ll_weex_fragment, weexFragment!!).commit()
    }

    private fun handIntent() {
        if (StringUtil.isEmpty(url)) {
            if (intent.hasExtra(EXTRA_URL)) {
                url = intent.getStringExtra(EXTRA_URL)
            }
        }
        if (weexId == 0L) {
            weexId = intent.getLongExtra(EXTRA_WEEX_ID, 0)
        }
        if (isHideNavigationBar == -1) {
            isHideNavigationBar = intent.getIntExtra(EXTRA_IS_HIDE_ACTIONBAR, 0)
        }
    }

    fun onEventMainThread(event: LoadingViewEvent) {
        if (event.isShowLoading) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    fun onEvent(event: CloseCurrentWeexPageEvent) {
        // An empty instance id, or one that belongs to another Weex page, leaves this activity
        // open.
        if (StringUtil.isNotEmpty(event.weexInstanceId) && event.weexInstanceId == weexFragment?.wxsdkInstance?.instanceId) {
            finish()
        }
    }

    fun onEvent(event: WeexShareEvent) {
        // The share popup opens only while isRunning is true, and otherwise the event is dropped.
        // The businessTag entry of the share map becomes the content type.
        if (isRunning) {
            val shareForward = ShareForward()
            shareForward.shareTitle = event.share["shareTitle"]
            shareForward.shareText = event.share["shareText"]
            shareForward.shareLink = event.share["shareLink"]
            shareForward.sharePic = event.share["sharePic"]
            shareForward.contentType = event.share["businessTag"]
            val forwardPopup = Html5ForwardPopup(this, shareForward, shareForward.getShareLink())
            forwardPopup.showAtLocation(window.decorView.findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Student accounts go to PPFlutterActivity and all other accounts to MainActivity. This
     * activity does not finish itself here.
     */
    fun onEvent(event: PopToRootEvent) {
        startActivity(
            Intent(
                this,
                if (AccountManagerPartner.getInstance().isStudent) PPFlutterActivity::class.java else MainActivity::class.java
            )
        )

    }

    fun onEventMainThread(event: WeexMediaPlayEvent) {
        // The dialog opens only if the activity is visible and the url is not empty.
        if (isCurrentActivityVisible && StringUtil.isNotEmpty(event.url)) {
            VideoPlayDialog(this, event.url).show()
        }
    }

    fun onEventMainThread(event: WeexCallEvent) {
        if (StringUtil.isNotEmpty(event.phoneNumber)) {
            CallUtil.callDial(this, event.phoneNumber)
        }
    }

    fun onEventMainThread(event: WeexDisableBackPressedEvent) {
        if (isRunning) {
            mIsDisableBackPressedEvent = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe calls do nothing while weexFragment is still null.
        weexFragment?.wxsdkInstance?.onActivityCreate()
    }

    override fun onStart() {
        super.onStart()
        weexFragment?.wxsdkInstance?.onActivityStart()
    }

    override fun onResume() {
        super.onResume()
        // Script code gets onWeexAppear on every resume, before the instance itself is told to
        // resume.
        weexFragment?.wxsdkInstance?.fireGlobalEventCallback("onWeexAppear", null)
        weexFragment?.wxsdkInstance?.onActivityResume()
    }

    override fun onPause() {
        super.onPause()
        weexFragment?.wxsdkInstance?.onActivityPause()
    }

    override fun onStop() {
        super.onStop()
        weexFragment?.wxsdkInstance?.onActivityStop()
    }

    override fun onDestroy() {
        // Unregistering first stops bus events from reaching the activity while it and the Weex
        // instance are torn down.
        EventBusUtil.unRegister(this)
        weexFragment?.wxsdkInstance?.onActivityDestroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Script code hears onBackPressed only after a root component has been rendered. The
        // system back runs unless it has been disabled, and onActivityBack is passed on either
        // way.
        if (weexFragment?.wxsdkInstance != null && weexFragment!!.wxsdkInstance.rootComponent != null) {
            weexFragment?.wxsdkInstance?.fireGlobalEventCallback("onBackPressed", null)
        }
        if (!mIsDisableBackPressedEvent) {
            super.onBackPressed()
        }
        weexFragment?.wxsdkInstance?.onActivityBack()
    }
}
