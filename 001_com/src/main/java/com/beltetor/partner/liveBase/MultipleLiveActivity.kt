/*
 * Runs a lesson room with a shared whiteboard and two video windows, for a host, a sub-host or a
 * student. Startup is a chain of requests and their result overrides. onCreate asks for a room
 * status check. afterCheckLiveStatus requests permissions, and a grant loads room info.
 * afterInitLiveInfo builds the views and fetches IM login parameters. IM login then starts the
 * live SDK login, and afterLiveSDKLogin publishes and plays streams. After that, IM system
 * messages drive mic connection and scribble rights, user messages feed chat and the whiteboard,
 * and stream callbacks keep both windows current. All branches read role and room state from the
 * shared mLiveConfig, and each retry counter resets on success.
 */
package com.beltetor.partner.liveBase

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.library.common.Description
import com.beltetor.partner.R
import com.beltetor.partner.live.util.LiveErrorToastHelper
import com.beltetor.partner.live.whiteboard.PianoWhiteBoard
import com.beltetor.partner.liveBase.base.LiveViewActivity
import com.beltetor.partner.liveBase.dto.LiveAudienceInfo
import com.beltetor.partner.liveBase.dto.LiveResourceResponse
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenter
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenterImpl
import com.beltetor.partner.liveBase.presenter.LivePresenter
import com.beltetor.partner.liveBase.vh.LiveAudienceAdapter
import com.beltetor.partner.liveBase.widget.AudienceHintDialog
import com.beltetor.partner.liveBase.widget.ExitLiveDialog
import com.beltetor.partner.liveBase.widget.LiveChatFragment
import com.beltetor.partner.liveBase.widget.LiveScribbleAuthUserFragment
import com.beltetor.partner.liveBase.widget.LiveTechFixFragment
import com.beltetor.partner.liveBase.widget.LiveTechHelpFragment
import com.beltetor.partner.liveBase.widget.LiveTopAreaView
import com.beltetor.partner.liveBase.widget.LiveVolumeSetWindow
import com.beltetor.partner.liveBase.widget.PianoCourseBookPop
import com.beltetor.partner.view.CustomTextureParentView
import com.beltetor.solo.permission.MPermission
import com.beltetor.solo.permission.annotation.OnMPermissionDenied
import com.beltetor.solo.permission.annotation.OnMPermissionGranted
import com.beltetor.solo.permission.annotation.OnMPermissionNeverAskAgain
import com.beltetor.solo.permission.util.MPermissionUtil
import kotlin.jvm.JvmField
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.library.utils.ClickUtils
import com.beltetor.partner.live.whiteboard.WhiteBoardMessageManager
import com.beltetor.partner.live.whiteboard.holder.VideoSyncHolder
import com.beltetor.partner.score.activity.ScoreSquareActivity
import com.beltetor.partner.view.CustomOptionFrameLayout
import java.nio.ByteBuffer
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.beltetor.partner.live.activity.StudentLiveEndActivity
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.liveBase.dto.LiveRoomResponse
import com.beltetor.partner.liveBase.dto.LiveRoomStatusResponse
import com.beltetor.partner.liveBase.dto.SeverInfoPackage
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.utils.DeviceUtils
import android.os.Handler
import com.beltetor.imlibrary.im.tencentIM.TIMLoginParam
import com.beltetor.partner.liveBase.LiveLogUtil.TAG_LOGIN_IM
import com.beltetor.partner.liveBase.LiveLogUtil.TAG_LOGIN_LIVE_SDK
import com.beltetor.partner.liveBase.LiveLogUtil.setLog
import com.beltetor.partner.liveBase.dto.CommonResult
import com.beltetor.partner.liveBase.dto.HeartBeatResponse
import com.beltetor.partner.liveBase.dto.IMLoginParams
import com.beltetor.partner.liveBase.dto.ZegoLoginResult
import com.alibaba.fastjson.JSONObject
import com.beltetor.finger.util.StringUtil
import com.beltetor.imlibrary.im.dto.IMMsgData
import com.beltetor.imlibrary.im.dto.IMTextMsg
import com.beltetor.partner.liveBase.dto.LiveCallingUserListResponse
import com.beltetor.partner.liveBase.dto.LiveIMMsgData
import com.beltetor.partner.utils.LogPartner
import com.beltetor.solo.utils.ToastUtil
import android.widget.ImageView
import com.beltetor.partner.liveBase.dto.LiveRoomMsgData
import com.beltetor.partner.liveBase.widget.FSCountDownDialog
import com.beltetor.partner.view.temp.CustomRedDotHintView
import android.widget.PopupWindow
import com.beltetor.partner.event.NotifyResourceRefreshEvent
import com.beltetor.partner.liveBase.event.ClearUserScribbleEvent
import com.beltetor.solo.utils.OkHttpRequestCallBack

@Route(path = "/live/multiple")

@Description(name = "Finger钢琴_【上课】直播间_新版")
class MultipleLiveActivity : LiveViewActivity(), ILiveProcessPresenterImpl {

