package com.beltetor.partner.live.activity

import android.os.Handler
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.beltetor.library.AppHolder
import com.beltetor.library.utils.MLog
import com.beltetor.partner.live.activity.sdk.ISdkManager
import com.beltetor.partner.live.activity.sdk.ISdkStateObserver
import com.beltetor.partner.live.activity.sdk.SdkFactory
import com.beltetor.partner.live.bean.ViewAdjustParam
import com.beltetor.partner.live.manager.im.CMDSyncAckAttachment
import com.beltetor.partner.live.manager.im.NimManagerIm
import com.beltetor.partner.live.notify.AdminNotifyHelper
import com.beltetor.partner.live.whiteboard.util.FileAttachDownloadHelper
import com.beltetor.partner.liveBase.dto.LiveInfoResponse
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.utils.LogPartner
import com.beltetor.solo.view.base.TuoActivity

abstract class LiveBaseActivity : TuoActivity(), ISdkStateObserver, Handler.Callback {

    protected var liveInfoResponse: LiveInfoResponse? = null
    private var mIsNeedReLoginIM = false
    private var mNimAudioRecordFilePath = ""
    private var mZegoAudioRecordFilePath = ""

    private var adminNotifyHelper: AdminNotifyHelper? = null
    protected var isStartLive: Boolean = false
    protected val isAnchor: Boolean
    private var mCalling = false
    private var lastSelfNetworkQuality = ISdkManager.CODE_NETWORK_QUALITY_EXCELLENT
    private var lastOtherNetworkQuality = ISdkManager.CODE_NETWORK_QUALITY_EXCELLENT
    internal var isLastHeartBeatFinish = true
    private val sdkManagerNimImpl: ISdkManager
    private val sdkManagerZegoImpl: ISdkManager
    protected var iSdkManager: ISdkManager
    private val sdkSupportArray = arrayListOf(ISdkManager.SDK_ZEGO, ISdkManager.SDK_NIM)
    private var mLocalView: View?
    private var mRemoteView: View?

    //获取用户摄像机方向
    protected var mCameraOrientation = 0

    private var mIsInVideoAdjustMode = false
    internal var mCurrentAdjustParam = ViewAdjustParam()
    private var mCurrentViewParentTag = -1
    private var mIsScoreInMainView = true
    /**
     * The teacher pushes the current whiteboard file, while a student asks the teacher to resend
     * the strokes.
     */
    private var wbSyncRunnable: Runnable = object: Runnable {
        override fun run() {
            if (isAnchor) {//老师主动发送同步文件
                MLog.d("TAG_LIVE_WB", "LiveBaseActivity->onJoinChannelSuccess 老师主动发送同步文件")
                sendSyncAck()
            } else {//学生请求老师或者主播同步线段
                MLog.d("TAG_LIVE_WB", "LiveBaseActivity->onJoinChannelSuccess 学生请求老师同步线段")
                NimManagerIm.getInstance().sendAskSyncWhiteBoardData(getChatRoomId(), getTeacherId())
            }
        }
    }

    //权限控制
    private val LIVE_PERMISSIONS = arrayOf(
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO",
            "android.permission.READ_PHONE_STATE")

    /**
     * isAnchor is fixed from the account at construction. Both SDKs are created up front so the
     * active one can be swapped later. Zego is the starting provider, and the first local and
     * remote views come from it, built on the application context.
     */
    init {
        this.isAnchor = AccountManagerPartner.getInstance().isTeacher

        sdkManagerNimImpl = SdkFactory.createSdk(ISdkManager.SDK_NIM)
        sdkManagerZegoImpl = SdkFactory.createSdk(ISdkManager.SDK_ZEGO)
        iSdkManager = sdkManagerZegoImpl
        mLocalView = iSdkManager.createLocalView(AppHolder.getApplication())
        mRemoteView = iSdkManager.createRemoteView(AppHolder.getApplication())
    }


    /*=================================================================================*/
    //Receive   Receive  Receive   Receive  Receive   Receive   Receive
    /*=================================================================================*/

    private var incomingChatRoomMsg: Observer<List<ChatRoomMessage>> = object : Observer<List<ChatRoomMessage>> {
        override fun onEvent(messages: List<ChatRoomMessage>?) {
            // A null or empty batch is ignored.
            if (messages == null || messages.isEmpty()) {
                return
            }
            for (msg in messages) {
                // Only notification-type messages are handled. Everything else in the batch is
                // skipped.
                if (msg == null || msg.msgType != MsgTypeEnum.notification) {
                    continue
                }
                if (msg.attachment == null) {
                    return
                }
                val attachment = msg.attachment as ChatRoomNotificationAttachment
                val userId = attachment.operator
                // Join and leave notifications caused by this user are ignored. The operator is
                // compared as a string with the user id.
                if (userId != AccountManagerPartner.getInstance().userId.toString()) {//不是自己的通知信息
                    if (attachment.type === NotificationType.ChatRoomMemberIn) {
                        MLog.d("TAG_LIVE", "LiveBaseActivity->onEvent $userId 进入聊天室")
                        onUserJoinChatRoom()
                    } else if (attachment.type === NotificationType.ChatRoomMemberExit) {
                        MLog.d("TAG_LIVE", "LiveBaseActivity->onEvent $userId 离开聊天室")
                        onUserLeaveChatRoom()
                    }
                }
            }
        }
    }

