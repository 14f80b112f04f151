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

@Route(path = "/live/multiple")

@Description(name = "Finger钢琴_【上课】直播间_新版")
class MultipleLiveActivity : LiveViewActivity(), ILiveProcessPresenterImpl {

    companion object {
        private const val LIVE_PERMISSION_REQUEST_CODE = 100
        const val TAG_CLASS = "SingleLiveActivity"
        private const val TAG_LIVE_VIEW_ONE = -1
        private const val TAG_LIVE_VIEW_TWO = -2
        private const val TAG_MAIN_VIEW = 1
        /**
         * All five must be granted for onLivePermissionGranted to run. Any one refused takes the
         * denied or never-ask-again path.
         */
        private val LIVE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE)
    }

    @JvmField
    @Autowired(name = "biz_type")
    var bizType: Int = -1

    @JvmField
    @Autowired(name = "biz_id")
    var bizId: Long = -1

    private var mHasInit = false
    private var mExitLiveDialog: ExitLiveDialog? = null
    private var mLiveResourceWindow: PianoCourseBookPop? = null
    private var mLiveResourceList: List<LiveResourceResponse>? = null
    private var mIsJumpWhite: Boolean = false
    private var mReIMLoginCount: Int = 0
    private var mRePublishStreamCount: Int = 0
    private var mRePlayStreamCount: Int = 0
    private var mIsPaused: Boolean = false
    private var mLiveWBView: PianoWhiteBoard? = null//白板
    private var isAudienceCalling: Boolean = false
    private var mAudienceAdapter: LiveAudienceAdapter? = null
    private var mAudienceHintDialog: AudienceHintDialog? = null
    private var mAudienceList: List<LiveAudienceInfo>? = null
    private var mLiveChatFragment: LiveChatFragment? = null
    private var mLiveScribbleAuthFragment: LiveScribbleAuthUserFragment? = null
    private var mLiveTechFixFragment: LiveTechFixFragment? = null
    private var mLiveTechHelpFragment: LiveTechHelpFragment? = null
    private var mLiveVolumeSetWindow: LiveVolumeSetWindow? = null

    override fun getContentViewId(): Int = R.layout.piano_activity_live_base
    override fun getLiveProcessPresenter(): ILiveProcessPresenter = LivePresenter(this, mLiveConfig, zegoLivePresenter, IMPresenter, mLiveProcessPresenterImpl)
    override fun getLiveProcessPresenterImpl(): ILiveProcessPresenterImpl = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the route arguments into the config before the status check, because the
        // presenter is built with the same mLiveConfig. If the route does not supply them, both
        // stay at -1.
        mLiveConfig?.apply { mBizId = bizId }
        mLiveConfig?.apply { mBizType = bizType }

        mLiveProcessPresenter?.apply { doCheckLiveStatus() }
    }

    override fun onResume() {
        super.onResume()
        // Resumes only what onStop paused. Clearing mIsPaused afterwards keeps a later onResume
        // with no stop in between from resuming a second time.
        if (mIsPaused && (mLiveConfig?.mIsHost == true || mLiveConfig?.isSubHost() == true)) {
            resumeLiveState(true, true)
            mLiveProcessPresenter?.optionMediaAudio(false)
            mIsPaused = false
        }
    }


    override fun onStart() {
        super.onStart()
        mLiveWBView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Only the host or sub-host pauses on stop. While mIsJumpWhite is true the live state
        // keeps running through stop, and onResume will not resume it.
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
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, "$TAG_CLASS->checkLivePermission:\tbrand = ${Build.BRAND},model = ${Build.MODEL}")
        MPermission.with(this)
                .addRequestCode(LIVE_PERMISSION_REQUEST_CODE)
                .permissions(*LIVE_PERMISSIONS)
                .request()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, "$TAG_CLASS->onRequestPermissionsResult")
        // MPermission sends the result to the @OnMPermission* method whose code matches
        // requestCode. Those annotations must keep using LIVE_PERMISSION_REQUEST_CODE, or no
        // handler runs.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @OnMPermissionGranted(LIVE_PERMISSION_REQUEST_CODE)
    fun onLivePermissionGranted() {
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, "$TAG_CLASS->onLivePermissionGranted")
        // Live info is initialised only on this grant path. Denial paths just show a dialog.
        mLiveProcessPresenter?.doInitLiveInfo()
    }

    @OnMPermissionDenied(LIVE_PERMISSION_REQUEST_CODE)
    fun onLivePermissionDenied() {
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, "$TAG_CLASS->onLivePermissionDenied")
        val deniedPermission = MPermission.getDeniedPermissions(this, LIVE_PERMISSIONS)
        LiveErrorToastHelper.showPermissionDenyDialog(this, "您拒绝了" + MPermissionUtil.toString(deniedPermission) + "权限，无法开启直播")
    }

    @OnMPermissionNeverAskAgain(LIVE_PERMISSION_REQUEST_CODE)
    fun onLivePermissionDeniedAsNeverAskAgain() {
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, "$TAG_CLASS->onLivePermissionDeniedAsNeverAskAgain")
        // Splits the refused permissions into two groups. Never-ask-again ones can only be turned
        // on in system settings; the rest can still be granted at the next request.
        val deniedPermission = MPermission.getDeniedPermissionsWithoutNeverAskAgain(this, LIVE_PERMISSIONS)
        val neverAskAgainPermission = MPermission.getNeverAskAgainPermissions(this, LIVE_PERMISSIONS)
        val stringBuilder = StringBuilder()
        stringBuilder.append("无法开启直播，请到系统设置页面开启权限").append(MPermissionUtil.toString(neverAskAgainPermission))
        // The "grant next time" part is added only when at least one refused permission can still
        // be asked for.
        if (deniedPermission != null && !deniedPermission.isEmpty()) {
            stringBuilder.append(",下次询问请授予权限").append(MPermissionUtil.toString(deniedPermission))
        }
        LiveErrorToastHelper.showPermissionDenyDialog(this, stringBuilder.toString())
    }


    /************************   initLiveView  */
    override fun initLiveView() {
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

        // Tapping the shadow layer closes any open sub-option view.
        findViewById<FrameLayout>(R.id.btn_shadow).setOnClickListener {
            hideSubOptionView()
        }
    }

    private var mTopAreaView: LiveTopAreaView? = null
    private fun initTopArea() {
        mTopAreaView = LiveTopAreaView(this)
        mTopAreaView?.apply {
            setOnExitClickListener {
                // Exit clicks are ignored until mHasInit is set, so no exit dialog appears before
                // the live room is initialised.
                if (mHasInit) showExitDialog()
            }
        }
        findViewById<FrameLayout>(R.id.fl_top_area).addView(mTopAreaView)

        // mCurBattery may be known before this view exists, so it is pushed here. A value of 0 or
        // below is treated as not yet known and skipped.
        if (mCurBattery > 0) mTopAreaView?.updateBatteryState(mCurBattery)
    }

    /************************  流  */
    private var mHostView: CustomTextureParentView? = null
    private var mAnchorView: CustomTextureParentView? = null
}
