package com.beltetor.partner.live.activity

import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.library.utils.ListUtils
import com.beltetor.library.utils.MLog
import com.beltetor.library.utils.UtilThread
import com.beltetor.partner.R
import com.beltetor.partner.live.activity.sdk.ISdkManager
import com.beltetor.partner.live.activity.sdk.ISdkStateObserver
import com.beltetor.partner.live.bean.LiveChatRoomSyncInfo
import com.beltetor.partner.live.bean.ViewAdjustParam
import com.beltetor.partner.live.event.CameraModeEvent
import com.beltetor.partner.live.manager.ManagerLive
import com.beltetor.partner.live.manager.im.NimManagerIm
import com.beltetor.partner.live.notify.AdminNotifyHelper
import com.beltetor.partner.live.util.LiveErrorToastHelper
import com.beltetor.partner.liveBase.dto.LiveInfoResponse
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.solo.common.ActionFinishListener
import com.beltetor.solo.common.ActionResult
import com.beltetor.solo.utils.ToastUtil
import com.beltetor.solo.view.base.TuoActivity
import com.youzan.spiderman.utils.StringUtils

abstract class LiveBaseActivity : TuoActivity(), ISdkStateObserver, Handler.Callback {

	companion object {
		const val TAG: String = "TAG_LIVE"
	}

	internal var mSeverSdkType: Int = 0

	private var musicSongIds: MutableList<Long>? = null//曲目

	private var courseStatus: Int = 0//课程当前状态 0=预备中 1=已进入 2=未进入

	/**
	 * 目前的视频模式代码
	 * @see ISdkManager constants of LIVE_MODE_ beginning
	 */
	private var cameraMode = 3

	/**
	 * A type check on the subclass, so it is already correct during construction.
	 */
	private val isAnchor: Boolean = (this is TeacherLiveActivity || this is TeacherWatchLiveActivity)

	/**
	 * Both start at EXCELLENT, so the first bad report after joining shows a warning.
	 */
	private var lastSelfNetworkQuality: Int = ISdkManager.CODE_NETWORK_QUALITY_EXCELLENT
	private var lastOtherNetworkQuality: Int = ISdkManager.CODE_NETWORK_QUALITY_EXCELLENT

	internal var mNimAudioRecordFilePath = ""
	//客户端网易云信SDK
	private val sdkManagerNimImpl: ISdkManager = LiveSdkNimImpl(this)
	//客户端即构SDK
	private val sdkManagerZegoImpl: ISdkManager = LiveSdkZEGOImpl(this)
	private var iSdkManager: ISdkManager = sdkManagerNimImpl

	private lateinit var mLocalView: View
	private lateinit var mRemoteView: View
	private var isRemoteInBig: Boolean = false

	private var isOtherOnline: Boolean = false//是否有人在线（进入IM房间）
	private var isStartLive: Boolean = false

	/**
	 * 目前直播的调整参数
	 */
	internal lateinit var mCurrentAdjustParam: ViewAdjustParam

	private var mCameraOrientation: Int = 0

	private var handler: Handler? = null

	private var liveInfoResponse: LiveInfoResponse? = null

	private fun loadChatRoomInfo() {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->loadChatRoomInfo 加载聊天室状态同步信息")
		NimManagerIm.getInstance().getChatRoomInfo(chatRoomId, isAnchor, object : ActionFinishListener<LiveChatRoomSyncInfo> {
			override fun onFinish(result: LiveChatRoomSyncInfo?) {
				MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->loadChatRoomInfo 处理同步信息")
				var songId = result?.songId
				val livePattern = result?.livePattern
				val sdkType = result?.sdkProvider
				val adjustParam = result?.viewAdjustParam

				//服务器未同步曲目,选用直播曲目
				if (songId == null && ListUtils.isNotEmpty(getMusicSongIds())) {
					songId = getMusicSongIds()?.get(0)
				}
				if (songId != null) {
					loadScore(songId, false, wbSyncRunnable)
				} else {
					UtilThread.runOnUiThread(wbSyncRunnable)
				}

				// A server sdkProvider takes priority; without one, mSeverSdkType decides. Any
				// unrecognised value in either falls back to the Nim SDK.
				setISdkManager(if (sdkType != null) {//服务器决定SDK类型
					when {
						sdkType == ISdkManager.SDK_NIM -> sdkManagerNimImpl
						sdkType == ISdkManager.SDK_ZEGO -> sdkManagerZegoImpl
						else -> sdkManagerNimImpl
					}
				} else when {//服务器未同步SDK类型以本地为准
					mSeverSdkType == ISdkManager.SDK_NIM -> sdkManagerNimImpl
					mSeverSdkType == ISdkManager.SDK_ZEGO -> sdkManagerZegoImpl
					else -> sdkManagerNimImpl
				})

				//save viewAdjustParameters
				if (adjustParam != null) {
					// mCurrentAdjustParam is lateinit and is set only here when the server
					// supplies it; reading it before that throws.
					mCurrentAdjustParam = adjustParam
				}

				//switch to live pattern
				if (livePattern != null) {
					EventBusUtil.post(CameraModeEvent(livePattern, false))
				}
				// Runs last, after the SDK, adjust params and camera mode have been applied.
				onLoginImSuccess()
			}
		})
	}

