/*
 * Base activity for a live session, with the SDK work and the IM work handed to presenters.
 * onCreate builds a Handler, a LiveConfig, the Zego presenter, the IM presenter and the two
 * subclass presenters, then listens for phone calls and raises the volumes. Four periodic jobs run
 * on the Handler: tick (1 s), heartbeat (5 s), audio record (1 s) and net info (3 s). Each job
 * reposts itself, so a subclass only starts one through sendCustomerLiveHandlerMsg and stops it
 * with the matching stop method. SDK and IM callbacks are forwarded to mLiveProcessPresenterImpl,
 * and onDestroy tears everything down and restores the volumes.
 */
package com.beltetor.partner.liveBase.base

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.TrafficStats
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.beltetor.imlibrary.im.dto.IMMsgData
import com.beltetor.imlibrary.im.listener.IMMsgListener
import com.beltetor.imlibrary.im.listener.IMUserStatusListener
import com.beltetor.imlibrary.im.liveIM.LiveIMPresent
import com.beltetor.library.AppHolder
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.library.utils.StringUtils
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.live.receiver.PhoneBatteryReceiver
import com.beltetor.partner.live.whiteboard.PianoVideoManager
import com.beltetor.partner.live.whiteboard.ZGVideoCaptureForMediaPlayer
import com.beltetor.partner.liveBase.LiveLogUtil
import com.beltetor.partner.liveBase.dto.CommonResult
import com.beltetor.partner.liveBase.dto.HeartBeatRequest
import com.beltetor.partner.liveBase.dto.LiveAudienceInfo
import com.beltetor.partner.liveBase.dto.LiveConfig
import com.beltetor.partner.liveBase.dto.LiveNetInfo
import com.beltetor.partner.liveBase.dto.LiveRoomMsgData
import com.beltetor.partner.liveBase.dto.LiveSDKInitParams
import com.beltetor.partner.liveBase.dto.ZegoLoginResult
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenter
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenterImpl
import com.beltetor.partner.liveBase.presenter.ZegoLivePresenter
import com.beltetor.partner.timetable.event.EventRefreshTimetableList
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.utils.JSONFileUtil
import com.beltetor.partner.utils.LogPartner
import com.beltetor.solo.utils.PrefUtils
import com.beltetor.solo.utils.ToastUtil
import com.beltetor.solo.utils.global.EnvironmentUtils
import com.beltetor.solo.view.base.AccountManager
import com.beltetor.solo.view.base.TuoActivity
import java.io.File

abstract class LiveProcessActivity : TuoActivity(), Handler.Callback, ZegoLivePresenter.ZegoLiveCallback {

    companion object {
        private const val TAG_CLASS = "LiveProcessActivity"

        private const val EXTRA_LAST_MEDIA_VOLUME = "last_media_volume"

        private const val EXTRA_LAST_CALL_VOLUME = "last_call_volume"
    }

    private var mLiveHandler: Handler? = null
    var mLiveProcessPresenter: ILiveProcessPresenter? = null
    protected var mLiveProcessPresenterImpl: ILiveProcessPresenterImpl? = null
    private var mZegoLivePresenter: ZegoLivePresenter? = null
    private var mIMPresent: LiveIMPresent? = null
    var mLiveConfig: LiveConfig? = null
    private var mHeartBeatRequest: HeartBeatRequest? = null
    private var mPhoneBatteryReceiver: PhoneBatteryReceiver? = null
    var mAudioRecordTimer = 0
    private var mAudioRecordFilePath: String = ""
    private var mNetInfoPath: String = ""
    private var mNetInfo: LiveNetInfo = LiveNetInfo()
    var mCurBattery: Int = -1
    private var capture: ZGVideoCaptureForMediaPlayer? = null
    /**
     * Set only when the phone rings, so the idle state reported at registration does not touch the
     * audio module.
     */
    private var mCalling = false//是否正在来电
    /**
     * -1 means the volume was never captured, and restoreLiveVolume then leaves that stream alone.
     */
    private var mLastMediaVolume = -1
    private var mLastCallVolume = -1

