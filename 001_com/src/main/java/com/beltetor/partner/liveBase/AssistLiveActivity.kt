/*
 * Runs a second-device session that publishes this device's camera stream for a course, gated
 * first by a permission request and then by a server check that the course is still running.
 * onCreate requests the permissions; on grant, the view is built and the live status is fetched,
 * and only a usual status starts the SDK login and a handler poll that re-checks the status every
 * five seconds. afterLiveSDKLogin publishes the stream with the mic off, while afterLiveSDKLogin
 * and afterPublishStream retry failures on delayed handlers before falling back to a dialog. The
 * poll and the status callback share mLastRequestFinish, so only one status request is outstanding
 * at a time.
 */
package com.beltetor.partner.liveBase

import android.Manifest
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.imlibrary.im.dto.IMMsgData
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.R
import com.beltetor.partner.live.util.LiveErrorToastHelper
import com.beltetor.partner.liveBase.base.LiveViewActivity
import com.beltetor.partner.liveBase.dto.CommonResult
import com.beltetor.partner.liveBase.dto.LiveAudienceInfo
import com.beltetor.partner.liveBase.dto.LiveSDKInitParams
import com.beltetor.partner.liveBase.dto.LiveStatusResponse
import com.beltetor.partner.liveBase.dto.SeverInfoPackage
import com.beltetor.partner.liveBase.event.ClearUserScribbleEvent
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenter
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenterImpl
import com.beltetor.partner.liveBase.presenter.LivePresenter
import com.beltetor.partner.view.CustomTextureParentView
import com.beltetor.solo.permission.MPermission
import com.beltetor.solo.permission.annotation.OnMPermissionDenied
import com.beltetor.solo.permission.annotation.OnMPermissionGranted
import com.beltetor.solo.permission.annotation.OnMPermissionNeverAskAgain
import com.beltetor.solo.permission.util.MPermissionUtil
import com.beltetor.solo.utils.OkHttpRequestCallBack

import kotlin.jvm.JvmField

/**
 * Opened through ARouter at this path; the four Autowired fields are read from intent extras of
 * the same names by AssistLiveActivity$$ARouter$$Autowired.
 */
