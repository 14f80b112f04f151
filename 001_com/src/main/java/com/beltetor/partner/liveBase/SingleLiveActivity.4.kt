package com.beltetor.partner.liveBase

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.library.common.Description
import com.beltetor.partner.R
import com.beltetor.partner.live.activity.StudentLiveEndActivity
import com.beltetor.partner.live.whiteboard.PianoWhiteBoard
import com.beltetor.partner.liveBase.base.LiveViewActivity
import com.beltetor.partner.liveBase.dto.LiveAudienceInfo
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenterImpl
import com.beltetor.partner.liveBase.widget.AudienceHintDialog
import com.beltetor.partner.liveBase.widget.ExitLiveDialog
import com.beltetor.partner.liveBase.widget.LiveChatFragment
import com.beltetor.partner.liveBase.widget.LiveScribbleAuthUserFragment
import com.beltetor.partner.liveBase.widget.LiveTechFixFragment
import com.beltetor.partner.liveBase.widget.LiveTechHelpFragment
import com.beltetor.partner.view.temp.CustomRedDotHintView

/**
 * 单人上课直播页
 */
@Description(name = "Finger钢琴_【上课】直播间_新版")
@Route(path = "/live/single")
class SingleLiveActivity : LiveViewActivity(), ILiveProcessPresenterImpl {
    companion object

    private var mLiveWBView: PianoWhiteBoard? = null

    private var mExitLiveDialog: ExitLiveDialog? = null
    private var mAudienceHintDialog: AudienceHintDialog? = null
    private var mAudienceInfo: LiveAudienceInfo? = null
    //聊天
    private var mLiveChatFragment: LiveChatFragment? = null
    //音视频辅导
    private var mLiveTechHelpFragment: LiveTechHelpFragment? = null
    //手写授权
    private var mLiveScribbleAuthFragment: LiveScribbleAuthUserFragment? = null
    //技术修复
    private var mLiveTechFixFragment: LiveTechFixFragment? = null

    override fun close4Exception(message: String) {
    }

    private fun hideSubOptionView() {
        findViewById<RelativeLayout>(R.id.rl_option_container).visibility = View.GONE
        // Each fragment is removed in its own transaction and dereferenced with !!, so all four
        // init*View methods must have run before this is called, or it throws.
        supportFragmentManager.beginTransaction().remove(mLiveChatFragment!!).commit()
        supportFragmentManager.beginTransaction().remove(mLiveScribbleAuthFragment!!).commit()
        supportFragmentManager.beginTransaction().remove(mLiveTechHelpFragment!!).commit()
        supportFragmentManager.beginTransaction().remove(mLiveTechFixFragment!!).commit()
    }

    private fun showChatView() {

        findViewById<RelativeLayout>(R.id.rl_option_container).visibility = View.VISIBLE
        val transaction = supportFragmentManager.beginTransaction()
        // replace swaps out whichever option panel currently sits in fl_option_container, so only
        // one panel shows at a time.
        transaction.replace(R.id.fl_option_container, mLiveChatFragment!!)
                .commit()
        // Opening chat counts as reading it, so the unread badge is reset to 0 and hidden.
        findViewById<CustomRedDotHintView>(R.id.crdhv_message_num).setNum(0)
        findViewById<CustomRedDotHintView>(R.id.crdhv_message_num).visibility = View.GONE
    }