    /**
     * Ringing calls optionAudioModule(true), and idle undoes it only if a ringing state was seen
     * first. Off-hook does nothing, so the module stays in the state that ringing set for the
     * whole call.
     */
    private var mPhoneCallReceiver: PhoneStateListener? = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            super.onCallStateChanged(state, incomingNumber)
            when (state) {
                TelephonyManager.CALL_STATE_IDLE -> {
                    if (mCalling) {
                        LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_SDK, "电话来电结束")
                        mCalling = false
                        mZegoLivePresenter?.optionAudioModule(false)
                    }
                }
                TelephonyManager.CALL_STATE_RINGING -> {
                    LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_SDK, "电话来电")
                    mCalling = true
                    mZegoLivePresenter?.optionAudioModule(true)
                }
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                }
            }
        }
    }

    /**
     * Message codes for handleMessage. Each job reposts its own code, so one send starts a loop
     * that runs until removeMessages is called.
     */
    object HandlerMsgType {
        //ticktock
        const val MSG_TICK_TOCK = 10000

        //心跳信息
        const val MSG_HEART_BEAT = 10001

        //声音录制
        const val MSG_AUDIO_RECORD = 10002

        //网络记录
        const val MSG_NET_INFO_RECORD = 10003
    }

    /**
     * Hook for subclasses, called for every message after the built-in dispatch, including codes
     * that are not built in.
     */
    open fun handleLiveMsg(msg: Message) {
    }

    /**
     * When msg is given, msgType is ignored and msg.what picks the branch in handleMessage. A
     * delay of zero or less sends at once. For example, sendCustomerLiveHandlerMsg(MSG_HEART_BEAT,
     * null, 0) runs one heartbeat now, and that heartbeat then repeats every 5 s. Sending the same
     * code twice starts two loops.
     */
    fun sendCustomerLiveHandlerMsg(msgType: Int, msg: Message?, delayMills: Long) {
        if (msg == null) {
            if (delayMills <= 0) {
                mLiveHandler?.sendEmptyMessage(msgType)
            } else {
                mLiveHandler?.sendEmptyMessageDelayed(msgType, delayMills)
            }
        } else {
            if (delayMills <= 0) {
                mLiveHandler?.sendMessage(msg)
            } else {
                mLiveHandler?.sendMessageDelayed(msg, delayMills)
            }
        }
    }

    protected abstract fun getLiveProcessPresenter(): ILiveProcessPresenter

    protected abstract fun getLiveProcessPresenterImpl(): ILiveProcessPresenterImpl

    /**
     * Nick and icon path fall back to an empty string when the profile or user info is missing.
     */
    open fun getLiveSDKInitParams(): LiveSDKInitParams {
        return LiveSDKInitParams(AccountManager.getInstance()?.userId.toString(), AccountManagerPartner.getInstance().userProfile?.userInfo?.userNick
                ?: "", AccountManagerPartner.getInstance().userProfile?.userInfo?.iconPath ?: "")
    }

    fun getZegoLivePresenter(): ZegoLivePresenter? {
        return mZegoLivePresenter
    }

    fun getIMPresenter(): LiveIMPresent? {
        return mIMPresent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLiveConfig()

    }

    /**
     * Order matters: the SDK and IM presenters are built before the subclass presenters. Any
     * callback that arrives before mLiveProcessPresenterImpl is set is dropped by the safe calls.
     */
    private fun initLiveConfig() {
        mLiveHandler = Handler(this)
        mLiveConfig = LiveConfig()
        initLiveSDk()
        initIM()
        mLiveProcessPresenterImpl = getLiveProcessPresenterImpl()
        mLiveProcessPresenter = getLiveProcessPresenter()
        registerPhoneCallingListener(true)
        initLiveVolume()
    }

    private fun initLiveSDk() {
        mZegoLivePresenter = ZegoLivePresenter(this)
        mZegoLivePresenter?.init(getLiveSDKInitParams())
    }

    private fun initIM() {
        val appId = if (EnvironmentUtils.isTestServer()) "1400000001" else "YOUR_IM_SDK_APP_ID"
        // Status events are mapped to exception codes for the impl: -1 when the user signature
        // expires and 3 when the user is kicked out. Disconnect and connect are only logged.
        mIMPresent = LiveIMPresent(AppHolder.getApplication(), appId, 1, object : IMUserStatusListener {
            override fun onUserSigExpired() {
                mLiveProcessPresenterImpl?.handleException(-1)
            }

            override fun onUserDisconnected(errorCode: Int, errorMsg: String?) {
                LiveLogUtil.setLog(LiveLogUtil.TAG_LOGIN_IM, "${TAG_CLASS}->initIM:IMUserStatusListener:onUserDisconnected:用户IM掉线(${errorCode}_$errorMsg)")
            }

            override fun onKickOut() {
                mLiveProcessPresenterImpl?.handleException(3)
            }

            override fun onUserConnected() {
                LiveLogUtil.setLog(LiveLogUtil.TAG_LOGIN_IM, "${TAG_CLASS}->initIM:IMUserStatusListener:onUserConnected:用户IM连接")
            }
        }, object : IMMsgListener {
            // Only messages whose conversation id matches the room's mChatRoomId are kept.
            // Messages from other conversations, or with no conversation, are dropped. Both lists
            // are passed on even when empty, user messages first.
            override fun onReceiveMsg(msgList: MutableList<IMMsgData>) {
                val systemMsgList = arrayListOf<IMMsgData>()
                val userMsgList = arrayListOf<IMMsgData>()
                msgList.forEach {
                    if (it.conversation != null && it.conversation.conversationId == mLiveConfig?.mChatRoomId) {
                        // 会话类型 4 为系统消息
                        if (it.conversation.conversationType == 4) {
                            systemMsgList.add(it)
                        } else {
                            userMsgList.add(it)
                        }
                    }
                }
                mLiveProcessPresenterImpl?.afterReceiveUserMsg(userMsgList)
                mLiveProcessPresenterImpl?.afterReceiveSystemMsg(systemMsgList)
            }
        })
    }

    /**
     * Saves the current music and voice-call volumes, then sets both streams to their maximum.
     * restoreLiveVolume writes the saved values back in onDestroy.
     */
    private fun initLiveVolume() {
        val mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxSteamMusic = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val maxSteamCall = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
        mLastMediaVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        mLastCallVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxSteamMusic, AudioManager.FLAG_PLAY_SOUND)
        mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxSteamCall, AudioManager.FLAG_PLAY_SOUND)
    }

    fun setLiveMediaVolume(volume: Int) {
        PianoVideoManager.getInstance().setVolume(volume);
    }

    fun setLivePlayVolume(volume: Int, streamId: String?): Boolean {
        // Returns false when no presenter is set.
        return mLiveProcessPresenter?.optionPlayStreamVolume(volume, streamId) ?: false
    }

    override fun onResume() {
        super.onResume()
        // Battery monitoring is paired with onPause, so the receiver is registered only while the
        // activity is in the foreground.
        monitorPhoneBattery(true)
    }

    override fun onPause() {
        super.onPause()
        monitorPhoneBattery(false)
    }

    /**
     * Pending handler messages are removed before the presenters are destroyed, so no periodic job
     * runs against a destroyed presenter. The refresh event is posted after unRegister, and
     * mIsDestroyed is set last.
     */
    override fun onDestroy() {
        EventBusUtil.unRegister(this)
        mLiveHandler?.removeCallbacksAndMessages(null)
        mZegoLivePresenter?.destroy()
        stopAudioRecord(false)
        mIMPresent?.destroy()
        LogPartner.logReport(true)
        registerPhoneCallingListener(false)
        restoreLiveVolume()
        EventBusUtil.post(EventRefreshTimetableList())
        mLiveConfig?.mIsDestroyed = true
        super.onDestroy()
    }

    /**
     * Turns off both camera and mic. resumeLiveState turns back on only what the caller asks for.
     */
    fun pauseLiveState() {
        mLiveProcessPresenter?.optionCamera(false)
        mLiveProcessPresenter?.optionMic(false)
    }

    fun resumeLiveState(needVideo: Boolean, needVoice: Boolean) {
        if (needVideo) {
            mLiveProcessPresenter?.optionCamera(true)
        }

        if (needVoice) {
            mLiveProcessPresenter?.optionMic(true)
        }
    }

    /**
     * Returning true marks the message as handled by this callback, so the Handler does not go on
     * to its own handleMessage.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            HandlerMsgType.MSG_TICK_TOCK -> {
                executeTickTock()
            }

            HandlerMsgType.MSG_HEART_BEAT -> {
                executeHeartBeat()
            }

            HandlerMsgType.MSG_AUDIO_RECORD -> {
                executeAudioRecord()
            }

            HandlerMsgType.MSG_NET_INFO_RECORD -> {
                executeRecordNetInfo()
            }

            else -> {

            }
        }
        handleLiveMsg(msg)
        return true
    }

    /**
     * mAudioRecordTimer counts roughly the seconds recorded. At 0 it builds a new path, <folder
     * for mBizId, or -1 without a config>/<current millis>.wav, starts recording and sets the
     * timer to 1. Later calls only add one. onAudioRecordCallback resets the timer to 0, so the
     * next run starts a new file.
     */
    open fun executeAudioRecord() {
        if (mAudioRecordTimer > 0) {
            mAudioRecordTimer++
        } else {
            mAudioRecordFilePath = "${PartnerValue.AudioRecordPath.getInClassAudioRecordFolderPath(mLiveConfig?.mBizId
                    ?: -1L)}/${System.currentTimeMillis()}.wav"
            mZegoLivePresenter?.startAudioRecord(mAudioRecordFilePath)
            mAudioRecordTimer = 1
        }
        mLiveHandler?.sendEmptyMessageDelayed(HandlerMsgType.MSG_AUDIO_RECORD, 1 * 1000)
    }

    /**
     * mCountDown goes up by one each second. For example, 59 becomes 60 before afterTickTock runs.
     */
    fun executeTickTock() {
        mLiveConfig?.let {
            it.mCountDown = mLiveConfig?.mCountDown!! + 1
        }
        mLiveProcessPresenterImpl?.afterTickTock()
        mLiveHandler?.sendEmptyMessageDelayed(HandlerMsgType.MSG_TICK_TOCK, 1 * 1000)
    }

    /**
     * The 3-second repeat here matches the divisor in calculateData, which turns the byte delta
     * into a per-second rate.
     */
    fun executeRecordNetInfo() {
        calculateData()
        mLiveHandler?.sendEmptyMessageDelayed(HandlerMsgType.MSG_NET_INFO_RECORD, 3 * 1000)
    }

    /**
     * A new heartbeat starts only after the previous one finished. This method sets
     * mIsLastHeartBeatFinish to false, and nothing in this class sets it back to true, so the
     * heartbeat handler must do that or every later run is skipped. A null config takes the
     * audience branch. The job reposts itself every 5 s either way.
     */
    fun executeHeartBeat() {
        if (mLiveConfig != null && !mLiveConfig!!.mIsLastHeartBeatFinish) {
            LiveLogUtil.setLog(LiveLogUtil.TAG_HEART_BEAT, "$TAG_CLASS->上一次心跳未执行完成，跳过本次")
        } else {
            mLiveConfig?.mIsLastHeartBeatFinish = false
            LiveLogUtil.setLog(LiveLogUtil.TAG_HEART_BEAT, "$TAG_CLASS->上一次心跳执行完成，执行本次")
            if (mLiveConfig != null && mLiveConfig!!.mIsHost) {
                mLiveProcessPresenter?.doHostHeartBeat()
            } else {
                mLiveProcessPresenter?.doAudienceHearBeat()
            }
        }
        mLiveHandler?.sendEmptyMessageDelayed(HandlerMsgType.MSG_HEART_BEAT, 5 * 1000)
    }

    fun stopHeartBeat() {
        mLiveHandler?.removeMessages(HandlerMsgType.MSG_HEART_BEAT)
    }

    fun stopTickTock() {
        mLiveHandler?.removeMessages(HandlerMsgType.MSG_TICK_TOCK)
    }

    /**
     * Stopping is handed to the Zego presenter. The file cleanup and the timer reset happen later
     * in onAudioRecordCallback.
     */
    fun stopAudioRecord(isCustomFail: Boolean) {
        mZegoLivePresenter?.stopAudioRecord(isCustomFail)
    }

    fun stopRecordNetInfo() {
        mLiveHandler?.removeMessages(HandlerMsgType.MSG_NET_INFO_RECORD)
    }

    /**
     * Removes every pending message, which stops all four periodic jobs at once.
     */
    fun executeRemoveHandlerMsg() {
        mLiveHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Unregistering also drops the listener reference, so it is meant to run once, from onDestroy.
     */
    private fun registerPhoneCallingListener(isRegister: Boolean) {
        val tm = this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (isRegister) {
            tm.listen(mPhoneCallReceiver, PhoneStateListener.LISTEN_CALL_STATE)
        } else {
            tm.listen(mPhoneCallReceiver, PhoneStateListener.LISTEN_NONE)
            mPhoneCallReceiver = null
        }
    }

    private fun restoreLiveVolume() {
        val mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Set to 0 flags, unlike the FLAG_PLAY_SOUND used when the volumes were raised, so
        // restoring plays no sound.
        if (mLastMediaVolume >= 0) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mLastMediaVolume, 0)
        }
        if (mLastCallVolume >= 0) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, mLastCallVolume, 0)
        }
    }

    private fun saveLiveVolumeRecord() {
        //缓存live音量
        val mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        PrefUtils.setInt(EXTRA_LAST_MEDIA_VOLUME, mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        PrefUtils.setInt(EXTRA_LAST_CALL_VOLUME, mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL))
    }

    /**
     * The Zego callbacks below map SDK events onto the impl: kick-out has its own hook, and device
     * error and SDK disconnect become exception codes 1 and 2.
     */
    override fun onUserKickOut() {
        mLiveProcessPresenterImpl?.afterUserKickOut()
    }

    override fun onDeviceError() {
        mLiveProcessPresenterImpl?.handleException(1)
    }

    override fun onDisconnectSDK() {
        mLiveProcessPresenterImpl?.handleException(2)
    }

    override fun loginComplete(data: ZegoLoginResult) {
        mLiveProcessPresenterImpl?.afterLiveSDKLogin(data)
    }

    override fun publishStateChange(result: CommonResult) {
        mLiveProcessPresenterImpl?.afterPublishStream(result)
    }

    override fun publishStreamQuality(streamId: String, rtt: Int, pkgLostRate: Int) {
        mLiveProcessPresenterImpl?.afterPublishQualityCallback(streamId, rtt, pkgLostRate)
    }

    override fun playStateChange(result: CommonResult) {
        mLiveProcessPresenterImpl?.afterPlayStream(result)
    }

    override fun playStreamQuality(streamId: String, rtt: Int, pkgLostRate: Int) {
        mLiveProcessPresenterImpl?.afterPlayQualityCallback(streamId, rtt, pkgLostRate)
    }

    override fun onVideoSizeChanged() {

    }

    override fun onStreamUpdate(isAdd: Boolean, userId: String, streamId: String) {
        mLiveProcessPresenterImpl?.afterStreamUpdateCallback(isAdd, userId, streamId)
    }

    override fun onUserUpdate(liveUserList: MutableList<LiveAudienceInfo>?) {
        mLiveProcessPresenterImpl?.afterAudienceListUpdateCallback(liveUserList)
    }

    override fun onUserAdd(user: LiveAudienceInfo) {
        mLiveProcessPresenterImpl?.afterAudienceAdd(user)
    }

    override fun onUserDelete(user: LiveAudienceInfo) {
        mLiveProcessPresenterImpl?.afterAudienceDelete(user)
    }

    override fun onReceiveSystemMsg(liveRoomMsg: LiveRoomMsgData) {
    }

    override fun onReceiveUserMsg(liveRoomMsg: LiveRoomMsgData) {
    }

    override fun onPhoneCallStateChange(isFinish: Boolean) {
    }

    /**
     * Posted to the UI thread, so the impl handles side info on the main thread whatever thread
     * the SDK uses.
     */
    override fun onReceiveMediaSideInfo(info: String) {
        runOnUiThread {
            mLiveProcessPresenterImpl?.handleMediaSideInfo(info)
        }
    }

    /**
     * Stops the 1-second record loop first. On success, a recording shorter than 10 ticks (about
     * 10 s) is deleted, and a longer one is kept with a toast shown only while isRunning. On
     * failure the file is always deleted, and an error toast is shown unless errCode is 1. The
     * timer goes back to 0 in both cases.
     */
    override fun onAudioRecordCallback(result: CommonResult) {
        mLiveHandler?.removeMessages(HandlerMsgType.MSG_AUDIO_RECORD)
        if (result.isSuccess) {
            if (mAudioRecordTimer < 10) {
                File(mAudioRecordFilePath).delete()
            } else {
                if (isRunning) {
                    ToastUtil.showNormalToast(this, "课后总结已保存")
                }
            }
            mAudioRecordFilePath = ""
        } else {
            File(mAudioRecordFilePath).delete()
            mAudioRecordFilePath = ""
            if (result.errCode != 1) {
                ToastUtil.showErrorToast(this, result.errMsg)
            }
        }

        mAudioRecordTimer = 0
    }

    /**
     * The receiver is created once and reused across resume/pause pairs. Each battery event stores
     * the level in mCurBattery, which stays -1 until the first event, and notifies the impl.
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so registering normally delivers the latest
     * state at once.
     */
    private fun monitorPhoneBattery(isMonitor: Boolean) {
        if (mPhoneBatteryReceiver == null) {
            mPhoneBatteryReceiver = PhoneBatteryReceiver()
            mPhoneBatteryReceiver?.setOnBatteryChangeListener(object : PhoneBatteryReceiver.OnBatteryChangeListener {
                override fun onBatteryChange(batteryLevel: Int) {
                    mCurBattery = batteryLevel
                    mLiveProcessPresenterImpl?.afterBatteryChanged(batteryLevel)
                }
            })
        }
        if (isMonitor) {
            this.registerReceiver(mPhoneBatteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } else {
            this.unregisterReceiver(mPhoneBatteryReceiver)
        }
    }

    /**
     * For each direction, rate = (current app bytes − bytes stored last time) / 1024 / 3, which
     * gives KB/s over the 3-second interval. For example, a received delta of 30720 bytes gives
     * 30720 / 1024 / 3 = 10. A negative stored value gives rate 0 without reading TrafficStats.
     */
    private fun calculateData() {
        var curReceiveR: Long
        if (mNetInfo.receiveData < 0) {
            mNetInfo.receiveRate = 0f
        } else {
            curReceiveR = TrafficStats.getUidRxBytes(applicationInfo.uid)
            //计算一个时间段内接收速度
            curReceiveR = if (curReceiveR != TrafficStats.UNSUPPORTED.toLong()) curReceiveR else 0L
            val mData = curReceiveR - mNetInfo.receiveData

            if (mData < 0) {
                mNetInfo.receiveRate = 0f
            } else {
                mNetInfo.receiveRate = mData.toFloat() / 1024 / 3
            }
            // Stored as the baseline for the next 3-second sample.
            mNetInfo.receiveData = (curReceiveR)
        }

        if (mNetInfo.transformData < 0) {
            mNetInfo.transformRate = 0f
        } else {
            var curTransformR = TrafficStats.getUidTxBytes(applicationInfo.uid)
            //计算一个时间段内发送速度
            curTransformR = if (curTransformR != TrafficStats.UNSUPPORTED.toLong()) curTransformR else 0L
            val tData = curTransformR - mNetInfo.transformData

            if (tData < 0) {
                mNetInfo.transformRate = 0f
            } else {
                mNetInfo.transformRate = tData.toFloat() / 1024 / 3
            }
            mNetInfo.transformData = curTransformR
        }

        // Each sample is stamped with the wall-clock time and appended to the record file.
        mNetInfo.time = System.currentTimeMillis()

        writeData(mNetInfo)

    }

    /**
     * 写入数据
     */
    private fun writeData(info: LiveNetInfo) {
        // The file path is resolved once from mBizId and reused for every later sample of this
        // activity.
        if (StringUtils.isEmpty(mNetInfoPath)) {
            mNetInfoPath = LogPartner.getLiveNetRecordPath(this, "${mLiveConfig?.mBizId}.txt")
        }
        JSONFileUtil.writeStringToFile(info.toJsonString(), mNetInfoPath)
    }
}