	protected open fun onLoginImSuccess() {
		MLog.d(TAG, "StudentLiveActivity->onLoginImSuccess IM流程结束")
	}

	protected open fun createRoom() {

	}

	/**
	 * 5.加入直播间失败重试
	 */
	protected fun retryJoinChannel(sdkType: Int) {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->retryJoinChannel 重试加入直播间" + sdkType)
		// A retry runs only while the SDK that failed is still the active one; once
		// loadChatRoomInfo has switched SDKs, the stale retry is skipped.
		if (sdkType == iSdkManager.getSdkProviderType()) {
			joinChannel()
		} else {
			MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->retryJoinChannel 已经切换SDK，重试加入直播间的操作取消")
		}
	}

	/**
	 * 7.加入直播间
	 */
	protected fun joinChannel() {
		val sdkType = iSdkManager.getSdkProviderType()
		initLiveSdkObserve()
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->joinChannel 开始加入直播间")
		val listener = object : ActionResult<Long> {
			override fun onFinish(countDownTime: Long, channelId: String?) {
				// Only the exact value 20131118 counts as joined; any other value retries with the
				// SDK type captured before joinRoom, so a failure that arrives after an SDK switch
				// is dropped.
				if (countDownTime == 20131118L) {
					joinChannelSuccess(channelId)
				} else {
					MLog.e(TAG, "LiveBaseActivity->onActionResult joinChannel 加入直播间失败：$countDownTime ,重试")
					retryJoinChannel(sdkType)
				}
			}
		}
		iSdkManager.joinRoom(isAnchor, listener)
	}

	/**
	 * 8.加入直播间成功
	 */
	internal fun joinChannelSuccess(channelId: String?) {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onSuccess joinChannel 加入直播间成功")
		isStartLive = true
		iSdkManager.setSpeaker(true)

		//心跳
		startHeartBeat()

		//记录网络信息，上报客户端交流通道ID
		startRecordLiveNetInfo()
		if (StringUtil.isNotEmpty(channelId)) {
			// liveInfoResponse must be set by the time a join succeeds; the channel is reported
			// only when its id is non-empty.
			ManagerLive.getInstance().reportChannelId(liveInfoResponse!!.id.toString(), channelId!!)
		}

		//根据直播模式设置直播布局
		checkAndSwitchCameraMode()

		onJoinLiveRoomSuccess()

		//加载管理员通知历史消息
		AdminNotifyHelper.loadAdminNotifyHistory(chatRoomId)
	}

	/**
	 * 10.退出直播间
	 */
	protected fun leaveChannel() {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->leaveChannel 离开直播间")
		// Leaving is skipped when live info was never loaded.
		if (liveInfoResponse != null) {
			iSdkManager.leaveRoom(null)
		}
	}