    private var userStatusObserver: Observer<StatusCode> = object : Observer<StatusCode> {
        override fun onEvent(code: StatusCode?) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->onEvent userStatusObserver 用户状态变化：" + code!!.name)
            // If the SDK will not log in again by itself, the IM room is exited. NET_BROKEN marks
            // that a re-login is needed, and LOGINED clears that mark.
            if (code.wontAutoLogin()) {
                exitImRoom()
            }
            if (code == StatusCode.LOGINED) {
                mIsNeedReLoginIM = false
            }
            if (code == StatusCode.NET_BROKEN) {
                mIsNeedReLoginIM = true
            }
        }
    }

    private var kickOutObserver: Observer<ChatRoomKickOutEvent> = object : Observer<ChatRoomKickOutEvent> {
        override fun onEvent(chatRoomKickOutEvent: ChatRoomKickOutEvent?) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->onEvent im被踢出,roomid=" + chatRoomKickOutEvent!!.roomId + ",原因" + chatRoomKickOutEvent.reason)
            // When the chat room itself is invalid, only the IM room is left and the page stays
            // open. Every other reason goes through onKickOut.
            if (chatRoomKickOutEvent.reason != ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
                onKickOut()
            } else {//聊天室失效导致的异常，不需要再做关闭页面操作
                exitImRoom()
            }
        }
    }

    private var onlineStatus: Observer<ChatRoomStatusChangeData> = object : Observer<ChatRoomStatusChangeData> {
        override fun onEvent(chatRoomStatusChangeData: ChatRoomStatusChangeData) {
            when (chatRoomStatusChangeData.status) {
                // UNLOGIN and NET_BROKEN both count as offline. Other statuses are only logged.
                StatusCode.UNLOGIN -> onOnlineStatusChanged(false)
                StatusCode.LOGINED -> onOnlineStatusChanged(true)
                StatusCode.NET_BROKEN -> onOnlineStatusChanged(false)
                else -> {
                }
            }
            MLog.d("TAG_LIVE", "LiveBaseActivity->Chat Room Online Status聊天室状态:" + chatRoomStatusChangeData.status.name)
        }
    }
    /**
     * 监听聊天室消息接收
     */
    private var fileObserver: Observer<List<IMMessage>> = object : Observer<List<IMMessage>> {
        override fun onEvent(imMessages: List<IMMessage>?) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->onEvent from fileObserver")
            if (imMessages != null) {
                for (imMessage in imMessages) {
                    val fromAccount = imMessage.getFromAccount()
                    MLog.d("TAG_LIVE", "LiveBaseActivity->onEvent 消息fromAccount = $fromAccount")
                    // Messages with no sender, or sent by this user, are skipped so the user does
                    // not react to their own echoes.
                    if (TextUtils.isEmpty(fromAccount) || fromAccount == java.lang.String.valueOf(AccountManagerPartner.getInstance().userId)) {
                        continue
                    }
                    if (imMessage.msgType == MsgTypeEnum.text) {//如果收到的是文本消息
                        val content = imMessage.content
                        MLog.d("TAG_LIVE", "LiveBaseActivity->onEvent 收到文本类型消息$content")
                        val jsonObject = JSON.parseObject(content)
                        val text = jsonObject.getString("msg")
                        val chatroomId = jsonObject.getString("chatRoomId")
                        // The admin text is shown only for the current live's chat room.
                        // liveInfoResponse must already be set when a text message arrives.
                        if (!TextUtils.isEmpty(chatroomId) && chatroomId == liveInfoResponse!!.chatRoomId.toString() + "") {
                            if (adminNotifyHelper != null) {
                                adminNotifyHelper!!.showMessage(text)
                            }
                        }
                    } else if (imMessage.msgType == MsgTypeEnum.custom) {//收到文件类型消息
                        MLog.d("TAG_LIVE", "LiveBaseActivity->onEvent 收到文件类型消息")
                        if (imMessage.getAttachment() != null) {
                            val fileAttachment = imMessage.getAttachment() as CMDSyncAckAttachment
                            val song = fileAttachment.song
                            MLog.d("TAG_LIVE_WB", "=================================================== 收到教师端发来的同步文件 url = ${fileAttachment.url},songId = $song")
                            // A song of 0 means no score is attached, so the UI leaves score mode.
                            // The whiteboard file is downloaded in either case.
                            if (song != 0L) {
                                loadScore(song, false,null)
                            }else{
                                uiModeChange(false)
                            }
                            FileAttachDownloadHelper.downloadWbFile(fileAttachment.url, fileAttachment.chatroomId, song.toString())
                        } else {
                            MLog.d("TAG_LIVE_WB", "LiveBaseActivity->onEvent 收到同步文件为空")
                        }
                    }
                }
            }
        }
    }

    private var customNotification: Observer<CustomNotification> = object : Observer<CustomNotification> {

        override fun onEvent(customNotification: CustomNotification?) {
            if (customNotification == null) {
                return
            }
            val content = customNotification.content
            // Any parse failure is logged and drops the whole notification. This includes bad
            // JSON, a missing key, or a non-numeric "value" given to parseInt or toFloat.
            try {
                val json = JSON.parseObject(content)
                val fromRoomId = json.getString("chatroom_id")
                val action = json.getString("action")
                val value = json.getString("value")

                MLog.d("TAG_LIVE", "LiveBaseActivity->Receive 收到IM消息 " + json)

                // Messages tagged with another chat room are dropped, except "wb" whiteboard
                // messages, which pass whatever their "chatroom_id" is.
                if (getChatRoomId() != fromRoomId && "wb" != action) {
                    MLog.d("TAG_LIVE", "LiveBaseActivity->onEvent 收到非该直播间消息:$fromRoomId")
                    return
                }

                if ("ping" == action) {
                    onReceivePing()
                } else if ("pong" == action) {
                    onReceivePong()
                } else if ("onmic_req" == action) {
                    onReceiveMicRequest()
                } else if ("onmic_resp" == action) {
                    onReceiveMicResponse(value)
                } else if ("camera" == action) {
                    onReceiveLivePattern(value)
                } else if ("wb" == action) {
                    onReceiveWhiteBoardData(json, customNotification.fromAccount)
                } else if ("change_vendor" == action) {
                    val sdk = json.getString("vendor")
                    onReceiveSdkChange(sdk)
                } else if ("vendor_req" == action) {
                    onReceiveSdkSupportReq()
                } else if ("vendor_resp" == action) {
                    onReceiveSdkSupportResp(value)
                } else if ("log_upload" == action) {
                    LogPartner.logReport(true)
                } else if ("switch_line" == action) {
                    // The line is switched only once the student's supported SDKs are known and
                    // the requested type differs from the one in use, so the active SDK is never
                    // restarted on itself.
                    val sdkType = Integer.parseInt(value)
                    if (studentSupportSdk != null && sdkType != iSdkManager.sdkProviderType) {
                        changeLiveSDK(sdkType, true)
                    }
                } else if ("camera_direction" == action) {
                    // The orientation is applied only when it changes. The camera mode is
                    // rechecked only after the live has started.
                    if (mCameraOrientation != Integer.parseInt(value)) {
                        mCameraOrientation = Integer.parseInt(value)
                        if (isStartLive) {
                            checkAndSwitchCameraMode()
                        }
                    }
                } else if ("video_adjust" == action) {
                    // Only the student side follows adjust mode. Entering or exiting is skipped
                    // when the mode is already in the requested state, so repeated messages have
                    // no effect.
                    if (!isAnchor) {
                        val isEnter = Integer.parseInt(value) == 1
                        if (isEnter) {
                            if (!mIsInVideoAdjustMode) {
                                enterAdjustMode()
                            }
                        } else {
                            if (mIsInVideoAdjustMode) {
                                exitAdjustMode(true)
                            }
                        }
                    }
                } else if ("video_adjust_param" == action) {
                    if (!isAnchor) {
                        val param = ViewAdjustParam()
                        // Each parameter arrives as a string and is converted here. If a key is
                        // missing, the call throws and the catch below handles it.
                        param.scaleSize = json.getString("scale").toFloat()
                        param.rotation = json.getString("rotation").toDouble()
                        param.centerPointOffsetXPercentage = json.getString("px").toFloat()
                        param.centerPointOffsetYPercentage = json.getString("py").toFloat()
                        setAdjustVideoParam(param)
                    }
                } else if ("offset_y" == action) {
                    if (!isAnchor) {
                        manualScrollScore(json.getString("value").toFloat())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                MLog.d("TAG_LIVE", "LiveBaseActivity->解析自定义消息出错: $e")
            }

        }
    }

    //来电时关闭音频模块，通话结束后恢复
    private var mPhoneCallReceiver: PhoneStateListener = object : PhoneStateListener() {
        // A ringing call sets mCalling and switches the audio module. The state is restored on
        // IDLE only if it was changed here, so an IDLE without a prior ring does nothing. OFFHOOK
        // alone changes nothing.
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            super.onCallStateChanged(state, incomingNumber)
            when (state) {
                TelephonyManager.CALL_STATE_IDLE -> if (mCalling) {
                    mCalling = false
                    iSdkManager.optionAudioModule(false)
                }
                TelephonyManager.CALL_STATE_RINGING -> {
                    mCalling = true
                    iSdkManager.optionAudioModule(true)
                }
                else -> {
                }
            }
        }
    }
}
