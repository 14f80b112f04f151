package com.beltetor.partner.liveBase

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.library.common.Description
import com.beltetor.partner.R
import com.beltetor.partner.live.activity.StudentLiveEndActivity
import com.beltetor.partner.live.whiteboard.PianoWhiteBoard
import com.beltetor.partner.liveBase.base.LiveViewActivity
import com.beltetor.partner.liveBase.dto.LiveAudienceInfo
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenterImpl
import com.beltetor.partner.liveBase.vh.LiveAudienceAdapter
import com.beltetor.partner.liveBase.widget.AudienceHintDialog
import com.beltetor.partner.liveBase.widget.ExitLiveDialog
import com.beltetor.partner.liveBase.widget.LiveChatFragment
import com.beltetor.partner.liveBase.widget.LiveScribbleAuthUserFragment
import com.beltetor.partner.liveBase.widget.LiveTechFixFragment
import com.beltetor.partner.liveBase.widget.LiveTechHelpFragment
import com.beltetor.partner.view.CustomOptionFrameLayout

@Description(
        name = "Finger钢琴_【上课】直播间_新版"
)
@Route(path = "/live/multiple")
class MultipleLiveActivity : LiveViewActivity(), ILiveProcessPresenterImpl {

    companion object

    //右侧辅助区功能按钮，教师功能
    /**
     * 初始化教师右侧辅助按钮区业务逻辑
     */
    private fun initTeacherRightBtnAreaViewData() {
        // 批注功能
        val btnScribble: LinearLayout = findViewById(R.id.btn_scribble) as LinearLayout
        btnScribble.setVisibility(View.VISIBLE)
        (findViewById(R.id.btn_scribble) as LinearLayout).setOnClickListener { v ->
            v.isSelected = !v.isSelected
            // Whiteboard editing follows the button's selected state; while mLiveWBView is null, a
            // tap changes only the button.
            mLiveWBView?.setEnableEdit(v.isSelected)
            if (v.isSelected) {
                //打开批注时，若左侧窗口标记为1，则与主区域交换画面
                if ((findViewById(R.id.cof_left_one) as CustomOptionFrameLayout).tag == 1) {
                    // Only the first left window tagged 1 is swapped into cof_main, and
                    // cof_left_one is checked first; the swap happens only when annotation is
                    // turned on, never when it is turned off.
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
                // mLiveTechHelpFragment must be assigned before this tap, or the !! throws.
                // replace() leaves one fragment in fl_option_container, so this panel displaces
                // any other open panel.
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
                // Same rule as tech help: mLiveTechFixFragment must be set before the tap, and it
                // replaces whatever panel is showing.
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
                // The 110 dp offset is converted to pixels for the screen density, so at density
                // 2.0 it becomes 220 px.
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
        mAudienceAdapter = LiveAudienceAdapter(this)
        mAudienceAdapter?.setOnAudienceClickListener(object : LiveAudienceAdapter.OnAudienceClickListener {
            override fun onAudienceClick(info: LiveAudienceInfo) {
                mAudienceHintDialog?.show()
                // -1 is passed when there is no config or biz id. The current calling user goes
                // along with the info so the dialog can reflect the audience member's mic state.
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
        mAudienceHintDialog = AudienceHintDialog(this)
        mAudienceHintDialog?.setOnConnectMicClick { audience ->
            mLiveProcessPresenter?.doConnectMic(audience)
        }
        mAudienceHintDialog?.setOnDisconnectMicClick { audience ->
            mLiveProcessPresenter?.doDisconnectMic(audience)
        }
    }
//*************************************** view相关逻辑 *****************************************//

    private fun initExitLiveDialog() {
        mExitLiveDialog = ExitLiveDialog(this)
        mExitLiveDialog?.setTempLeaveClickListener {
            mExitLiveDialog?.dismiss()
            // A temporary leave only closes the page; the live session is not closed.
            finish()
        }
        mExitLiveDialog?.setCloseLiveClick {
            mExitLiveDialog?.dismiss()
            if (mLiveConfig?.mIsHost == true) {
                // Only the host closes the live session, through the presenter; this branch does
                // not finish the page itself.
                mLiveProcessPresenter?.doCloseLive()
            } else//如果是学生端，需要跳转课后评价页面
            {
                // Missing ids fall back to -1, while the host's name and icon may be passed as
                // null.
                StudentLiveEndActivity.toStudentEvaluate(
                        mLiveConfig?.mBizId ?: -1,
                        mLiveConfig?.mBizType ?: -1,
                        mLiveConfig?.mHostInfo?.userId ?: -1,
                        mLiveConfig?.mHostInfo?.realName,
                        mLiveConfig?.mHostInfo?.iconPath)
                // The student's page finishes only after the evaluation page is started.
                finish()
            }
        }
    }

    private fun initChatView() {
        mLiveChatFragment = LiveChatFragment()
        mLiveChatFragment?.setOnSendClickListener {
            // The send callback is empty, so the send result is ignored here.
            mLiveProcessPresenter?.sendChatMsg(it, { })
        }
        // Clearing the selected state keeps the button in sync when the chat panel is closed
        // elsewhere, so the next tap opens it again.
        mLiveChatFragment?.setDismissListener {
            (findViewById(R.id.btn_student_quiz) as RelativeLayout).isSelected = false
        }
    }

    private fun initScribbleAuthView() {
        // The live id may be null when there is no config.
        mLiveScribbleAuthFragment = LiveScribbleAuthUserFragment.getInstance(mLiveConfig?.mLiveId)
        mLiveScribbleAuthFragment?.setAuthSuccessListener {
            // A successful authorization closes the option panel.
            hideSubOptionView()
        }
        // Same sync for the annotation-auth button when its panel is dismissed.
        mLiveScribbleAuthFragment?.setDismissListener {
            (findViewById(R.id.btn_scribble_auth) as LinearLayout).isSelected = false
        }
    }

    private var mLiveWBView: PianoWhiteBoard? = null
    private var mAudienceAdapter: LiveAudienceAdapter? = null
    internal var mAudienceHintDialog: AudienceHintDialog? = null
    private var mExitLiveDialog: ExitLiveDialog? = null
    private var mLiveChatFragment: LiveChatFragment? = null
    private var mLiveScribbleAuthFragment: LiveScribbleAuthUserFragment? = null
    private var mLiveTechHelpFragment: LiveTechHelpFragment? = null
    private var mLiveTechFixFragment: LiveTechFixFragment? = null
}