	/**
	 * 9.加入直播间完成回调，失败时延迟重试
	 */
	override fun onJoinedChannel(code: Int, audioFile: String, videoFile: String, elapsed: Int) {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onJoinedChannel加入直播间完成: " + code + ",audioFile = "
				+ audioFile + ",videoFile = " + videoFile + ",加入房间耗时" + elapsed + "ms")
		when (code) {
			20140919 -> {
			}
			else -> {
				MLog.e(TAG, "LiveBaseActivity->onJoinedChannel 加入直播间失败，重试")
				Toast.makeText(this, "加入直播间失败,重试", Toast.LENGTH_SHORT).show()

				// The SDK type is read now, not when the retry fires 1000 ms later, so a switch
				// during the delay cancels the retry.
				val sdkType = iSdkManager.getSdkProviderType()
				UtilThread.postOnUiThreadDelay(Runnable { retryJoinChannel(sdkType) }, 1000)
			}
		}
	}

	/**
	 * 11.其他用户加入后回调
	 */
	override fun onUserJoined(joinedUserAccount: String) {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onUserJoined : $joinedUserAccount 用户加入直播间")

		if (!isAnchor) {
			//学生考虑到视图窗口变化问题发送方向消息
			NimManagerIm.getInstance().sendCameraOrientation(chatRoomId, teacherId, mCameraOrientation.toString())
		}

		isOtherOnline = true
		courseStatus = 1

		// When isRemoteInBig is set the views are swapped, so the remote stream goes into
		// mLocalView. The old render is released before the new one is set up.
		val targetViewRender = if (isRemoteInBig) mLocalView else mRemoteView

		iSdkManager.releaseRenderView(targetViewRender)

		// liveInfoResponse must be loaded before any user joins, or this throws.
		val studentId = liveInfoResponse!!.studentInfo?.userId.toString()
		val teacherId = (liveInfoResponse!!.teacherInfo?.userId ?: null).toString()

		// The anchor renders the student only when the student is the one who joined; every other
		// case renders the teacher.
		if (isAnchor && joinedUserAccount == studentId) {
			iSdkManager.clearRemoteVideoRender(studentId)
			iSdkManager.setupRemoteVideoRender(studentId, targetViewRender)
		} else {
			iSdkManager.clearRemoteVideoRender(teacherId)
			iSdkManager.setupRemoteVideoRender(teacherId, targetViewRender)
		}
	}

	/**
	 * 12.有用户进入IM房间回调
	 */
	protected open fun onUserJoinChatRoom() {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onUserJoinChatRoom 有用户加入IM房间")
		isOtherOnline = true
	}

	/**
	 * 13.被迫下线回调
	 */
	override fun onKickOut() {
		ToastUtil.showErrorToast("您已被踢出")
		finish()
	}

	/**
	 * 14.其他用户退出后回调
	 */
	protected open fun onUserLeaveChatRoom() {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onUserLeaveChatRoom 有用户离开IM房间")
		isOtherOnline = false
	}

	/**
	 * 15.用户离开频道
	 */
	override fun onUserLeave(account: String, reason: Int) {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onUserLeave $account 离开直播间")
		isOtherOnline = false
	}

	/**
	 * 16.直播间离开回调
	 */
	override fun onLeaveChannel() {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onLeaveChannel 退出直播间成功")
	}

	/**
	 * 17.与服务断开连接
	 */
	override fun onDisconnectServer(code: Int) {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onDisconnectServer 与服务端断开连接：$code")
		showCustomDialog("直播异常，请退出重新进入", "确定")
	}

	/**
	 * 18.网络质量检测
	 */
	override fun onNetworkQuality(account: String, quality: Int) {
		var quality2 = quality
		MLog.d(LiveBaseActivity.TAG, "onNetworkQuality->onNetworkQuality网络质量：quality: $quality ,account = $account")

		//zego的网络质量（正常视频模式、正常音频模式需要传递quality）
		quality2 = filterZegoGarbageNetworkCallback(quality2)

		updateQualityState(account, quality2)
		showNetworkWarning(account, quality2)
	}

	/**
	 * On ZEGO, reports are forced to 1 for an anchor in any mode but 2, and for a student in mode
	 * 0; other SDKs pass the value through unchanged.
	 */
	private fun filterZegoGarbageNetworkCallback(quality: Int): Int {
		var q = quality
		if (iSdkManager.getSdkProviderType() == ISdkManager.SDK_ZEGO
				&& (isAnchor && cameraMode != 2
						|| !isAnchor && cameraMode == 0)) {
			q = 1
		}
		return q
	}

	private fun showNetworkWarning(account: String, quality: Int) {
		if (account == AccountManagerPartner.getInstance().userId.toString()) {
			// The toast fires only on a crossing: previous value below BAD and new value at or
			// above it. Repeated bad reports stay silent until quality first drops below BAD
			// again.
			if (lastSelfNetworkQuality + 1 <= ISdkManager.CODE_NETWORK_QUALITY_BAD &&
					quality >= ISdkManager.CODE_NETWORK_QUALITY_BAD) {
				MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->updateQualityState 提示自己网络不好")
				ToastUtil.showErrorToast("你的网络有点差哦")
			}
			lastSelfNetworkQuality = quality
		} else {
			// Warnings about the other side are shown only to the anchor.
			if (lastOtherNetworkQuality + 1 <= ISdkManager.CODE_NETWORK_QUALITY_BAD &&
					quality >= ISdkManager.CODE_NETWORK_QUALITY_BAD) {
				MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->updateQualityState 提示对方网络不好")
				if (isAnchor) {
					ToastUtil.showErrorToast((if (isAnchor) "学生" else "老师") + "的网络有点差哦")
				}
			}
			lastOtherNetworkQuality = quality
		}
	}

	/**
	 * Only reports for the local account update the indicator; codes outside the five listed leave
	 * it unchanged.
	 */
	private fun updateQualityState(account: String, quality: Int) {
		if (account == AccountManagerPartner.getInstance().userId.toString()) {
			when (quality) {
				ISdkManager.CODE_NETWORK_QUALITY_EXCELLENT -> {
					findViewById<ImageView>(R.id.ivNetQuality)!!.setImageResource(R.drawable.icon_net_good)
					findViewById<TextView>(R.id.tvNetQuality)!!.text = "极好"
				}
				ISdkManager.CODE_NETWORK_QUALITY_GOOD -> {
					findViewById<ImageView>(R.id.ivNetQuality)!!.setImageResource(R.drawable.icon_net_good)
					findViewById<TextView>(R.id.tvNetQuality)!!.text = "好"
				}
				ISdkManager.CODE_NETWORK_QUALITY_POOR -> {
					findViewById<ImageView>(R.id.ivNetQuality)!!.setImageResource(R.drawable.icon_net_normal)
					findViewById<TextView>(R.id.tvNetQuality)!!.text = "一般"
				}
				ISdkManager.CODE_NETWORK_QUALITY_BAD -> {
					findViewById<ImageView>(R.id.ivNetQuality)!!.setImageResource(R.drawable.icon_net_bad)
					findViewById<TextView>(R.id.tvNetQuality)!!.text = "差"
				}
				ISdkManager.CODE_NETWORK_QUALITY_VERY_BAD -> {
					findViewById<ImageView>(R.id.ivNetQuality)!!.setImageResource(R.drawable.icon_net_bad)
					findViewById<TextView>(R.id.tvNetQuality)!!.text = "极差"
				}
			}
		}
	}

	override fun onCallEstablished() {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onCallEstablished 开始推流")
	}

	/**
	 * 设备硬件状态回调
	 */
	override fun onDeviceEvent(code: Int, desc: String) {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onDeviceEvent 设备硬件状态 code = $code,desc = $desc")
		LiveErrorToastHelper.showDeviceEventToast(this, code)
	}

	override fun onConnectionTypeChanged(type: Int) {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onConnectionTypeChanged 网络连接类型变化 $type")
	}

	override fun onAudioDeviceChanged(device: Int) {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onAudioDeviceChanged 音频设备变化 $device")
	}

	override fun onLiveEvent(event: Int) {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onLiveEvent 直播状态变化: $event")
	}

	override fun onAudioRecordingCompletion(filePath: String?) {
		Log.e("audio_convert", filePath.toString())
		// A null path is stored as "", and message 10007 is sent only for a non-empty path.
		mNimAudioRecordFilePath = filePath ?: ""
		if (StringUtils.isNotEmpty(filePath)) {
			handler?.sendEmptyMessage(10007)
		}
	}

	/**
	 * 只传音频
	 */
	private fun onVoiceModeSelected() {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onVoiceModeSelected 语音模式")

		muteLocalVideo(true)

		val switchCamera: ImageView = findViewById(R.id.mSwitchCamera)
		switchCamera.visibility = View.GONE
		// Video is muted and the camera switch hidden before the layout is reset and the render
		// view released.
		recoverLiveView(0)
		releaseRenderView()
	}
}
