package com.beltetor.partner.liveBase

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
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
import com.beltetor.partner.liveBase.widget.AudienceHintDialog
import com.beltetor.partner.liveBase.widget.ExitLiveDialog
import com.beltetor.partner.liveBase.widget.LiveChatFragment
import com.beltetor.partner.liveBase.widget.LiveQRCodeDialog
import com.beltetor.partner.liveBase.widget.LiveQualityAdjustWindow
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
import java.util.ArrayList
import kotlin.jvm.JvmField

@Route(path = "/live/single")
@Description(name = "Finger钢琴_【上课】直播间_新版")
class SingleLiveActivity : LiveViewActivity(), ILiveProcessPresenterImpl {

    companion object {
        private const val LIVE_PERMISSION_REQUEST_CODE = 100
        const val TAG_CLASS = "SingleLiveActivity"
        private const val TAG_LIVE_VIEW_FOUR = -4
        private const val TAG_LIVE_VIEW_ONE = -1
        private const val TAG_LIVE_VIEW_THREE = -3
        private const val TAG_LIVE_VIEW_TWO = -2
        private const val TAG_MAIN_VIEW = 1

        //直播间所需权限
        private val LIVE_PERMISSIONS = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE")
    }

    @Autowired(name = "biz_type")
    @JvmField
    var bizType = -1

    @Autowired(name = "biz_id")
    @JvmField
    var bizId = -1L

    //是否进入过初始化
    private var mHasInit = false

    //推流view
    internal var mPublishView: CustomTextureParentView? = null

    //拉流view
    internal var mPlayView: CustomTextureParentView? = null

    //三个流view的父布局容器集合
    private val mStreamParentsGroup = ArrayList<ViewGroup>()

    //(三个流view的模型集合)
    private val mStreamViewList = ArrayList<CustomTextureParentView>()

    //推流重试count
    private var mRePublishStreamCount = 0

    //拉流重试count
    private var mRePlayStreamCount = 0

    //IM重试count
    internal var mReIMLoginCount = 0

    private var mHasPlayEndRing = false

    //顶部悬浮view
    private var mTopAreaView: LiveTopAreaView? = null


    //互动交流
    private var mLiveChatFragment: LiveChatFragment? = null

    //报修功能
    private var mLiveTechFixFragment: LiveTechFixFragment? = null

    //教材
    private var mLiveResourceWindow: PianoCourseBookPop? = null

    //系统设置
    private var mLiveVolumeSetWindow: LiveVolumeSetWindow? = null

    //退出直播二次确认弹窗
    private var mExitLiveDialog: ExitLiveDialog? = null

    //二维码弹窗
    private var mQRCodeDialog: LiveQRCodeDialog? = null

    //直播画质弹窗
    private var mLiveQualityAdjustWindow: LiveQualityAdjustWindow? = null

    //白板布局
    private var mLiveWBView: PianoWhiteBoard? = null

    //上课弹窗界面
    private var mAudienceHintDialog: AudienceHintDialog? = null

    //获取的观众信息
    private var mAudienceInfo: LiveAudienceInfo? = null

    private var mIsPaused = false
    private var mIsJumpWhite = false

    private var mLiveTechHelpFragment: LiveTechHelpFragment? = null

    private var mLiveResourceList: List<LiveResourceResponse>? = null

    //授权功能弹窗
    private var mLiveScribbleAuthFragment: LiveScribbleAuthUserFragment? = null

    override fun getContentViewId(): Int {
        return R.layout.piano_activity_live_base
    }

    override fun getLiveProcessPresenter(): ILiveProcessPresenter {
        // The presenter receives the callback implementation from mLiveProcessPresenterImpl, which
        // getLiveProcessPresenterImpl returns as this activity.
        return LivePresenter(this, mLiveConfig, this.getZegoLivePresenter(), this.getIMPresenter(), mLiveProcessPresenterImpl)
    }

    override fun getLiveProcessPresenterImpl(): ILiveProcessPresenterImpl {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mLiveConfig?.mBizId = bizId
        mLiveConfig?.mBizType = bizType


        // The biz id and type must be copied into mLiveConfig first so the status check sees them.
        // If the route extras are missing, they stay at -1.
        mLiveProcessPresenter?.doCheckLiveStatus()
    }

    override fun onResume() {
        super.onResume()
        // Resumes only after onStop actually paused the live state. Clearing both flags here means
        // each pause is matched by one resume.
        if (mIsPaused) {
            resumeLiveState(true, true)
            mIsPaused = false
            mIsJumpWhite = false
        }
    }