    private fun showScribbleAuthView() {

        findViewById<RelativeLayout>(R.id.rl_option_container).visibility = View.VISIBLE
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_option_container, mLiveScribbleAuthFragment!!)
                .commit()
    }

    private fun initAudienceHintDialog() {
        mAudienceHintDialog = AudienceHintDialog(this)
        // The dialog describes the other party: a host sees the audience info, a student sees the
        // host info. With no config this is null.
        var audienceInfo = mLiveConfig?.let {
            if (it.mIsHost) {
                it.mAudienceInfo
            } else {
                it.mHostInfo
            }

        }
        mAudienceInfo = LiveAudienceInfo()
        // With no info, toString on the null id stores the text "null", not an empty value.
        mAudienceInfo?.userId = audienceInfo?.userId.toString()
        mAudienceInfo?.userIcon = audienceInfo?.iconPath
        mAudienceInfo?.userName = audienceInfo?.realName
        mAudienceInfo?.type = -1

        // -1 stands in for both a missing biz id and the last argument.
        mAudienceHintDialog?.updateAudienceInfo(mLiveConfig?.mBizId ?: -1, mAudienceInfo, -1)
    }

    private fun initExitLiveDialog() {
        mExitLiveDialog = ExitLiveDialog(this)
        // Temporary leave only closes this page; the live is not ended.
        mExitLiveDialog?.setTempLeaveClickListener {
            mExitLiveDialog?.dismiss()
            finish()
        }
        mExitLiveDialog?.setCloseLiveClick {
            mExitLiveDialog?.dismiss()

            // Only the host ends the live for everyone; a student opens the evaluation page and
            // then closes this page.
            if (mLiveConfig?.mIsHost == true) {
                mLiveProcessPresenter?.doCloseLive()
            } else {
                //学生
                StudentLiveEndActivity.toStudentEvaluate(itemId = mLiveConfig?.mBizId ?: -1,
                        itemType = mLiveConfig?.mBizType ?: -1, subjectUserId = mLiveConfig?.mHostInfo?.userId
                        ?: -1L, subjectRealName = mLiveConfig?.mHostInfo?.realName, subjectImage = mLiveConfig?.mHostInfo?.iconPath)

                finish()
            }
        }
    }

    override fun forceClose() {
        if (mLiveConfig?.mIsHost == true) {
            mLiveProcessPresenter?.doCloseLive()
        } else {

            //学生


            StudentLiveEndActivity.toStudentEvaluate(itemId = mLiveConfig?.mBizId ?: -1,
                    itemType = mLiveConfig?.mBizType ?: -1, subjectUserId = mLiveConfig?.mHostInfo?.userId
                    ?: -1, subjectRealName = mLiveConfig?.mHostInfo?.realName, subjectImage = mLiveConfig?.mHostInfo?.iconPath)

            // Only an explicit false delays finish by 500 ms; when mSingleLive is true or the
            // config is null, this method never finishes the activity.
            if (mLiveConfig?.mSingleLive == false) {
                Handler().postDelayed({
                    finish()
                }, 500)
            }
        }
    }

    /************************************** option: Chat  **********************************************************/
    private fun initChatView() {
        mLiveChatFragment = LiveChatFragment()
        mLiveChatFragment?.setOnSendClickListener {
            mLiveProcessPresenter?.sendChatMsg(it) { }
        }
        mLiveChatFragment?.setDismissListener {
            // Each panel's dismiss clears the selected state of its own toolbar button.
            findViewById<RelativeLayout>(R.id.btn_student_quiz).isSelected = false
        }
    }

    /************************************** option: Tech Help  **********************************************************/
    private fun initTechHelpView() {
        mLiveTechHelpFragment = LiveTechHelpFragment.getInstance(mLiveConfig?.mLiveId)
        mLiveTechHelpFragment?.setDismissListener {
            findViewById<LinearLayout>(R.id.btn_tech_help).isSelected = false
        }
        mLiveTechHelpFragment?.setTechHelpSuccessListener {
            hideSubOptionView()
        }
    }

    /************************************** option: Scribble Auth  **********************************************************/
    private fun initScribbleAuthView() {
        mLiveScribbleAuthFragment = LiveScribbleAuthUserFragment.getInstance(mLiveConfig?.mLiveId)
        mLiveScribbleAuthFragment?.setAuthSuccessListener {
            //关闭手写授权弹窗
            hideSubOptionView()
        }
        mLiveScribbleAuthFragment?.setDismissListener {
            findViewById<LinearLayout>(R.id.btn_scribble_auth).isSelected = false
        }
    }

    /************************************** option: Tech Fix  **********************************************************/
    private fun initTechFixView() {
        mLiveTechFixFragment = LiveTechFixFragment.getInstance(mLiveConfig?.mLiveId)
        mLiveTechFixFragment?.setTechFixSuccessListener {
            // Null entries in the fix list are skipped; every fix is applied before the panel
            // closes.
            it.forEach {
                it?.run {
                    handleTechFix(this)
                }
            }
            hideSubOptionView()
        }
        mLiveTechFixFragment?.setDismissListener {
            findViewById<LinearLayout>(R.id.btn_tech_fix).isSelected = false
        }
    }

    private fun handleTechFix(fixType: Int) {
        // Only type 1 is handled, by re-syncing the whiteboard; any other value is ignored.
        when (fixType) {
            1 -> {
                mLiveWBView?.reSync()
            }
        }
    }
}
