package com.beltetor.partner.liveBase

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
import com.beltetor.partner.live.whiteboard.PianoWhiteBoard
import com.beltetor.partner.liveBase.base.LiveViewActivity
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenterImpl
import com.beltetor.partner.liveBase.widget.LiveTechFixFragment
import com.beltetor.partner.liveBase.widget.LiveTechHelpFragment
import com.beltetor.partner.timetable.course.CoursePreparationActivity
import com.beltetor.partner.view.CustomTextureParentView

@Description(name = "Finger钢琴_【上课】直播间_新版")
@Route(path = "/live/single")
class SingleLiveActivity : LiveViewActivity(), ILiveProcessPresenterImpl {

    private var mLiveWBView: PianoWhiteBoard? = null
    internal var mPublishView: CustomTextureParentView? = null

    private var mIsJumpWhite = false

    private var mLiveTechFixFragment: LiveTechFixFragment? = null
    private var mLiveTechHelpFragment: LiveTechHelpFragment? = null

    /**
     * Sets up the right button area for teacher or student, then the score button, whose label and
     * action depend on mIsHost.
     */
    private fun initRightBtnAreaData() {
        //初始化操作按钮区域数据,老师/学生区分开
        if (mLiveConfig != null && !mLiveConfig!!.mIsHost) {
            initStudentRightBtnAreaViewData()
        } else {
            initTeacherRightBtnAreaViewData()
        }

        //曲谱按钮
        findViewById<TextView>(R.id.btn_score).apply {
            visibility = View.VISIBLE
            isSelected = false
            text = if (mLiveConfig?.mIsHost == true) "上课目录" else "上传曲谱"
        }
        findViewById<TextView>(R.id.btn_score).setOnClickListener {
            if (mLiveConfig?.mIsHost == true) {
                // The window is only shown when the button becomes selected; deselecting does not
                // close it here.
                findViewById<TextView>(R.id.btn_score).isSelected = !findViewById<TextView>(R.id.btn_score).isSelected
                if (findViewById<TextView>(R.id.btn_score).isSelected) {
                    getLiveResourceWindow().show(findViewById<FrameLayout>(R.id.rl_main_area))
                }
            } else {
                // Missing config values are passed as -1.
                startActivity(CoursePreparationActivity.createIntent(this, mLiveConfig?.mBizType
                        ?: -1, mLiveConfig?.mBizId ?: -1, mLiveConfig?.mAudienceUserId
                        ?: -1, true))
                // Records that the preparation screen was opened from this button.
                mIsJumpWhite = true
            }
        }

    }