    override fun onStart() {
        super.onStart()
        // Whiteboard lifecycle follows the activity's start, stop and destroy.
        mLiveWBView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        // When mIsJumpWhite is set, stopping leaves the live state running and mIsPaused false, so
        // the next onResume does nothing.
        if (!mIsJumpWhite) {
            mIsPaused = true
            pauseLiveState()
        }
        mLiveWBView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mLiveWBView?.destroy()
    }



    /**
     * super is never called, so back never closes the activity directly. Before mHasInit is true
     * it does nothing; after that it only shows the exit confirmation.
     */
    override fun onBackPressed() {
        if (mHasInit) {
            showExitDialog()
        }
    }

    //检查直播间的权限
    private fun checkLivePermission() {
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, "SingleLiveActivity->checkLivePermission:\tbrand = " + Build.BRAND
                + ",model = " + Build.MODEL)
        // The result comes back through onRequestPermissionsResult to one of the three annotated
        // handlers below.
        MPermission.with(this).addRequestCode(LIVE_PERMISSION_REQUEST_CODE).permissions(*LIVE_PERMISSIONS).request()
    }


    override
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, "SingleLiveActivity->onRequestPermissionsResult")
        // MPermission routes the result to the method annotated with the matching request code.
        // Only LIVE_PERMISSION_REQUEST_CODE is handled in this class.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    @OnMPermissionGranted(LIVE_PERMISSION_REQUEST_CODE)
    fun onLivePermissionGranted() {
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, "SingleLiveActivity->onLivePermissionGranted")

        // Live info is initialised only after every permission in LIVE_PERMISSIONS has been
        // granted.
        mLiveProcessPresenter?.doInitLiveInfo()
    }

    @OnMPermissionDenied(LIVE_PERMISSION_REQUEST_CODE)
    fun onLivePermissionDenied() {
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, "SingleLiveActivity->onLivePermissionDenied")
        // The tip lists only the permissions still denied, not all five.
        val deniedPermissions = MPermission.getDeniedPermissions(this, LIVE_PERMISSIONS)
        val tip = "您拒绝了" + MPermissionUtil.toString(deniedPermissions) + "权限，无法开启直播"
        LiveErrorToastHelper.showPermissionDenyDialog(this, tip)
    }

    @OnMPermissionNeverAskAgain(LIVE_PERMISSION_REQUEST_CODE)
    fun onLivePermissionDeniedAsNeverAskAgain() {
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, "SingleLiveActivity->onLivePermissionDeniedAsNeverAskAgain")
        //甚至可以解析具体是因为那些权限没有询问完成,而点了不在提醒
        val deniedPermissions = MPermission.getDeniedPermissionsWithoutNeverAskAgain(this, LIVE_PERMISSIONS)
        //提取出全部点中不在询问的权限
        val neverAskAgainPermission = MPermission.getNeverAskAgainPermissions(this, LIVE_PERMISSIONS)
        val sb = StringBuilder()
        sb.append("无法开启直播，请到系统设置页面开启权限")

        // Permissions marked never ask again are always listed. Ones that can still be requested
        // are appended only when that list is non-empty.
        sb.append(MPermissionUtil.toString(neverAskAgainPermission))

        if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
            sb.append(",下次询问请授予权限")
            sb.append(MPermissionUtil.toString(deniedPermissions))
        }
        LiveErrorToastHelper.showPermissionDenyDialog(this, sb.toString())
    }

    override fun initLiveView() {
        initTopArea()
        initMainStreamView()
        initRightBtnAreaData()
        initChatView()
        initTechHelpView()
        initScribbleAuthView()
        initTechFixView()
        initAudienceHintDialog()
        initExitLiveDialog()

        // Tapping the shadow layer dismisses any open sub-option view.
        findViewById<FrameLayout>(R.id.btn_shadow).setOnClickListener {
            hideSubOptionView()
        }
    }

    /**************************************************************
    ** 注释描述：顶部用户交互区域
    */
    private fun initTopArea() {
        mTopAreaView = LiveTopAreaView(this)
        // Exit, like back, is ignored until mHasInit is true.
        mTopAreaView?.setOnExitClickListener {
            if (mHasInit) {
                showExitDialog()
            }
        }

        mTopAreaView?.setOnUserClickListener {
            // The dialog is created later in initLiveView. The safe call covers a click that
            // arrives before it exists.
            mAudienceHintDialog?.show()
        }

        mTopAreaView.let {
            findViewById<FrameLayout>(R.id.fl_top_area).addView(it)
        }

        // A battery level of zero or below is not pushed, so the view keeps its own initial state.
        if (mCurBattery > 0) {
            mTopAreaView?.updateBatteryState(mCurBattery)
        }
    }
}