@Route(path = "/live/assist_live")
class AssistLiveActivity : LiveViewActivity(), ILiveProcessPresenterImpl {
    companion object {
        const val TAG_CLASS: String = "AssistLiveActivity"

        /**
         * Handler what-code for the status poll; handleLiveMsg posts it again after each run, so
         * once sent it keeps repeating.
         */
        private const val MSG_CHECK_LIVE_STATE = 10004

        /**
         * Ties the MPermission request to the three annotated callbacks below, which all reference
         * this constant.
         */
        private const val LIVE_PERMISSION_REQUEST_CODE = 100

        /**
         * All five must be granted, because onLivePermissionGranted is the only path that leads to
         * the live SDK login.
         */
        private val LIVE_PERMISSIONS = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE)
    }

    /**
     * Stays -1 when the intent has no liveId extra, since the injector passes the current value as
     * the getLongExtra default.
     */
    @Autowired
    @JvmField
    var liveId: Long = -1

    @Autowired
    @JvmField
    var chatRoomId = ""

    @Autowired
    @JvmField
    var streamId = ""

    /**
     * Used to build the SDK user id and the stream ids; for streamUserId 42 the user id is
     * "00042".
     */
    @Autowired
    @JvmField
    var streamUserId: Long = -1

    /**
     * Set to true after a successful live SDK login.
     */
    private var mHasInit = false

    /**
     * Set in onStop and cleared in onResume, so resumeLiveState runs only when returning from a
     * stop, not on the first resume after onCreate.
     */
    private var mIsPaused = false

    private var mPublishView: CustomTextureParentView? = null

    /**
     * Reset to 0 both on a successful publish and when the limit shows the dialog, so each run of
     * failures gets its own five retries.
     */
    private var mRePublishStreamCount = 0 //需要尝试重新推流的次数【目前设置为最多5次】

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The rest of setup waits for the permission result.
        checkLivePermission()
    }

    override fun onResume() {
        super.onResume()

        if (mIsPaused) {
            resumeLiveState(true, false)
            mIsPaused = false
        }

        // Checked on every resume; a missing connection shows a dialog that cannot be cancelled.
        if (!checkNetState()) {
            showNotCancelDialog(this, "网络连接异常，请检查网络设置后重新进入。", "确定")
        }
    }

    override fun onStop() {
        super.onStop()

        // The flag is set so the next onResume knows it must resume the live state.
        mIsPaused = true
        pauseLiveState()
    }

    override fun getContentViewId(): Int = R.layout.piano_activity_assist_live

    override fun getLiveSDKInitParams(): LiveSDKInitParams {
        // The user id matches the one used for the publish stream below; the second argument is
        // the display name and the third is left empty.
        return LiveSDKInitParams("000${streamUserId}", "用户:${streamUserId}-第二设备", "")
    }

    override fun initLiveView() {
        mPublishView = CustomTextureParentView.Builder(this)
                .setIsExternalCamera(false)
                .create()
        // The publish stream id prefixes streamId with "SEC-", so streamId "abc" publishes as
        // "SEC-abc" under user "000" plus streamUserId.
        mPublishView?.setStreamId("000$streamUserId", "SEC-$streamId")
        // Index 0 places the preview behind any children already in the container.
        findViewById<FrameLayout>(R.id.fl_container).addView(mPublishView, 0)

        findViewById<TextView>(R.id.btn_camera).setOnClickListener {
            // The selected state flips on each click and the presenter receives its inverse, so
            // the first click passes false.
            it.isSelected = !it.isSelected
            mLiveProcessPresenter?.optionCameraOrientation(!it.isSelected)
        }

        findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            finish()
        }
    }

    override fun getLiveProcessPresenter(): ILiveProcessPresenter {
        return LivePresenter(this, mLiveConfig, getZegoLivePresenter(),getIMPresenter(), mLiveProcessPresenterImpl)
    }

    override fun getLiveProcessPresenterImpl(): ILiveProcessPresenterImpl {
        return this
    }

    override fun handleLiveMsg(msg: Message) {
        when (msg.what) {
            MSG_CHECK_LIVE_STATE -> {
                // A request is skipped while the previous one is outstanding or after the
                // course-ended result, but the message is always re-posted, so polling continues.
                if (mLastRequestFinish) {
                    LiveLogUtil.setLog("CHECK_LIVE_STATUS", TAG_CLASS + "->校验直播间状态")
                    checkLiveStatus()
                } else {
                    LiveLogUtil.setLog("CHECK_LIVE_STATUS", TAG_CLASS + "->上次校验未完成，跳过本次")
                }
                // 5 * 1000.toLong() is 5000 ms between polls.
                sendCustomerLiveHandlerMsg(MSG_CHECK_LIVE_STATE, null, 5 * 1000.toLong())
            }
        }
    }

    //****************   校验状态    ***************//
    private var mLastRequestFinish = true

    /**
     * The gate closes first; each callback reopens it except when the course is reported as over.
     */
    private fun checkLiveStatus() {
        mLastRequestFinish = false

        LiveLoaderService.getLiveStatusWithoutUser(liveId,
                object : OkHttpRequestCallBack<LiveStatusResponse>() {
                    override fun onBizSuccess(response: LiveStatusResponse?) {
                        // A null body is treated like a non-usual status, which stops publishing
                        // and shows the course-ended dialog.
                        if (response == null || !response.isUsual()) {
                            mLiveProcessPresenter?.doStopPublishStream(mPublishView)
                            showNotCancelDialog(this@AssistLiveActivity, "课程已结束", "确定", null)
                            // the course has ended, so further checks stay blocked
                            mLastRequestFinish = false
                        } else {
                            mLastRequestFinish = true
                        }
                    }

                    // A network failure reopens the gate so the next poll tries again.
                    override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                        super.onSystemFailure(requestUrl, errorMsg)
                        mLastRequestFinish = true
                    }

                    // A business failure also reopens the gate for the next poll.
                    override fun onBizFailure(tuoResult: TuoResult<*>?) {
                        super.onBizFailure(tuoResult)
                        mLastRequestFinish = true
                    }
                }, this)
    }

    /**
     * This and the other empty after* callbacks take no action for this activity.
     */
    override fun afterCheckLiveStatus(info: SeverInfoPackage) {

    }

    override fun afterInitLiveInfo(info: SeverInfoPackage) {

    }

    override fun afterHeartBeat(info: SeverInfoPackage) {

    }

    override fun afterTickTock() {

    }

    /**
     * Shown when another device takes over the second-device slot.
     */
    override fun afterUserKickOut() {
        showNotCancelDialog(this, "双设备模式被其他设备占用，请退出当前设备", "确定", null)
    }

    override fun afterGetIMLoginParams(info: SeverInfoPackage) {

    }

    override fun afterLiveSDKLogin(data: CommonResult) {
        // Login results are handled when there is no config or the config is not destroyed.
        if ((mLiveConfig == null) || (!mLiveConfig!!.mIsDestroyed)) {
            if (data.isSuccess) {
                mHasInit = true
                mLiveProcessPresenter?.doPublishStream(mPublishView)
                mLiveProcessPresenter?.optionMic(false)
            } else {
                // A null config reads as 100 and goes straight to the dialog; otherwise counts 0
                // through 10 each retry, so the twelfth consecutive failure resets the counter and
                // offers quit or retry now.
                if ((mLiveConfig?.mIMReLoginTimes ?: 100) > 10) {
                    LiveLogUtil.setLog(LiveLogUtil.TAG_LOGIN_LIVE_SDK, TAG_CLASS + "->afterLiveSDKLogin(直播SDK登录):失败_${data.errCode}-${data.errMsg}，超过重连次数,退出重试")
                    mLiveConfig?.mIMReLoginTimes = 0
                    showCanCancelDialog(this, "直播SDK登录失败(${data.errCode}-${data.errMsg})", "退出重试", null, "立即重试", View.OnClickListener {
                        mLiveProcessPresenter?.doLiveSDKLogin()
                    })
                } else {
                    mLiveConfig?.mIMReLoginTimes = (mLiveConfig?.mIMReLoginTimes ?: 0) + 1
                    LiveLogUtil.setLog(LiveLogUtil.TAG_LOGIN_LIVE_SDK, TAG_CLASS + "->afterLiveSDKLogin(直播SDK登录):失败_${data.errCode}-${data.errMsg}，1s后重试")
                    // Retries after 1000 ms on a Handler bound to the calling thread's looper.
                    Handler().postDelayed({ mLiveProcessPresenter?.doLiveSDKLogin() }, 1000)
                }
            }
        }
    }

    //****************   播放与推流    ***************//
    override fun afterPlayStream(result: CommonResult) {

    }

    override fun afterPlayQualityCallback(streamId: String, rtt: Int, pkgLostRate: Int) {

    }

    override fun afterPublishStream(result: CommonResult) {
        if (result.isSuccess) {
            mRePublishStreamCount = 0
        } else {
            // Failures with count 0 through 4 retry after 2000 ms; the sixth consecutive failure
            // resets the count and shows a dialog whose retry button re-runs the SDK login, not
            // just the publish.
            if (mRePublishStreamCount < 5) {
                mRePublishStreamCount++
                Handler().postDelayed({ mLiveProcessPresenter?.doPublishStream(mPublishView) }, 2000)
            } else {
                mRePublishStreamCount = 0
                showCanCancelDialog(this@AssistLiveActivity, "推流失败(${result.errCode}-${result.errMsg})", "退出重试", null, "立即重试", View.OnClickListener {
                    mLiveProcessPresenter?.doLiveSDKLogin()
                })
            }
        }
    }

    override fun afterPublishQualityCallback(streamId: String, rtt: Int, pkgLostRate: Int) {

    }

    override fun afterStreamUpdateCallback(isAdd: Boolean, userId: String, streamId: String) {

    }

    override fun afterAudienceListUpdateCallback(audienceList: MutableList<LiveAudienceInfo>?) {

    }

    override fun afterAudienceAdd(audience: LiveAudienceInfo) {

    }

    override fun afterAudienceDelete(audience: LiveAudienceInfo) {

    }

    //****************   IM    ***************//
    override fun afterReceiveSystemMsg(msgList: List<IMMsgData>) {

    }

    override fun afterReceiveUserMsg(msgList: List<IMMsgData>) {

    }

    //****************   其它    ***************//
    override fun afterCloseLive() {

    }

    override fun afterBatteryChanged(batteryLevel: Int) {

    }

    override fun handleMediaSideInfo(info: String) {

    }

    override fun handleAudioRecordCallback(result: CommonResult) {

    }

    /**
     * Type 1 reports the camera or microphone in use, type 2 a lost connection, and any other code
     * a general live error.
     */
    override fun handleException(exceptionType: Int) {
        when (exceptionType) {
            1 -> {
                showNotCancelDialog(this, "摄像头或者麦克风被占用，请确保没有其他应用正在使用手机麦克风和摄像头", "退出检查")
            }
            2 -> showNotCancelDialog(this, "您已经断开连接，请重新进入", "确定", null)
            else -> {
                showNotCancelDialog(this, "直播异常，请重新进入", "确定", null)
            }
        }
    }

    /**
     * Only an active connected Wi-Fi or mobile network returns true; any other network type
     * returns false.
     */
    private fun checkNetState(): Boolean {
        var isNetConnect = true
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
            isNetConnect = false
        } else if (activeNetworkInfo.type != ConnectivityManager.TYPE_WIFI && activeNetworkInfo.type != ConnectivityManager.TYPE_MOBILE) {
            isNetConnect = false
        }
        return isNetConnect
    }

    //******************   权限    ****************//
    private fun checkLivePermission() {
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, TAG_CLASS + "->checkLivePermission:\tbrand = ${Build.BRAND},model = ${Build.MODEL}")
        // Results arrive in onRequestPermissionsResult, which passes them to MPermission so the
        // annotated method for this request code runs.
        MPermission.with(this@AssistLiveActivity).addRequestCode(LIVE_PERMISSION_REQUEST_CODE).permissions(*LIVE_PERMISSIONS).request()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, TAG_CLASS + "->onRequestPermissionsResult")
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @OnMPermissionGranted(LIVE_PERMISSION_REQUEST_CODE)
    fun onLivePermissionGranted() {
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, TAG_CLASS + "->onLivePermissionGranted")
        // Marks this device as not the host and sets the chat room before the view is built.
        mLiveConfig?.mIsHost = false
        mLiveConfig?.mChatRoomId = chatRoomId
        initLiveView()
        LiveLoaderService.getLiveStatusWithoutUser(liveId,
                object : OkHttpRequestCallBack<LiveStatusResponse>() {
                    override fun onBizSuccess(response: LiveStatusResponse?) {
                        // Only a usual status starts the SDK login and sends the first poll with
                        // no delay; anything else ends with the course-ended dialog.
                        if ((response != null) && (response.isUsual())) {
                            mLiveProcessPresenter?.doLiveSDKLogin()
                            sendCustomerLiveHandlerMsg(MSG_CHECK_LIVE_STATE, null, 0)
                        } else {
                            showNotCancelDialog(this@AssistLiveActivity, "课程已结束", "确定", null)
                        }
                    }

                    // A request that fails here leaves the session unstarted, with a dialog asking
                    // the user to re-enter.
                    override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                        super.onSystemFailure(requestUrl, errorMsg)
                        showNotCancelDialog(this@AssistLiveActivity, "网络异常，请重新进入", "确定", null)
                    }

                    override fun onBizFailure(tuoResult: TuoResult<*>?) {
                        super.onBizFailure(tuoResult)
                        showNotCancelDialog(this@AssistLiveActivity, "网络异常，请重新进入", "确定", null)
                    }
                }, this)
    }

    @OnMPermissionDenied(LIVE_PERMISSION_REQUEST_CODE)
    fun onLivePermissionDenied() {
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, TAG_CLASS + "->onLivePermissionDenied")
        // The denied permissions are listed in the dialog text.
        val deniedPermissions = MPermission.getDeniedPermissions(this, *LIVE_PERMISSIONS)
        val tip = "您拒绝了" + MPermissionUtil.toString(deniedPermissions) + "权限，无法开启直播"
        LiveErrorToastHelper.showPermissionDenyDialog(this, tip)
    }

    @OnMPermissionNeverAskAgain(LIVE_PERMISSION_REQUEST_CODE)
    fun onLivePermissionDeniedAsNeverAskAgain() {
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, TAG_CLASS + "->onLivePermissionDeniedAsNeverAskAgain")
        // Never-ask-again permissions must be enabled in system settings; plainly denied ones are
        // appended only when there are any.
        val deniedPermissions = MPermission.getDeniedPermissionsWithoutNeverAskAgain(this, *LIVE_PERMISSIONS)
        val neverAskAgainPermission = MPermission.getNeverAskAgainPermissions(this, *LIVE_PERMISSIONS)
        val sb = StringBuilder()
        sb.append("无法开启直播，请到系统设置页面开启权限").append(MPermissionUtil.toString(neverAskAgainPermission))
        if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
            sb.append(",下次询问请授予权限").append(MPermissionUtil.toString(deniedPermissions))
        }
        LiveErrorToastHelper.showPermissionDenyDialog(this, sb.toString())
    }

    fun onEvent(event: ClearUserScribbleEvent) {

    }
}