    private fun initStudentRightBtnAreaViewData() {
        //助教上课
        findViewById<LinearLayout>(R.id.btn_assist_live).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                showAssistLiveDialog()
            }
        }

        //课堂提问
        findViewById<RelativeLayout>(R.id.btn_student_quiz).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                showChatView()
            } else {
                hideSubOptionView()
            }
        }

        //涂鸦
        findViewById<LinearLayout>(R.id.btn_scribble).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            it.isSelected = !it.isSelected
            // Whiteboard editing follows the button state, so deselecting turns editing off before
            // any view swap.
            mLiveWBView?.setEnableEdit(it.isSelected)
            if (it.isSelected) {
                val mainViewParent: ViewGroup = getMainViewParent()
                // When the main view parent's tag equals 1, the swap into cof_main is skipped;
                // editing is still enabled.
                if (mainViewParent.tag == 1) return@setOnClickListener
                changeChildView(mainViewParent, findViewById<FrameLayout>(R.id.cof_main), null)
            }
        }

        //音量设置
        findViewById<LinearLayout>(R.id.btn_volume_set).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                // 110 dp is converted to pixels for the current density, e.g. 220 px at density 2.
                getVolumeSetWindow().show(findViewById<FrameLayout>(R.id.fl_top_area) as View, DensityUtil.dip2px(this, 110f))
            }
        }
    }

    private fun initTeacherRightBtnAreaViewData() {
        //涂鸦
        findViewById<LinearLayout>(R.id.btn_scribble).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            it.isSelected = !it.isSelected
            mLiveWBView?.setEnableEdit(it.isSelected)
            if (it.isSelected) {
                val mainViewParent: ViewGroup = getMainViewParent()
                // When the main view parent's tag equals 1, the swap into cof_main is skipped;
                // editing is still enabled.
                if (mainViewParent.tag == 1) return@setOnClickListener
                changeChildView(mainViewParent, findViewById<FrameLayout>(R.id.cof_main), null)
            }
        }

        //静音
        findViewById<LinearLayout>(R.id.btn_mute).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            it.isSelected = !it.isSelected
            findViewById<TextView>(R.id.view_mute_hint).apply {
                visibility = if (it.isSelected) View.VISIBLE else View.GONE
            }
            // Selected means muted, so the mic is passed the inverse of the button state.
            mLiveProcessPresenter?.optionMic(!it.isSelected)
        }

        //视频关闭
        findViewById<LinearLayout>(R.id.btn_close_view).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            it.isSelected = !it.isSelected
            // The button toggles on every tap, but the publish view is only updated when the
            // presenter reports the camera change as applied.
            if (mLiveProcessPresenter?.optionCamera(!it.isSelected) == true) {
                mPublishView?.updateIsViewing(!it.isSelected)
            }
        }

        //录音管理
        findViewById<LinearLayout>(R.id.btn_audio_record).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            // Only the first tap selects the button and starts recording; later taps open the
            // dialog and never deselect it here.
            if (!it.isSelected) {
                it.isSelected = !it.isSelected
                optionAudioRecordHintView(true)
                executeAudioRecord()
            } else {
                showAudioRecordingDialog()
            }
        }

        //涂鸦授权
        findViewById<LinearLayout>(R.id.btn_scribble_auth).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                // Clears any open sub panel before the scribble auth view is shown in its place.
                hideSubOptionView()
                showScribbleAuthView()
            } else {
                hideSubOptionView()
            }
        }

        //画质调整
        findViewById<LinearLayout>(R.id.btn_quality_adjust).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                // The x offset is a third of the top area width, e.g. 900 px gives 300 px; the y
                // offset is 10 dp in pixels.
                getLiveQualityAdjustWindow().show(findViewById<FrameLayout>(R.id.fl_top_area) as View, findViewById<FrameLayout>(R.id.fl_top_area).width / 3, DensityUtil.dip2px(this, 10f))
            }
        }

        //课堂提问
        findViewById<RelativeLayout>(R.id.btn_student_quiz).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                hideSubOptionView()
                showChatView()
            } else {
                hideSubOptionView()
            }
        }

        //技术帮助
        findViewById<LinearLayout>(R.id.btn_tech_help).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                findViewById<RelativeLayout>(R.id.rl_option_container).apply {
                    visibility = View.VISIBLE
                }
                // Help and fix share fl_option_container, so replace drops whichever panel was
                // there. The outer container must be made visible first or the fragment stays
                // hidden.
                supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.fl_option_container, mLiveTechHelpFragment!!)
                        .commit()
            } else {
                hideSubOptionView()
            }
        }

        //技术修复
        findViewById<LinearLayout>(R.id.btn_tech_fix).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                findViewById<RelativeLayout>(R.id.rl_option_container).apply {
                    visibility = View.VISIBLE
                }
                supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.fl_option_container, mLiveTechFixFragment!!)
                        .commit()
            } else {
                hideSubOptionView()
            }
        }

        //音量设置
        findViewById<LinearLayout>(R.id.btn_volume_set).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                getVolumeSetWindow().show(findViewById<FrameLayout>(R.id.fl_top_area) as View, DensityUtil.dip2px(this, 110f))
            }
        }
    }

    companion object
}