    companion object {
        private const val LIVE_PERMISSION_REQUEST_CODE = 100
        const val TAG_CLASS = "SingleLiveActivity"
        /**
         * initStreamView tags the containers holding the host video, the anchor video and the
         * whiteboard with these same values, written there as the literals -1, -2 and 1.
         * changeChildView moves each tag together with its content, so a tag always identifies
         * what a container currently shows, not the container itself.
         */
        private const val TAG_LIVE_VIEW_ONE = -1
        private const val TAG_LIVE_VIEW_TWO = -2
        private const val TAG_MAIN_VIEW = 1
        /**
         * All five permissions are requested together in checkLivePermission. The deny handlers
         * look up which entries of this array are still missing, to build their messages.
         */
        private val LIVE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE)
    }

    /**
     * Routed value, copied into mLiveConfig in onCreate before the status check starts; it keeps
     * -1 when the route supplies nothing.
     */
    @JvmField
    @Autowired(name = "biz_type")
    var bizType: Int = -1

    /**
     * Routed lesson id, copied into mLiveConfig alongside bizType; later used for the score page,
     * the evaluation page and the audience dialog.
     */
    @JvmField
    @Autowired(name = "biz_id")
    var bizId: Long = -1

    /**
     * Becomes true only after the live SDK login succeeds. Until then the back key leaves the
     * activity normally and the top bar's exit button does nothing.
     */
    private var mHasInit = false
    private var mExitLiveDialog: ExitLiveDialog? = null
    private var mLiveResourceWindow: PianoCourseBookPop? = null
    private var mLiveResourceList: List<LiveResourceResponse>? = null
    /**
     * Set when the host opens the score page from an empty whiteboard tap, so the following onStop
     * does not pause the live state. It is cleared in every onResume.
     */
    private var mIsJumpWhite: Boolean = false
    /**
     * Counts consecutive IM failures, both failed signature fetches and failed logins, in one
     * counter. It resets on a successful IM login or when the retry dialog appears.
     */
    private var mReIMLoginCount: Int = 0
    /**
     * Automatic publish retries, shared by both windows; any successful publish resets it.
     */
    private var mRePublishStreamCount: Int = 0
    /**
     * Automatic play retries, shared by both windows; any successful play resets it.
     */
    private var mRePlayStreamCount: Int = 0
    /**
     * Set by onStop for a host or sub-host, so that onResume knows there is a paused live state to
     * restore.
     */
    private var mIsPaused: Boolean = false
    private var mLiveWBView: PianoWhiteBoard? = null//白板
    private var isAudienceCalling: Boolean = false
    private var mAudienceAdapter: LiveAudienceAdapter? = null
    private var mAudienceHintDialog: AudienceHintDialog? = null
    /**
     * Holds only the entries whose isAudience is true; updateAudienceList builds the adapter rows
     * from it.
     */
    private var mAudienceList: List<LiveAudienceInfo>? = null
    private var mLiveChatFragment: LiveChatFragment? = null
    private var mLiveScribbleAuthFragment: LiveScribbleAuthUserFragment? = null
    private var mLiveTechFixFragment: LiveTechFixFragment? = null
    private var mLiveTechHelpFragment: LiveTechHelpFragment? = null
    private var mLiveVolumeSetWindow: LiveVolumeSetWindow? = null

    override fun getContentViewId(): Int = R.layout.piano_activity_live_base
    /**
     * Builds the presenter from the shared config, the stream and IM presenters and the callback
     * target. getLiveProcessPresenterImpl returns this activity, so the presenter's results can
     * reach the after* overrides below.
     */
    override fun getLiveProcessPresenter(): ILiveProcessPresenter = LivePresenter(this, mLiveConfig, getZegoLivePresenter(), getIMPresenter(), mLiveProcessPresenterImpl)
    override fun getLiveProcessPresenterImpl(): ILiveProcessPresenterImpl = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The routed ids are copied into the config before the status check is started, the first
        // step of the startup chain.
        mLiveConfig?.apply { mBizId = bizId }
        mLiveConfig?.apply { mBizType = bizType }

        mLiveProcessPresenter?.apply { doCheckLiveStatus() }
    }

    override fun onResume() {
        super.onResume()
        // Only a host or sub-host paused by an earlier onStop is resumed here. Students are never
        // paused by onStop, so they have nothing to restore.
        if (mIsPaused && (mLiveConfig?.mIsHost == true || mLiveConfig?.isSubHost() == true)) {
            resumeLiveState(true, true)
            mLiveProcessPresenter?.optionMediaAudio(false)
            mIsPaused = false
        }
        // Reset on every resume, so that a later trip to the background pauses again.
        mIsJumpWhite = false
    }


    override fun onStart() {
        super.onStart()
        // The whiteboard receives the activity's start, stop and destroy calls directly.
        mLiveWBView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        // A stop caused by the host's trip to the score page leaves mIsJumpWhite true, so pausing
        // is skipped. Any other stop of a host or sub-host pauses the live state and sets
        // mIsPaused.
        if (!mIsJumpWhite && (mLiveConfig?.mIsHost == true || mLiveConfig?.isSubHost() == true)) {
            mIsPaused = true//后台停止
            mIsJumpWhite = false
            pauseLiveState()
        }
        mLiveWBView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mLiveWBView?.destroy()
    }

    /************************  权限结果  */
    private fun checkLivePermission() {
        // Logs the device brand and model with each permission check.
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, "$TAG_CLASS->checkLivePermission:\tbrand = ${Build.BRAND},model = ${Build.MODEL}")
        // MPermission receives the result through onRequestPermissionsResult and calls whichever
        // annotated handler carries this request code.
        MPermission.with(this)
                .addRequestCode(LIVE_PERMISSION_REQUEST_CODE)
                .permissions(*LIVE_PERMISSIONS)
                .request()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, "$TAG_CLASS->onRequestPermissionsResult")
        // MPermission dispatches the result to one of the three annotated methods below before the
        // superclass sees it.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @OnMPermissionGranted(LIVE_PERMISSION_REQUEST_CODE)
    fun onLivePermissionGranted() {
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, "$TAG_CLASS->onLivePermissionGranted")
        // With the permissions granted, the next startup step loads the room info, which is
        // answered in afterInitLiveInfo.
        mLiveProcessPresenter?.doInitLiveInfo()
    }

    @OnMPermissionDenied(LIVE_PERMISSION_REQUEST_CODE)
    fun onLivePermissionDenied() {
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, "$TAG_CLASS->onLivePermissionDenied")
        // Only the entries of LIVE_PERMISSIONS still denied are named in the dialog text.
        val deniedPermission = MPermission.getDeniedPermissions(this, LIVE_PERMISSIONS)
        LiveErrorToastHelper.showPermissionDenyDialog(this, "您拒绝了" + MPermissionUtil.toString(deniedPermission) + "权限，无法开启直播")
    }

    @OnMPermissionNeverAskAgain(LIVE_PERMISSION_REQUEST_CODE)
    fun onLivePermissionDeniedAsNeverAskAgain() {
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, "$TAG_CLASS->onLivePermissionDeniedAsNeverAskAgain")
        // The missing permissions are split into two groups: those blocked with never-ask-again,
        // which the user must enable in settings, and those that can still be asked.
        val deniedPermission = MPermission.getDeniedPermissionsWithoutNeverAskAgain(this, LIVE_PERMISSIONS)
        val neverAskAgainPermission = MPermission.getNeverAskAgainPermissions(this, LIVE_PERMISSIONS)
        val stringBuilder = StringBuilder()
        stringBuilder.append("无法开启直播，请到系统设置页面开启权限").append(MPermissionUtil.toString(neverAskAgainPermission))
        // The second clause, listing permissions to grant next time, is appended only when some
        // can still be asked.
        if (deniedPermission != null && !deniedPermission.isEmpty()) {
            stringBuilder.append(",下次询问请授予权限").append(MPermissionUtil.toString(deniedPermission))
        }
        LiveErrorToastHelper.showPermissionDenyDialog(this, stringBuilder.toString())
    }


    /************************   initLiveView  */
    override fun initLiveView() {
        // Runs from afterInitLiveInfo after setLiveParams, because most steps branch on mIsHost or
        // read mLiveId from the config. The four fragments are created here, and hideSubOptionView
        // force-unwraps all of them, so nothing may call it before this method.
        initTopArea()
        initStreamView()
        initRightBtnAreaData()
        initAudienceListView()
        initAudienceHintDialog()
        initExitLiveDialog()
        initChatView()
        initScribbleAuthView()
        initTechHelpView()
        initTechFixView()

        // A tap on the shadow area closes whatever panel the option container is showing.
        findViewById<FrameLayout>(R.id.btn_shadow).setOnClickListener {
            hideSubOptionView()
        }
    }

    private var mTopAreaView: LiveTopAreaView? = null
    private fun initTopArea() {
        mTopAreaView = LiveTopAreaView(this)
        mTopAreaView?.apply {
            setOnExitClickListener {
                // The exit button is ignored until the live SDK login has set mHasInit.
                if (mHasInit) showExitDialog()
            }
        }
        findViewById<FrameLayout>(R.id.fl_top_area).addView(mTopAreaView)

        // afterBatteryChanged only updates a top view that already exists, so a positive level
        // already held in mCurBattery is applied here.
        if (mCurBattery > 0) mTopAreaView?.updateBatteryState(mCurBattery)
    }

    /************************  流  */
    private var mHostView: CustomTextureParentView? = null
    private var mAnchorView: CustomTextureParentView? = null
	private fun initStreamView() {
		// Each tap flips the button's selection and passes the opposite of the new state to the
		// presenter, so the first tap sends false.
		val onCameraOrientationClick: (View) -> Unit = {
			it.isSelected = !it.isSelected
			mLiveProcessPresenter?.optionCameraOrientation(if (it.isSelected) false else true)
		}
		// Host video window; its camera orientation and mirror buttons appear only when this user
		// is the host.
		mHostView = CustomTextureParentView.Builder(this)
				.setIsHost(true)
				.setCameraOrientationOptionBtn(mLiveConfig?.mIsHost ?: false, onCameraOrientationClick)
				.setViewMirrorOptionBtn(mLiveConfig?.mIsHost ?: false, true) {
					// The mirror toggle reaches the presenter only for the host, even though the
					// button is built for every role.
					if (mLiveConfig?.mIsHost == true) {
						mLiveProcessPresenter?.optionSelfPublishMirror(it.isSelected)
					}
				}.create()
		// Second video window, showing the mic-connected student; its state hint views are enabled
		// and its mic hint button drives the connect requests below.
		mAnchorView = CustomTextureParentView.Builder(this)
				.setIsHost(mLiveConfig?.mIsHost ?: false)
				.setLiveStateHintViewEnable(true)
				.setLiveMicStateHintBtn(true) { micState ->
					// 学生申请/取消申请连麦，连麦中可断开；之后的界面由系统消息更新
					val isHost = mLiveConfig?.mIsHost == true
					when (micState) {
						// A student with no request asks to connect. Only a successful request
						// moves the hint to waiting, and a host's tap in this state does nothing.
						CustomTextureParentView.MicHintState.STATE_NONE -> if (!isHost) mLiveProcessPresenter?.doRequestConnectMic(false) { if (it) mAnchorView?.updateMicHintViewState(CustomTextureParentView.MicHintState.STATE_WAIT) }
						// A waiting student cancels the request; on success the hint returns to
						// none.
						CustomTextureParentView.MicHintState.STATE_WAIT -> if (!isHost) mLiveProcessPresenter?.doCancelRequestConnectMic(false) { if (it) mAnchorView?.updateMicHintViewState(CustomTextureParentView.MicHintState.STATE_NONE) }
						// In the viewing state either role may disconnect. The result is ignored,
						// because the disconnect system message updates the views.
						CustomTextureParentView.MicHintState.STATE_VIEWING -> mLiveProcessPresenter?.doDisconnectMic(isHost) { }
					}
				}
				.create()

		// 点击左侧小窗：与主区域（及另一个小窗）交换内容
		val clickListener = object : View.OnClickListener {
			override fun onClick(it: View) {
				// Fast repeat taps are dropped.
				if (ClickUtils.isFastClick()) {
					return
				}
				// Both the tapped window and the main area show video, so the whiteboard sits in
				// the other small window and the three contents rotate. Example from the start
				// (left_one -1, left_two -2, main 1): tapping left_two swaps it with the main
				// area. Tapping left_one next picks left_two as the third container, leaving the
				// whiteboard in left_one, the host video in main and the anchor video in left_two.
				if ((it.tag as Int) < 0 && (findViewById<FrameLayout>(R.id.cof_main).tag as Int) < 0) {
					changeChildView(it as ViewGroup, findViewById<FrameLayout>(R.id.cof_main),
							if (it.tag as Int == -1) findViewById<CustomOptionFrameLayout>(R.id.cof_left_two)
							else findViewById<CustomOptionFrameLayout>(R.id.cof_left_one))
				} else {
					// Otherwise this is a plain swap with the main area. When the whiteboard (tag
					// 1) is leaving the main area, editing is switched off and the scribble button
					// is deselected first.
					if (findViewById<FrameLayout>(R.id.cof_main).tag == 1) {
						findViewById<LinearLayout>(R.id.btn_scribble).isSelected = false
						mLiveWBView?.setEnableEdit(false)
					}
					changeChildView(it as ViewGroup, findViewById<FrameLayout>(R.id.cof_main), null)
				}
			}
		}
		// Initial layout: host video in the first small window and anchor video in the second.
		// Both windows share one click listener and are tagged so that the listener can tell their
		// contents apart.
		findViewById<CustomOptionFrameLayout>(R.id.cof_left_one).addView(mHostView)
		findViewById<CustomOptionFrameLayout>(R.id.cof_left_one).tag = -1
		findViewById<CustomOptionFrameLayout>(R.id.cof_left_one).visibility = View.VISIBLE
		findViewById<CustomOptionFrameLayout>(R.id.cof_left_one).setOnClickListener(clickListener)
		findViewById<CustomOptionFrameLayout>(R.id.cof_left_two).addView(mAnchorView)
		findViewById<CustomOptionFrameLayout>(R.id.cof_left_two).tag = -2
		findViewById<CustomOptionFrameLayout>(R.id.cof_left_two).visibility = View.VISIBLE
		findViewById<CustomOptionFrameLayout>(R.id.cof_left_two).setOnClickListener(clickListener)
		// The whiteboard is told the user's role and set to pure mode, then placed in the main
		// area further down.
		mLiveWBView = PianoWhiteBoard(this)
		mLiveWBView?.setHost(mLiveConfig?.mIsHost)
		mLiveWBView?.setPureMode(true)
		// Outgoing whiteboard data takes two routes. Media info goes through the stream
		// presenter's sendMediaInfo, and text messages go through the live presenter, whose
		// boolean result is mapped onto the callback's success or failure.
		mLiveWBView?.setSender(object : WhiteBoardMessageManager.MessageSender {
			override fun sendMediaInfo(info: ByteBuffer, len: Int) {
				getZegoLivePresenter()?.sendMediaInfo(info, len)
			}

			override fun sendMessage(msg: String, callback: WhiteBoardMessageManager.MessageCallback?) {
				mLiveProcessPresenter?.sendWhiteBoardMsg(msg) { result ->
					if (result) callback?.onSuccess() else callback?.onFailed()
				}
			}
		})
		mLiveWBView?.setCallback(object : PianoWhiteBoard.PWBCallback {
			// Only the host reacts to a tap on an empty whiteboard. It opens the score page with
			// this lesson's biz ids and sets mIsJumpWhite, so that the onStop caused by the new
			// page does not pause the stream.
			override fun onEmptyClick() {
				if (mLiveConfig?.mIsHost == true) {
					startActivity(ScoreSquareActivity.createIntent(this@MultipleLiveActivity, mLiveConfig?.mBizType
							?: -1, mLiveConfig?.mBizId ?: -1L, true))
					mIsJumpWhite = true
				}
			}
		})
		// VideoSyncHolder's cache for this context is cleared before the whiteboard is attached.
		VideoSyncHolder.clearCache(this)
		findViewById<FrameLayout>(R.id.cof_main).addView(mLiveWBView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
		// Tag 1 marks the container holding the whiteboard; the click listener and both scribble
		// buttons look for it.
		findViewById<FrameLayout>(R.id.cof_main).tag = 1
	}

	/**
	 * Moves each container's first child together with its tag. With three containers the contents
	 * rotate: one takes three's, two takes one's, and three takes two's. With two containers they
	 * swap. Every child is re-added centred at match_parent size. Only child 0 moves, so each
	 * container must hold exactly one child.
	 */
	private fun changeChildView(parentViewOne: ViewGroup, parentViewTwo: ViewGroup, parentViewThree: ViewGroup?) {
		val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
		val childViewOne = parentViewOne.getChildAt(0)
		val tagOne = parentViewOne.tag
		val childViewTwo = parentViewTwo.getChildAt(0)
		val tagTwo = parentViewTwo.tag
		val childViewThree = parentViewThree?.getChildAt(0)
		val tagThree = parentViewThree?.tag
		// Every involved container is emptied before anything is re-added, because Android lets a
		// view have only one parent at a time.
		if (parentViewThree != null) {
			parentViewOne.removeAllViews()
			parentViewTwo.removeAllViews()
			parentViewThree.removeAllViews()
			parentViewOne.addView(childViewThree, params)
			parentViewOne.tag = tagThree
			parentViewTwo.addView(childViewOne, params)
			parentViewTwo.tag = tagOne
			parentViewThree.addView(childViewTwo, params)
			parentViewThree.tag = tagTwo
		} else {
			parentViewOne.removeAllViews()
			parentViewTwo.removeAllViews()
			parentViewOne.addView(childViewTwo, params)
			parentViewOne.tag = tagTwo
			parentViewTwo.addView(childViewOne, params)
			parentViewTwo.tag = tagOne
		}
	}

	private fun initRightBtnAreaData() {
		// Only an explicit false selects the student setup, so a null config falls into the
		// teacher branch.
		if (mLiveConfig?.mIsHost == false) {
			//学生端的右侧功能按钮初始化
			initStudentRightBtnAreaViewData()
		} else {
			//老师的右侧功能按钮初始化
			initTeacherRightBtnAreaViewData()
		}
		// The score button exists only for the host. Its tap shows the resource window, but that
		// window is created only when resources load, so a selected tap before then shows nothing.
		findViewById<TextView>(R.id.btn_score).visibility = if (mLiveConfig?.mIsHost == true) View.VISIBLE else View.GONE
		findViewById<TextView>(R.id.btn_score).setOnClickListener(object : View.OnClickListener {
			override fun onClick(it: View) {
				findViewById<TextView>(R.id.btn_score).isSelected = !findViewById<TextView>(R.id.btn_score).isSelected
				if (findViewById<TextView>(R.id.btn_score).isSelected) {
					mLiveResourceWindow?.show(findViewById<FrameLayout>(R.id.rl_main_area))
				}
			}
		})
	}

	/**
	 * Student buttons are scribble, an answer card that opens the chat panel, and volume. Scribble
	 * starts disabled until the host grants it, either through an IM message or through the room
	 * info listing this user.
	 */
	private fun initStudentRightBtnAreaViewData() {
		//涂鸦
		findViewById<LinearLayout>(R.id.btn_scribble).visibility = View.VISIBLE
		//初始无涂鸦授权
		handleScribbleAuth(false, false)
		findViewById<LinearLayout>(R.id.btn_scribble).setOnClickListener(object : View.OnClickListener {
			override fun onClick(it: View) {
				// Selecting scribble turns editing on. If the whiteboard sits in a small window,
				// it is first swapped back into the main area so drawing happens there.
				it.isSelected = !it.isSelected
				mLiveWBView?.setEnableEdit(it.isSelected)
				if (it.isSelected) {
					if (findViewById<CustomOptionFrameLayout>(R.id.cof_left_one).tag == 1) {
						changeChildView(findViewById<CustomOptionFrameLayout>(R.id.cof_left_one), findViewById<FrameLayout>(R.id.cof_main), null)
					} else if (findViewById<CustomOptionFrameLayout>(R.id.cof_left_two).tag == 1) {
						changeChildView(findViewById<CustomOptionFrameLayout>(R.id.cof_left_two), findViewById<FrameLayout>(R.id.cof_main), null)
					}
				}
			}
		})
		//答题卡
		findViewById<RelativeLayout>(R.id.btn_student_quiz).visibility = View.VISIBLE
		findViewById<RelativeLayout>(R.id.btn_student_quiz).setOnClickListener(object : View.OnClickListener {
			override fun onClick(it: View) {
				// Toggles the chat panel; deselecting closes every panel in the option container,
				// not just chat.
				it.isSelected = !it.isSelected
				if (it.isSelected) {
					showChatView()
				} else {
					hideSubOptionView()
				}
			}
		})
		//音量设置
		findViewById<LinearLayout>(R.id.btn_volume_set).visibility = View.VISIBLE
		findViewById<LinearLayout>(R.id.btn_volume_set).setOnClickListener(object : View.OnClickListener {
			override fun onClick(it: View) {
				it.isSelected = !it.isSelected
				if (it.isSelected) {
					// The popup opens below the top area with a 110 dp offset; its dismiss
					// listener clears this button's selection.
					volumeSetWindow.show(findViewById<FrameLayout>(R.id.fl_top_area) as View, DensityUtil.dip2px(this@MultipleLiveActivity, 110f))
				}
			}
		})
	}

    //右侧辅助区功能按钮，教师功能
    /**
     * 初始化教师右侧辅助按钮区业务逻辑
     */
    private fun initTeacherRightBtnAreaViewData() {
        // 批注功能
        val btnScribble: LinearLayout = findViewById(R.id.btn_scribble) as LinearLayout
        // Teacher buttons follow the student pattern. The scribble auth, tech help and tech fix
        // buttons each replace the option container's content with their fragment, and deselecting
        // any of them clears the whole container.
        btnScribble.setVisibility(View.VISIBLE)
        (findViewById(R.id.btn_scribble) as LinearLayout).setOnClickListener { v ->
            v.isSelected = !v.isSelected
            // As on the student side, enabling annotation pulls the whiteboard back into the main
            // area when a small window carries tag 1.
            mLiveWBView?.setEnableEdit(v.isSelected)
            if (v.isSelected) {
                //打开批注时，若左侧窗口标记为1，则与主区域交换画面
                if ((findViewById(R.id.cof_left_one) as CustomOptionFrameLayout).tag == 1) {
                    changeChildView(findViewById(R.id.cof_left_one) as ViewGroup, findViewById(R.id.cof_main) as ViewGroup, null)
                } else if ((findViewById(R.id.cof_left_two) as CustomOptionFrameLayout).tag == 1) {
                    changeChildView(findViewById(R.id.cof_left_two) as ViewGroup, findViewById(R.id.cof_main) as ViewGroup, null)
                }
            }
        }
        // 批注授权
        val btnScribbleAuth: LinearLayout = findViewById(R.id.btn_scribble_auth) as LinearLayout
        btnScribbleAuth.setVisibility(View.VISIBLE)
        (findViewById(R.id.btn_scribble_auth) as LinearLayout).setOnClickListener { v ->
            v.isSelected = !v.isSelected
            if (v.isSelected) {
                // Opens the fragment that lists audience users for scribble authorisation; the
                // fragment's dismiss listener deselects this button.
                showScribbleAuthView()
            } else {
                hideSubOptionView()
            }
        }
        //课堂微测验
        val btnStudentQuiz = (findViewById(R.id.btn_student_quiz) as RelativeLayout)
        btnStudentQuiz.setVisibility(View.VISIBLE)
        (findViewById(R.id.btn_student_quiz) as RelativeLayout).setOnClickListener { v ->
            v.isSelected = !v.isSelected
            if (v.isSelected) {
                showChatView()
            } else {
                hideSubOptionView()
            }
        }
        // 技术求助
        val btnTechHelp = (findViewById(R.id.btn_tech_help) as LinearLayout)
        btnTechHelp.setVisibility(View.VISIBLE)
        btnTechHelp.setOnClickListener { v ->
            v.isSelected = !v.isSelected
            if (v.isSelected) {
                (findViewById(R.id.rl_option_container) as RelativeLayout).setVisibility(View.VISIBLE)
                // Force-unwraps the fragment created in initTechHelpView, so initLiveView must
                // have run before any tap.
                supportFragmentManager.beginTransaction().replace(R.id.fl_option_container, mLiveTechHelpFragment!!).commit()
            } else {
                hideSubOptionView()
            }
        }
        // 技术质检
        val btnTechFix = (findViewById(R.id.btn_tech_fix) as LinearLayout)
        btnTechFix.setVisibility(View.VISIBLE)
        (findViewById(R.id.btn_tech_fix) as LinearLayout).setOnClickListener { v ->
            v.isSelected = !v.isSelected
            if (v.isSelected) {
                (findViewById(R.id.rl_option_container) as RelativeLayout).setVisibility(View.VISIBLE)
                // Same pattern with the fragment from initTechFixView.
                supportFragmentManager.beginTransaction().replace(R.id.fl_option_container, mLiveTechFixFragment!!).commit()
            } else {
                hideSubOptionView()
            }
        }
        //音量设置
        val btnVolumeSet = (findViewById(R.id.btn_volume_set) as LinearLayout)
        btnVolumeSet.setVisibility(View.VISIBLE)
        (findViewById(R.id.btn_volume_set) as LinearLayout).setOnClickListener { v ->
            v.isSelected = !v.isSelected
            if (v.isSelected) {
                // Uses the same popup and 110 dp offset as the student volume button.
                volumeSetWindow.show(findViewById(R.id.fl_top_area) as FrameLayout, DensityUtil.dip2px(this, 110f))
            }
        }
    }

    //右侧音频连线区域，教师功能
    /**
     * 初始化观众列表区域
     */
    private fun initAudienceListView() {
        //初始化连麦功能
        (findViewById(R.id.tv_mic_audience_hint) as TextView).setVisibility(View.GONE)
        (findViewById(R.id.rv_audience_list) as RecyclerView).setLayoutManager(LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false))
        // The adapter rows are rebuilt by updateAudienceList. The list is visible only to the
        // host; INVISIBLE keeps its layout space for students.
        mAudienceAdapter = LiveAudienceAdapter(this)
        mAudienceAdapter?.setOnAudienceClickListener(object : LiveAudienceAdapter.OnAudienceClickListener {
            override fun onAudienceClick(info: LiveAudienceInfo) {
                mAudienceHintDialog?.show()
                // A row tap passes the lesson id, the tapped user and the current calling user to
                // the dialog.
                mAudienceHintDialog?.updateAudienceInfo(mLiveConfig?.mBizId ?: -1, info, mLiveConfig?.mCurrentCallingUser)
            }
        })
        (findViewById(R.id.rv_audience_list) as RecyclerView).setAdapter(mAudienceAdapter)
        (findViewById(R.id.rv_audience_list) as RecyclerView).setVisibility(if (mLiveConfig?.mIsHost == true) View.VISIBLE else View.INVISIBLE)

    }
    //右侧音频连线区域，教师功能
    /**
     * 初始化观众信息提示框
     */
    private fun initAudienceHintDialog() {
        // Connect runs as host. Only on success is the user stored as the current calling user and
        // the list rebuilt.
        mAudienceHintDialog = AudienceHintDialog(this)
        mAudienceHintDialog?.setOnConnectMicClick { audience ->
            mLiveProcessPresenter?.doReceiveConnectMic(true, audience) { if (it) { mLiveConfig?.mCurrentCallingUser = audience; updateAudienceList() } }
        }
        // The disconnect result is ignored; the host's list is rebuilt when the disconnect system
        // message arrives.
        mAudienceHintDialog?.setOnDisconnectMicClick { audience ->
            mLiveProcessPresenter?.doDisconnectMic(true) { }
        }
    }
//*************************************** view相关逻辑 *****************************************//

    private fun initExitLiveDialog() {
        mExitLiveDialog = ExitLiveDialog(this)
        // A temporary leave only dismisses the dialog and finishes the activity.
        mExitLiveDialog?.setTempLeaveClickListener {
            mExitLiveDialog?.dismiss()
            finish()
        }
        // Closing depends on the role. The host asks the presenter to close the room, and
        // afterCloseLive finishes the activity. A student opens the evaluation page with the
        // teacher's id, name and icon, then finishes.
        mExitLiveDialog?.setCloseLiveClick {
            mExitLiveDialog?.dismiss()
            if (mLiveConfig?.mIsHost == true) {
                mLiveProcessPresenter?.doCloseLive()
            } else//如果是学生端，需要跳转课后评价页面
            {
                StudentLiveEndActivity.toStudentEvaluate(
                        mLiveConfig?.mBizId ?: -1,
                        mLiveConfig?.mBizType ?: -1,
                        mLiveConfig?.mHostInfo?.userId ?: -1,
                        mLiveConfig?.mHostInfo?.realName,
                        mLiveConfig?.mHostInfo?.iconPath)
                finish()
            }
        }
    }

    private fun initChatView() {
        mLiveChatFragment = LiveChatFragment()
        // Typed text is sent as a chat message and the result is ignored; closing the panel
        // deselects the answer card button.
        mLiveChatFragment?.setOnSendClickListener {
            mLiveProcessPresenter?.sendChatMsg(it, { })
        }
        mLiveChatFragment?.setDismissListener {
            (findViewById(R.id.btn_student_quiz) as RelativeLayout).isSelected = false
        }
    }

    private fun initScribbleAuthView() {
        // The fragment is built for this room's id; a successful authorisation closes the panel.
        mLiveScribbleAuthFragment = LiveScribbleAuthUserFragment.getInstance(mLiveConfig?.mLiveId)
        mLiveScribbleAuthFragment?.setAuthSuccessListener {
            hideSubOptionView()
        }
        mLiveScribbleAuthFragment?.setDismissListener {
            (findViewById(R.id.btn_scribble_auth) as LinearLayout).isSelected = false
        }
    }

    private fun initTechHelpView() {
        // Built for this room's id; its dismissal deselects the tech help button and a successful
        // request closes the panel.
        mLiveTechHelpFragment = LiveTechHelpFragment.getInstance(mLiveConfig?.mLiveId)
        mLiveTechHelpFragment?.setDismissListener {
            findViewById<LinearLayout>(R.id.btn_tech_help).isSelected = false
        }
        mLiveTechHelpFragment?.setTechHelpSuccessListener {
            hideSubOptionView()
        }
    }

    private fun initTechFixView() {
        // On success the fragment returns fix types. Null entries are skipped, each remaining type
        // is applied, and then the panel closes.
        mLiveTechFixFragment = LiveTechFixFragment.getInstance(mLiveConfig?.mLiveId)
        mLiveTechFixFragment?.setTechFixSuccessListener {
            it.forEach {
                it?.let {
                    handleTechFix(it)
                }
            }

            hideSubOptionView()
        }
        mLiveTechFixFragment?.setDismissListener {
            findViewById<LinearLayout>(R.id.btn_tech_fix).isSelected = false
        }
    }

    private fun handleTechFix(fixType: Int) {
        // Only type 1 has an action; every other value is ignored.
        when (fixType) {
            1 -> {//刷新白板
                mLiveWBView?.reSync()
            }
        }
    }

    /*-----------------------  直播间状态检查的回调处理  Start ----------------------*/
    override fun afterCheckLiveStatus(info: SeverInfoPackage) {
        // Four outcomes, each failure shown in a dialog that cannot be cancelled. No data is a
        // failure. Success with canEnter continues to the permission request. A String payload is
        // treated as a network error. Anything else is cast to TuoResult and its status is turned
        // into a message.
        if (info.data == null) {
            LiveLogUtil.setLog(LiveLogUtil.TAG_CHECK_LIVE_STATUS, "SingleLiveActivity->doCheckLiveStatus(直播间状态检查):数据为空，失败")
            showNotCancelDialog(this, "直播间检查失败，请退出重新进入", "确定")
        } else if (info.isSuccess) {
            val statusInfo: LiveRoomStatusResponse = info.data as LiveRoomStatusResponse
            // canEnter must be exactly true; null counts as not enterable and shows the
            // lesson-over dialog.
            if (statusInfo.canEnter == true) {
                LiveLogUtil.setLog(LiveLogUtil.TAG_CHECK_LIVE_STATUS, "SingleLiveActivity->doCheckLiveStatus(直播间状态检查):成功")
                checkLivePermission()
            } else {
                LiveLogUtil.setLog(LiveLogUtil.TAG_CHECK_LIVE_STATUS, "SingleLiveActivity->doCheckLiveStatus(直播间状态检查):课程已结束")
                showNotCancelDialog(this, "课程已结束", "确定")
            }
        } else if (info.data is String) {
            LiveLogUtil.setLog(LiveLogUtil.TAG_CHECK_LIVE_STATUS, "SingleLiveActivity->doCheckLiveStatus(直播间状态检查):网络异常")
            showNotCancelDialog(this, "网络异常，请重新进入", "确定")
        } else {
            val liveData = info.data as TuoResult<*>
            showNotCancelDialog(this, LiveConstant.CourseStatus.getDesc(liveData.status), "确定")
            LiveLogUtil.setLog(LiveLogUtil.TAG_CHECK_LIVE_STATUS, "SingleLiveActivity->doCheckLiveStatus(直播间状态检查):${LiveConstant.CourseStatus.getDesc(liveData.status)}")
        }
    }

    /*-----------------------  直播间状态检查的回调处理  End ----------------------*/

    /*-----------------------  获取直播间信息的回调处理  Start ----------------------*/
    override fun afterInitLiveInfo(info: SeverInfoPackage) {
        // Uses the same outcome pattern as the status check, but a success builds the room.
        if (info.data == null) {
            LiveLogUtil.setLog(LiveLogUtil.TAG_INIT_LIVE_INFO, "SingleLiveActivity->afterInitLiveInfo(获取直播间信息):数据为空，失败")
            showNotCancelDialog(this, "获取课程信息失败，请退出重新进入", "确定")
        } else {
            if (info.isSuccess) {
                LiveLogUtil.setLog(LiveLogUtil.TAG_INIT_LIVE_INFO, "SingleLiveActivity->afterInitLiveInfo(获取直播间信息):成功")
                val liveData = info.data as LiveRoomResponse
                // The status of liveInfo defaults to -1 when liveInfo or its status is null, and
                // -1 stops here with a dialog.
                val remainLiveTime: Int = liveData.liveInfo?.status ?: -1
                if (remainLiveTime == -1) {//课程已结束
                    showNotCancelDialog(this, "课程已结束，点击确定退出直播间", "确定")
                } else {
                    // The config is filled first, because the volume setup and the view setup
                    // below both read the role from it.
                    mLiveConfig?.setLiveParams(liveData)
                    initLiveVolumeConfig()
                    initLiveView()
                    executeTickTock()
                    // Heartbeats run for the host and sub-host. A student starts one only when
                    // connected to the mic, in the countdown dialog's callback.
                    if (mLiveConfig?.mIsHost == true) {//老师，定义发送心跳任务
                        executeHeartBeat()
                    } else if (mLiveConfig?.isSubHost() == true) {//助教
                        executeHeartBeat()
                    }
                    // Resources load asynchronously. On success the whiteboard and the resource
                    // window get the same list; creating the window here is what lets the score
                    // button show something.
                    mLiveProcessPresenter?.doGetLiveResource {
                        if (it.isSuccess) {
                            val data: List<LiveResourceResponse> = it.data as MutableList<LiveResourceResponse>
                            mLiveWBView?.setData(data)
                            getLiveResourceWindow().setData(data)
                            mLiveResourceList = data
                        }
                    }

                    // The host sees the online count, with 0 when watchCount is missing. A student
                    // sees the teacher's name and icon, with an empty icon path when none is
                    // given.
                    mTopAreaView?.let {
                        it.updateUserInfo(mLiveConfig?.mIsHost == false,
                            if (mLiveConfig?.mIsHost == true) {
                                "${liveData.watchCount
                                    ?: 0}学员在线"
                            } else {
                                "讲师:\t${liveData.liveInfo?.teacherInfo?.realName}"
                            },
                            if (mLiveConfig?.mIsHost == true) {
                                ""
                            } else {
                                liveData.liveInfo?.teacherInfo?.iconPath ?: ""
                            }
                        )
                    }

                    if (mLiveConfig?.mIsHost == false) {
                        // A student's scribble right comes from authorizeScribbleUserIds, and a
                        // null list counts as not granted. Editing stays off either way, since
                        // isNeedOption is false.
                        var isAuth = liveData.authorizeScribbleUserIds?.contains(AccountManagerPartner.getInstance().userId)
                            ?: false
                        handleScribbleAuth(isAuth,false)
                    }
                    if(mLiveConfig?.mIsHost == false){
                        // A student whose id is already in the calling list gets mic hint state 1.
                        if (mLiveConfig?.mLiveCallingUserList?.contains(AccountManagerPartner.getInstance().userId) == true){
                            mAnchorView?.updateMicHintViewState(1)
                        }
                    }
                    // The final startup step here requests the IM login parameters, handled in
                    // afterGetIMLoginParams.
                    mLiveProcessPresenter?.doGetIMLoginParams()

                }
            } else if (info.data is String) {
                LiveLogUtil.setLog(LiveLogUtil.TAG_INIT_LIVE_INFO, "SingleLiveActivity->afterInitLiveInfo(获取直播间信息):网络异常")
                showNotCancelDialog(this, "网络异常，请重新进入", "确定")
            } else {
                val liveData = info.data as TuoResult<*>
                LiveLogUtil.setLog(LiveLogUtil.TAG_INIT_LIVE_INFO, "SingleLiveActivity->afterInitLiveInfo(获取直播间信息):${LiveConstant.CourseStatus.getDesc(liveData.status)}")
                showNotCancelDialog(this, LiveConstant.CourseStatus.getDesc(liveData.status), "确定")
            }
        }
    }

    /*-----------------------  获取直播间信息的回调处理  End ----------------------*/

    private fun initLiveVolumeConfig() {
        // Sets the phone's call volume to 6, the play volume to 100 with an empty stream id, and
        // the media volume to 50 for the host or 20 otherwise. The stored values seed the volume
        // popup; the play volume is stored only when the setter reports success.
        DeviceUtils.setSystemCallPhoneVolume(this, 6)
        if (setLivePlayVolume(100, "")) {
            mLiveConfig?.mCurPlayStreamVolume = 100
        }
        setLiveMediaVolume(if (mLiveConfig?.mIsHost == true) 50 else 20)
        mLiveConfig?.mCurMediaVolume = if (mLiveConfig?.mIsHost == true) 50 else 20
    }

    //倒计时回调，更新ui信息
    override fun afterTickTock() {
        // Pushes the time-up flag and countdown to the top bar, the audience dialog and the exit
        // dialog; -100 is passed as the countdown when the config is null.
        mTopAreaView?.updateCourseStatus(mLiveConfig?.mIsTimeUp ?: false, mLiveConfig?.mCountDown
            ?: -100)
        mAudienceHintDialog?.updateCourseTime(mLiveConfig?.mIsTimeUp ?: false, mLiveConfig?.mCountDown
            ?: -100)
        mExitLiveDialog?.updateDialogInfo(mLiveConfig?.mIsHost
            ?: false, mLiveConfig?.mIsTimeUp ?: false, mLiveConfig?.mCountDown ?: -100)
    }
    override fun afterHeartBeat(info: SeverInfoPackage) {
        // Marks the heartbeat round finished for every role, but only the host acts on the reply.
        mLiveConfig?.mIsLastHeartBeatFinish = true
        if (mLiveConfig?.mIsHost == true) {   //只有主讲需要处理心跳
            val liveHeartBeatInfo = info.data as HeartBeatResponse?
            mLiveConfig?.mIsTimeUp = liveHeartBeatInfo?.isTimeUp ?: false
            // On closure with a reason, pending handler messages are removed first. Reason 1 then
            // gets a dialog whose button finishes the activity, and other reasons get a plain
            // dialog.
            if (liveHeartBeatInfo?.isClose == true && liveHeartBeatInfo.liveCloseReason != null) {
                val statusDesc = LiveConstant.CourseCloseStatus.getDesc(liveHeartBeatInfo.liveCloseReason!!, mLiveConfig?.mIsHost
                        ?: false)
                //出弹窗
                executeRemoveHandlerMsg()
                when (liveHeartBeatInfo.liveCloseReason) {
                    1 -> {
                        showNotCancelDialog(this, statusDesc, "确定", android.view.View.OnClickListener { finish() })
                    }
                    else -> {
                        showNotCancelDialog(this, statusDesc, "确定")
                    }
                }
            }
        }
    }

    override fun afterUserKickOut() {
        // The only button finishes the activity.
        showNotCancelDialog(this, "您已在其他设备登录房间,当前设备将退出", "确定", android.view.View.OnClickListener { finish() })
    }

    override fun afterGetIMLoginParams(info: SeverInfoPackage) {
        // Retry rule, shared with the failure branch below. At counts 0 to 3 another signature
        // fetch is scheduled 500 ms later, so the first attempt is followed by four automatic
        // retries. The fifth failure in a row shows a dialog whose retry button fetches again with
        // the counter back at 0.
        if (info.isSuccess) {
            setLog(TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(获取IM登录签名):成功")
            val mImLoginInfo = info.data as IMLoginParams
            val tIMLoginParams = TIMLoginParam()
            // The IM identifier is the account's user id as a string, and the signature comes from
            // the server reply.
            tIMLoginParams.identifier = AccountManagerPartner.getInstance().userId.toString()
            tIMLoginParams.userSig = mImLoginInfo.sig
            mLiveProcessPresenter?.doIMInit(tIMLoginParams) { success ->
                runOnUiThread {
                    mLiveConfig?.mIsIMLogined = success.isSuccess
                    if (success.isSuccess) {
                        setLog(TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(IM登录):成功")
                        mReIMLoginCount = 0

                        //IM登录成功后登录直播SDK
                        mLiveProcessPresenter?.doLiveSDKLogin()
                    } else {
                        setLog(TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(IM登录):失败")
                        // A failed IM login counts toward the same counter as a failed fetch, and
                        // retries by fetching a fresh signature rather than logging in again.
                        if (mReIMLoginCount > 3) {
                            setLog(TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(IM登录):失败,超过重连次数,获取签名失败")
                            mReIMLoginCount = 0
                            showCanCancelDialog(this@MultipleLiveActivity, "IM登录失败(获取签名失败)", "退出重试", null, "立即重试", android.view.View.OnClickListener { mLiveProcessPresenter?.doGetIMLoginParams() })
                        } else {
                            setLog(TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(IM登录):失败,获取签名失败,0.5s后重试")
                            mReIMLoginCount++
                            Handler().postDelayed({
                                mLiveProcessPresenter?.doGetIMLoginParams()
                            }, 500L)
                        }
                    }

                }
            }
        } else {
            setLog(TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(获取IM登录签名):失败")
            if (mReIMLoginCount > 3) {
                setLog(TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(IM登录):失败,超过重连次数,获取签名失败")
                mReIMLoginCount = 0
                showCanCancelDialog(this@MultipleLiveActivity, "IM登录失败(获取签名失败)", "退出重试", null, "立即重试", android.view.View.OnClickListener { mLiveProcessPresenter?.doGetIMLoginParams() })
            } else {
                setLog(TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(IM登录):失败,获取签名失败,0.5s后重试")
                mReIMLoginCount++
                Handler().postDelayed({
                    mLiveProcessPresenter?.doGetIMLoginParams()
                }, 500L)
            }
        }
    }

    override fun afterLiveSDKLogin(data: CommonResult) {
        // The result is cast to ZegoLoginResult to read the room's current streams.
        val result = data as ZegoLoginResult
        mLiveConfig?.mIsIMLogined = data.isSuccess
        if (data.isSuccess) {  //登录成功
            // Marks the room as usable, which enables the exit dialog and the back-key handling.
            mHasInit = true
            setLog(TAG_LOGIN_LIVE_SDK, "SingleLiveActivity->afterLiveSDKLogin(直播SDK登录):成功")
            //判断角色，先为自己推流
            if (mLiveConfig?.mIsHost == true) {
                // The host publishes its own stream in the host window under its user id.
                if (mHostView != null) {
                    mHostView?.setStreamId(mLiveConfig?.mHostUserId.toString(), mLiveConfig?.mHostStreamId)
                }
                mLiveProcessPresenter?.doPublishStream(mHostView)
            } else if (mLiveConfig?.isSubHost() == true) {
                if (mAnchorView != null) {
                    mAnchorView?.setStreamId(mLiveConfig?.mCurrentCallingUser.toString(), mLiveConfig?.getSubHostStreamId())
                }
                mLiveProcessPresenter?.doPublishStream(mAnchorView)
                mAnchorView?.updateMicHintViewState(2)  //更新自己的音视频状态
            }
            //再拉取主讲音频流
            val list = result.roomStreamList
            // Each existing stream is matched by user id. The current calling user's stream goes
            // to the anchor window, except when this user is the sub-host, who already publishes
            // there. The host's stream goes to the host window, and other streams are ignored.
            // With no streams, doPlayStream receives null.
            if (list != null && list.isNotEmpty()) {
                list.forEach {
                    when {
                        it.userID == mLiveConfig?.mCurrentCallingUser.toString() && mLiveConfig?.isSubHost() == false -> {  //拉取连麦观众的音视频流
                            if (mAnchorView != null) {
                                mAnchorView?.setStreamId(mLiveConfig?.mCurrentCallingUser.toString(), it.streamID)
                            }
                            if (mLiveConfig?.mIsHost == true) {
                                mAnchorView?.updateMicHintViewState(2)
                            }
                            mLiveProcessPresenter?.doPlayStream(mAnchorView)
                        }
                        it.userID == mLiveConfig?.mHostUserId.toString() -> {  //拉取主讲的音视频流 --> 视频流需要挂载到主讲的View上
                            if (mHostView != null) {
                                mHostView?.setStreamId(mLiveConfig?.mHostUserId.toString(), it.streamID)
                            }
                            mLiveProcessPresenter?.doPlayStream(mHostView)
                        }
                    }
                }
            } else {
                mLiveProcessPresenter?.doPlayStream(null)
            }

        } else {    //登录失败
            // With no config, the fallback of 100 goes straight to the dialog. Each 1 s retry
            // raises mIMReLoginTimes.
            if ((mLiveConfig?.mIMReLoginTimes ?: 100) > 10) {
                setLog(TAG_LOGIN_LIVE_SDK, "SingleLiveActivity->afterLiveSDKLogin(直播SDK登录):失败_${data.errCode}-${data.errMsg}，超过重连次数,退出重试")
                //超过重登数
                mLiveConfig?.mIMReLoginTimes = 0
                showCanCancelDialog(this@MultipleLiveActivity, "直播SDK登录失败(${data.errCode}-${data.errMsg})", "退出重试", null,
                        "立即重试", android.view.View.OnClickListener {
                    mLiveProcessPresenter?.doLiveSDKLogin()
                })
            } else {
                setLog(TAG_LOGIN_LIVE_SDK, "SingleLiveActivity->afterLiveSDKLogin(直播SDK登录):失败_${data.errCode}-${data.errMsg}，超过重连次数")
                //未超过重登数
                mLiveConfig?.mIMReLoginTimes = (mLiveConfig?.mIMReLoginTimes ?: 0) + 1
                //1s后 再执行登录
                Handler().postDelayed({
                    mLiveProcessPresenter?.doLiveSDKLogin()

                }, 1000L)
            }
        }
    }

    override fun afterPlayStream(result: CommonResult) {
        // The result carries the stream id, which picks the window. mIsLiving is set whenever
        // either known stream reports back, whether it succeeded or not.
        val streamId = result.data as String
        var playView: CustomTextureParentView? = null
        if (streamId == mLiveConfig?.mHostStreamId) { //主讲音视频流
            mHostView?.updateIsViewing(result.isSuccess)
            playView = mHostView
            mLiveConfig?.mIsLiving = true
        } else if (streamId == mLiveConfig?.getSubHostStreamId()) {
            mAnchorView?.updateIsViewing(result.isSuccess)
            playView = mAnchorView
            mLiveConfig?.mIsLiving = true
        }
        if (result.isSuccess) {
            mRePlayStreamCount = 0
        } else {
            // Up to ten retries 3 s apart, counted across both windows and reset by any success;
            // after the tenth no further play retry is scheduled. A stream id matching neither
            // window is retried with a null view.
            if (mRePlayStreamCount < 10) {
                mRePlayStreamCount++
                Handler().postDelayed({
                    mLiveProcessPresenter?.doPlayStream(playView)
                }, 3000)
            }
        }
    }

    override fun afterPlayQualityCallback(streamId: String, rtt: Int, pkgLostRate: Int) {
        // Only students show playback quality, and only for the host's stream; the host and
        // sub-host show publish quality instead.
        if (mLiveConfig?.mIsHost == false) {
            if (streamId == mLiveConfig?.mHostStreamId) { //拉取主讲流的质量回调
                mTopAreaView?.updateNetStatus(rtt, pkgLostRate)
            }
        }
    }

    override fun afterPublishStream(result: CommonResult) {
        // Matched against each window's current stream id, as set before publishing.
        val streamId = result.data as String
        var playView: CustomTextureParentView? = null
        if (streamId == mHostView?.getStreamId()) {   //主播本人推流
            mHostView?.updateIsViewing(result.isSuccess)
            playView = mHostView
        } else if (streamId == mAnchorView?.getStreamId()) { //助教推流
            mAnchorView?.updateIsViewing(result.isSuccess)
            playView = mAnchorView
        }
        // Ten retries 3 s apart. The next failure resets the count and shows a dialog whose retry
        // button repeats the live SDK login, whose success handler publishes again.
        when (result.isSuccess) {
            true -> {   //成功
                mRePublishStreamCount = 0
            }
            false -> {  //失败
                if (mRePublishStreamCount < 10) {
                    mRePublishStreamCount++
                    Handler().postDelayed({
                        mLiveProcessPresenter?.doPublishStream(playView)

                    }, 3000)
                } else {
                    //处理异常中断
                    mRePublishStreamCount = 0
                    showCanCancelDialog(this@MultipleLiveActivity, "推流失败(${result.errCode}-${result.errMsg})", "退出重试", null,
                            "立即重试", android.view.View.OnClickListener {
                        mLiveProcessPresenter?.doLiveSDKLogin()
                    })
                }
            }
        }
    }

    override fun afterPublishQualityCallback(streamId: String, rtt: Int, pkgLostRate: Int) {
        if (mLiveConfig?.mIsHost == true || mLiveConfig?.isSubHost() == true) {    //主讲or助教推流质量回调
            mTopAreaView?.updateNetStatus(rtt, pkgLostRate)
        }
    }

    /**
     * Both roles finish the activity.
     */
    override fun afterCloseLive() {
        if (mLiveConfig?.mIsHost == true) {  //主讲关闭直播
            //关闭直播
            finish()
        } else {
            finish()
        }
    }


    override fun afterStreamUpdateCallback(isAdd: Boolean, userId: String, streamId: String) {
        // A newly added host stream restarts playback in the host window. Any other added stream
        // is taken as the connected student's and goes to the anchor window, keyed by the current
        // calling user; the host then sets the mic hint to state 2.
        if(isAdd){
            //处理讲师流回调，直播间主流大窗口播放
            if(streamId == mLiveConfig?.mHostStreamId){
                mLiveProcessPresenter?.doStopPlayStream(mHostView)
                mHostView?.setStreamId(mLiveConfig?.mHostUserId.toString(), streamId)
                mLiveProcessPresenter?.doPlayStream(mHostView)

            }else{
                //处理连麦学生流回调
                mLiveProcessPresenter?.doStopPlayStream(mAnchorView)
                mAnchorView?.setStreamId(mLiveConfig?.mCurrentCallingUser.toString(), streamId)
                mLiveProcessPresenter?.doPlayStream(mAnchorView)
                if(mLiveConfig?.mIsHost == true) {
                    mAnchorView?.updateMicHintViewState(2)
                }
            }
        }else{
            // A removed stream only clears the viewing flag of the window that shows it.
            if(streamId == mHostView?.getStreamId()){
                mHostView?.updateIsViewing(false)
            }else if(streamId == mAnchorView?.getStreamId()){
                mAnchorView?.updateIsViewing(false)
            }
        }
    }

    override fun afterAudienceListUpdateCallback(audienceList: MutableList<LiveAudienceInfo>?) {
        // The adapter list keeps only isAudience entries, and a null or empty input becomes an
        // empty list. The scribble auth fragment gets the unfiltered list.
        mAudienceList = if (!audienceList.isNullOrEmpty()) {
            audienceList.filter { it.isAudience }
                    .toMutableList()
        } else {
            mutableListOf()
        }
        updateAudienceList()
        mLiveScribbleAuthFragment?.updateUserList(audienceList)
    }

    override fun afterAudienceAdd(audience: LiveAudienceInfo) {
        // A student is notified only when the host joins. For the host, or when the config is
        // null, the whiteboard is told that a member joined.
        if(mLiveConfig != null && !mLiveConfig!!.mIsHost){
            if(audience.userId_2 == mLiveConfig?.mHostUserId){
                showUserComeOrLeaveHint(false, true)
            }
        }else{
            mLiveWBView?.onNewMemberJoin()
        }
    }

    override fun afterAudienceDelete(audience:LiveAudienceInfo ){
        // Students see a hint when the host leaves; the host sees nothing.
        if(mLiveConfig != null && !mLiveConfig!!.mIsHost){
            if(audience.userId_2 == mLiveConfig?.mHostUserId){
                showUserComeOrLeaveHint(false, false)
            }
        }
    }

    override fun afterReceiveSystemMsg(msgList: List<IMMsgData>) {
        // Each system message is cast to a text message, and its JSON content is dispatched in
        // handleSystemMsg.
        msgList.forEach {
            //处理系统消息, 通过处理系统消息通知，来完成用户事件的监听
            val imContent = it.msgContent as IMTextMsg
            handleSystemMsg(imContent.content)
        }
    }

    private fun handleSystemMsg(content: String) {
        // Empty content is skipped, and so is a message without actionParam; action values not
        // listed fall through the when.
        if(!StringUtil.isEmpty(content)) {
            val liveSystemMsg = JSONObject.parseObject(content, LiveIMMsgData::class.java)
            if (liveSystemMsg.actionParam != null) {
                val actonParam = liveSystemMsg.actionParam
                when (liveSystemMsg.userAction) {
                    1 -> {
                        //学生申请连麦
                        LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "收到学生申请连麦消息")
                        // The host refetches the whole calling list instead of adding one id, so
                        // the stored order follows the server's list. updateAudienceList turns
                        // that order into sort weights.
                        if (mLiveConfig?.mIsHost == true) {
                            mLiveProcessPresenter?.doGetCallingUsers {
                                if (it.isSuccess) {
                                    val userList = (it.data as LiveCallingUserListResponse).userList
                                    mLiveConfig?.mLiveCallingUserList?.clear()
                                    if (!userList.isNullOrEmpty()) {
                                        for (user in userList) {
                                            mLiveConfig?.mLiveCallingUserList?.add(user.userId)
                                        }
                                    }
                                    updateAudienceList()
                                }
                            }
                        }
                    }

                    2 -> {
                        //学生取消连麦
                        LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "收到学生取消连麦消息")
                        if (mLiveConfig?.mIsHost == true) {
                            // Same full refetch as for action 1.
                            mLiveProcessPresenter?.doGetCallingUsers {
                                if (it.isSuccess) {
                                    val userList = (it.data as LiveCallingUserListResponse).userList
                                    mLiveConfig?.mLiveCallingUserList?.clear()
                                    if (!userList.isNullOrEmpty()) {
                                        for (user in userList) {
                                            mLiveConfig?.mLiveCallingUserList?.add(user.userId)
                                        }
                                    }
                                    updateAudienceList()
                                }
                            }
                        }
                    }

                    3 -> {
                        //收到老师确认连麦消息
                        LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "收到老师确认连麦消息")
                        // The student records itself as the calling user before the countdown
                        // dialog, whose callback publishes under that id. A missing streamId
                        // becomes an empty string.
                        mLiveConfig?.mCurrentCallingUser = AccountManagerPartner.getInstance().userId
                        showAudiencePublishHintDialog(actonParam?.get("streamId") ?: "")
                    }

                    4 -> {
                        //学生确认连麦超时、取消连麦
                        LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "收到学生确认连麦超时/取消连麦消息")
                        // The host clears the calling user, drops the given id from the calling
                        // list and rebuilds the rows.
                        if (mLiveConfig?.mIsHost == true) {
                            mLiveConfig?.mCurrentCallingUser = null
                            mLiveConfig?.mLiveCallingUserList?.remove((actonParam?.get("userId")).toString().toLong())
                            updateAudienceList()
                        }
                    }

                    5 -> {
                        //收到学生确认连麦消息
                        LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "收到学生确认连麦消息")
                    }

                    6 -> {
                        //收到断开连麦消息
                        LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "收到断开连麦消息")
                        // Cleared for every role. The disconnected student stops publishing,
                        // resets its hint and stops the heartbeat started for the connection.
                        // Everyone else stops playing the anchor window, and the host also resets
                        // the hint and the list.
                        mLiveConfig?.mCurrentCallingUser = null
                        val closeUserId = (actonParam?.get("userId")).toString().toLong()
                        if (mLiveConfig?.mIsHost == false && closeUserId == AccountManagerPartner.getInstance().userId) {
                            mLiveProcessPresenter?.doStopPublishStream(mAnchorView)
                            mAnchorView?.updateMicHintViewState(0)
                            stopHeartBeat()
                        } else {
                            mLiveProcessPresenter?.doStopPlayStream(mAnchorView)
                            if (mLiveConfig?.mIsHost == true) {
                                mAnchorView?.updateMicHintViewState(0)
                            }
                            updateAudienceList()
                        }
                    }

                    7 -> {
                        //收到连麦学生视频开关消息
                        LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "收到连麦学生视频开关消息")
                    }

                    8 -> {
                        //收到涂写授权消息
                        LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "收到涂写授权消息")
                        if (mLiveConfig?.mIsHost == false) {
                            // A value of "1" grants; if the button is already enabled nothing
                            // happens, so a repeated grant neither reselects nor toasts. Any other
                            // value revokes the right and turns editing off.
                            val authType = actonParam?.get("authorizeStatus")
                            if (authType == "1") {
                                val scribbleBtn = findViewById<LinearLayout>(R.id.btn_scribble)
                                if (!scribbleBtn.isEnabled) {
                                    handleScribbleAuth(true, true)
                                    ToastUtil.showNormalToast(this, "老师已授权画笔功能")
                                }
                            } else {
                                handleScribbleAuth(false, true)
                            }
                        }
                    }

                    9 -> {
                        //收到上传日志消息
                        LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "收到上传日志消息")
                        LogPartner.logReport(true)
                    }

                    10 -> {
                        //收到系统通知消息
                        LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "收到系统通知消息")
                        // Shows the text carried in the msg parameter.
                        showAdminNotification(actonParam?.get("msg"))
                    }

                    14 -> {
                        //收到关闭直播间消息
                        LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "收到关闭直播间消息")
                        // Students only: time is marked as up and the exit dialog is made
                        // non-cancellable before it is shown.
                        if (mLiveConfig?.mIsHost == false) {
                            mLiveConfig?.mIsTimeUp = true
                            mExitLiveDialog?.setDialogCancelable(false)
                            showExitDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * 收到IM用户消息
     */
    override fun afterReceiveUserMsg(msgList: List<IMMsgData>) {
        // Only messages of type 0 are converted; actions 11 and 12 go to the whiteboard and 13 to
        // the chat.
        val userMsgList = transferChatMsg(msgList.filter {
            it.msgType == 0
        })
        //白板 or 课件相关
        val wbResourceMsgList = userMsgList.filter {
            it.userAction == 11 || it.userAction == 12
        }
        //聊天信息
        val chatMsgList = userMsgList.filter {
            it.userAction == 13
        }
        //更新听课界面聊天室消息列表
        if (chatMsgList.isNotEmpty()) {
            // While the answer card panel is closed, the red dot grows by one per received batch,
            // not per message; three chat messages arriving together add 1. showChatView resets
            // the count.
            mLiveChatFragment?.updateChatMsgList(chatMsgList.toMutableList())
            val btnStudentQuiz = findViewById<RelativeLayout>(R.id.btn_student_quiz)
            if(!btnStudentQuiz.isSelected) {
                //未读消息数目增加
                findViewById<CustomRedDotHintView>(R.id.crdhv_message_num).num += 1
                if (findViewById<CustomRedDotHintView>(R.id.crdhv_message_num).num > 0) {
                    findViewById<CustomRedDotHintView>(R.id.crdhv_message_num).visibility = View.VISIBLE
                } else {
                    findViewById<CustomRedDotHintView>(R.id.crdhv_message_num).visibility = View.GONE
                }
            }
        }
        if (wbResourceMsgList.isNotEmpty()) {
            wbResourceMsgList.forEach {
                //更新标注界面信息
                LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "SingleLiveActivity->afterReceiveUserMsg(收到白板/课件消息):content:" + it.msgContent + ",action:" + it.userAction)
                // Raw JSON content is passed on together with its action.
                mLiveWBView?.onReceiveMessage(it.msgContent, it.userAction)
            }
        }
    }

    /**
     * 接收音视频旁路信息
     */
    override fun handleMediaSideInfo(info: String) {
        //更新标注界面信息
        mLiveWBView?.onReceiveMediaInfo(info)
    }

    /**
     * 电量变化
     */
    override fun afterBatteryChanged(batteryLevel: Int) {
        //更新头部电量信息
        mTopAreaView?.updateBatteryState(batteryLevel)
    }

    override fun handleAudioRecordCallback(result: CommonResult) {
    }

    /**
     * 处理出现的异常
     */
    override fun handleException(exceptionType: Int) {
        // Codes 1 and 2 show a dialog that cannot be cancelled; any other code is ignored.
        when (exceptionType) {
            1 -> {
                showNotCancelDialog(this, "摄像头或者麦克风被占用，请确保没有其他应用正在使用手机麦克风和摄像头", "退出检查")
            }
            2 -> {
                showNotCancelDialog(this, "直播间已断开连接，请重新进入", "确定")
            }
            else -> {
            }
        }
    }

    /**
     * 聊天信息转换为展示用户id、头像
     */
    private fun transferChatMsg(msgList: List<IMMsgData>): MutableList<LiveRoomMsgData> {
        // Each message becomes a row with the sender's id, avatar and nickname. The raw JSON is
        // kept as content and userAction is parsed from it; userAction keeps its default when the
        // content is empty or parses to null. Every message must carry an IMTextMsg.
        val userMsgList: MutableList<LiveRoomMsgData> = mutableListOf()
        msgList.forEach {
            val userAction = LiveRoomMsgData()
            userAction.userId = it.sender.userId.toString()
            userAction.userIcon = it.sender.avatarPath
            userAction.userName = it.sender.nickName
            userAction.msgContent = (it.msgContent as IMTextMsg).content
            if (StringUtil.isNotEmpty((it.msgContent as IMTextMsg).content)) {
                val msgContent = JSONObject.parseObject((it.msgContent as IMTextMsg).content, LiveIMMsgData::class.java)
                if (msgContent != null) {
                    userAction.userAction = msgContent.userAction
                }
            }
            userMsgList.add(userAction)
        }
        return userMsgList
    }

    /**
     * 隐藏option container
     */
    private fun hideSubOptionView() {
        // Removes all four panels regardless of which one is showing; each force-unwrap requires
        // initLiveView to have created the fragments.
        findViewById<RelativeLayout>(R.id.rl_option_container).visibility = View.GONE
        supportFragmentManager.beginTransaction().remove(mLiveChatFragment!!).commit()
        supportFragmentManager.beginTransaction().remove(mLiveScribbleAuthFragment!!).commit()
        supportFragmentManager.beginTransaction().remove(mLiveTechHelpFragment!!).commit()
        supportFragmentManager.beginTransaction().remove(mLiveTechFixFragment!!).commit()
    }

    /**
     * 显示聊天View
     */
    private fun showChatView() {
        findViewById<RelativeLayout>(R.id.rl_option_container).visibility = View.VISIBLE
        //插入聊天界面
        val beginTransaction = supportFragmentManager.beginTransaction()
        // Opening chat clears the unread count and hides the red dot.
        beginTransaction.replace(R.id.fl_option_container, mLiveChatFragment!!).commit()
        //重置消息数目为0
        findViewById<CustomRedDotHintView>(R.id.crdhv_message_num).num = 0
        findViewById<CustomRedDotHintView>(R.id.crdhv_message_num).visibility = View.GONE
    }

    /**
     * 标注功能申请界面
     */
    private fun showScribbleAuthView() {
        findViewById<RelativeLayout>(R.id.rl_option_container).visibility = View.VISIBLE
        //插入标注申请界面
        val beginTransaction = supportFragmentManager.beginTransaction()
        // Replaces the option container's content with the scribble auth fragment.
        beginTransaction.replace(R.id.fl_option_container, mLiveScribbleAuthFragment!!).commit()
    }

    /**
     * 处理标注权限变更
     * @param isAuth 标注功能权限申请是否通过
     * @param isNeedOption 是否开启标注编辑
     */
    private fun handleScribbleAuth(isAuth: Boolean, isNeedOption: Boolean) {
        // Outcomes: (false, any) disables, deselects and stops editing. (true, false) enables
        // without selecting. (true, true) enables, selects and starts editing. The hint icon's
        // enabled state follows isAuth.
        findViewById<LinearLayout>(R.id.btn_scribble).isEnabled = isAuth
        //控制标注状态
        findViewById<LinearLayout>(R.id.btn_scribble).isSelected = isAuth && isNeedOption
        mLiveWBView?.setEnableEdit(isAuth && isNeedOption)
        //控制标注按钮顶部标注申请信息
        findViewById<ImageView>(R.id.iv_btn_scribble_hint).isEnabled = isAuth
    }

    /**
     * 更新观众列表信息
     */
    internal fun updateAudienceList() {
        // Rebuilds the adapter from mAudienceList: calling users first, ordered by their position
        // in mLiveCallingUserList, then everyone else in reverse order. Example: calling list [42,
        // 7], audience A(7), B(9), C(42), current calling user 9. The rows are C, A, then B with
        // type 2; the hint shows 2 calling and the top bar 3 online.
        var micAudienceSize = 0
        var onlineAudienceSize = 0
        if (mAudienceList == null || mAudienceList!!.isEmpty()) {
            //直播间观众列表
            mAudienceAdapter?.clearAllData()
        } else {
            val micConnectionList = mutableListOf<LiveAudienceInfo>()
            val onlineAudienceList = mutableListOf<LiveAudienceInfo>()
            for (user in mAudienceList!!) {
                //是否在连麦列表
                var isMicConnectionUser = false
                mLiveConfig?.mLiveCallingUserList?.let {
                    mLiveConfig?.let {
                        //正在连麦用户列表
                        if (it.mLiveCallingUserList != null && it.mLiveCallingUserList!!.isNotEmpty()) {
                            // A user's weight is their position in mLiveCallingUserList, matched
                            // by number.toString() against userId. Only the first match counts. The
                            // later sortBy uses weight, so earlier entries are listed first.
                            for ((index, number) in mLiveConfig?.mLiveCallingUserList!!.withIndex()) {
                                if (number.toString() == user.userId) {
                                    isMicConnectionUser = true
                                    user.weight = index
                                    user.type = 1
                                    micConnectionList.add(user)
                                    break
                                }
                            }
                        }
                    }
                }
                // Users not in the calling list get type 2 if they are the current calling user,
                // otherwise 0.
                if (!isMicConnectionUser) {
                    val userId = user.userId
                    //如果用户正在和主播通话中则流显示变更
                    user.type = if (userId == mLiveConfig?.mCurrentCallingUser?.toString()) {
                        2
                    } else {
                        0
                    }
                    //在线观众
                    onlineAudienceList.add(user)
                }
            }
            //清空所有用户
            mAudienceAdapter?.clearAllData()
            if (micConnectionList.size > 1) {
                micConnectionList.sortBy { it.weight } // list根据weight排序
            }
            //连麦用户优先上移
            mAudienceAdapter?.addAllData(micConnectionList)
            // Reversed, so the last-listed audience member appears first.
            onlineAudienceList.reverse()
            //在线观众
            onlineAudienceSize = onlineAudienceList.size
            mAudienceAdapter?.addAllData(onlineAudienceList)

            micAudienceSize = micConnectionList.size
            // The top-bar total counts both calling and non-calling users.
            onlineAudienceSize += micAudienceSize
        }
        //更新观众列表提示信息
        mLiveConfig?.let {
            // Only the host sees these counts. With an empty list both stay 0, the hint is hidden
            // and the top bar shows 0 online.
            if (it.mIsHost) {
                //更新连麦人数信息
                if (micAudienceSize > 0) {
                    findViewById<TextView>(R.id.tv_mic_audience_hint).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_mic_audience_hint).text = String.format(micAudienceSize.toString() + "人申请连麦中...")
                } else {
                    findViewById<TextView>(R.id.tv_mic_audience_hint).visibility = View.GONE
                }
                //更新在线观众人数
                mTopAreaView?.updateUserInfo(mLiveConfig?.mIsHost == false, onlineAudienceSize.toString() + "学员在线", "")
            }
        }
    }

    /**
     * 显示连麦观众前设置预览
     */
    private fun showAudiencePublishHintDialog(streamId: String) {
        // Skipped once the activity is finishing, so that no dialog is shown over a closing
        // window.
        if (!this.isFinishing) {
            //显示对话框
            val hintDialog = FSCountDownDialog(this, 3, {
                // These steps run only from the dialog's callback: the option panel closes, then
                // this student publishes streamId in the anchor view.
                hideSubOptionView()
                //开启主播端和连麦观众的连麦
                mAnchorView?.setStreamId(mLiveConfig?.mCurrentCallingUser.toString(), streamId)
                mLiveProcessPresenter?.doPublishStream(mAnchorView)
                mAnchorView?.updateMicHintViewState(CustomTextureParentView.MicHintState.STATE_VIEWING)
                //连麦中的学生和助教一样发送心跳，断开连麦时停止
                executeHeartBeat()
            })
            hintDialog.show()
        }
    }
    /**
     * On NotifyResourceRefreshEvent, resources are refetched and isManual is passed to the
     * whiteboard; the resource window is created here if it does not exist yet.
     */
    fun onEvent(refreshEvent: NotifyResourceRefreshEvent) {
        mLiveProcessPresenter?.doGetLiveResource {
            if (it.isSuccess) {
                val resourceList = it.data as MutableList<LiveResourceResponse>
                mLiveWBView?.setData(refreshEvent.isManual, resourceList)
                getLiveResourceWindow().setData(resourceList)
                mLiveResourceList = resourceList
            }
        }
    }

    fun onEvent(event: ClearUserScribbleEvent) {
        // On ClearUserScribbleEvent, erases that one user's strokes from the whiteboard.
        mLiveWBView?.eraseUser(event.userId)
    }

    override fun onBackPressed() {
        // Once the room is initialised, the back key opens the exit dialog instead of leaving.
        if (mHasInit) {
            showExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 显示退出对话框
     */
    private fun showExitDialog() {
        // A student's dialog first asks whether the lesson has been evaluated, where status 1
        // counts as evaluated. The request is asynchronous, so every branch checks isFinishing
        // before showing. On failure the dialog is shown without updating the evaluation state.
        if (mLiveConfig != null && !mLiveConfig!!.mIsHost) {
            LiveLoaderService.checkStudentEvaluateStatus(mLiveConfig?.mBizId ?: -1L, mLiveConfig?.mBizType
                    ?: -1, object : OkHttpRequestCallBack<Int>() {
                public override fun onBizSuccess(evaluateStatus: Int?) {
                    mExitLiveDialog?.updateStudentEvaluateStatus(evaluateStatus == 1)
                    if (!isFinishing()) {
                        mExitLiveDialog?.show()
                    }
                }

                public override fun onBizFailure(tuoResult: TuoResult<*>?) {
                    super.onBizFailure(tuoResult)
                    if (!this@MultipleLiveActivity.isFinishing()) {
                        mExitLiveDialog?.show()
                    }
                }

                public override fun onSystemFailure(requestUrl: String?, message: String?) {
                    super.onSystemFailure(requestUrl, message)
                    if (!this@MultipleLiveActivity.isFinishing()) {
                        mExitLiveDialog?.show()
                    }
                }
            }, this)
        } else {
            // The host's dialog is shown directly.
            if (!this.isFinishing()) {
                mExitLiveDialog?.show()
            }
        }
    }

    private fun getLiveResourceWindow(): PianoCourseBookPop {
        // Created once and reused. The width of rl_main_area is read at creation, and the add
        // button opens the score page for this lesson.
        if (mLiveResourceWindow == null) {
            mLiveResourceWindow = PianoCourseBookPop(this@MultipleLiveActivity,
                    findViewById<FrameLayout>(R.id.rl_main_area).width)
            mLiveResourceWindow?.setPianoBoard(mLiveWBView)
            mLiveResourceWindow?.setCallback(object : PianoCourseBookPop.Callback {
                override fun onClickAdd() {
                    startActivity(ScoreSquareActivity.createIntent(this@MultipleLiveActivity,
                            mLiveConfig?.mBizType ?: -1, mLiveConfig?.mBizId ?: -1L, true))
                }
            })
        }

        return mLiveResourceWindow!!
    }

    private val volumeSetWindow: LiveVolumeSetWindow
        get() {
            // Created on first use with the current role and stored volumes; later changes made in
            // the popup are written back to the config.
            if (mLiveVolumeSetWindow == null) {
                mLiveVolumeSetWindow = LiveVolumeSetWindow(this@MultipleLiveActivity,
                        findViewById<FrameLayout>(R.id.rl_main_area).width,
                        mLiveConfig?.mIsHost ?: false, mLiveConfig?.mCurPlayStreamVolume ?: 0,
                        mLiveConfig?.mCurMediaVolume ?: 0)
                mLiveVolumeSetWindow?.setLivePlayVolumeSetListener {
                    // the host listens to the sub-host stream, everyone else to the host stream
                    if (setLivePlayVolume(it, if (mLiveConfig?.mIsHost ?: false)
                                    mLiveConfig?.getSubHostStreamId()
                                else
                                    mLiveConfig?.mHostStreamId)) {
                        // Stored only when the setter returns true.
                        mLiveConfig?.mCurPlayStreamVolume = it
                    }
                }
                mLiveVolumeSetWindow?.setLiveMediaVolumeSetListener { volume ->
                    setLiveMediaVolume(volume)
                    // Media volume is stored regardless of the setter's outcome.
                    mLiveConfig?.mCurMediaVolume = volume
                }
                mLiveVolumeSetWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
                    override fun onDismiss() {
                        // Dismissal clears the volume button's selection for both roles.
                        findViewById<LinearLayout>(R.id.btn_volume_set).isSelected = false
                    }

                })
            }

            return mLiveVolumeSetWindow!!
        }


}
