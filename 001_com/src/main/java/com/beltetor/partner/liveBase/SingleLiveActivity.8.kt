package com.beltetor.partner.liveBase

import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.imlibrary.im.dto.IMMsgData
import com.beltetor.library.common.Description
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.R
import com.beltetor.partner.live.whiteboard.PianoWhiteBoard
import com.beltetor.partner.liveBase.base.LiveViewActivity
import com.beltetor.partner.liveBase.dto.CommonResult
import com.beltetor.partner.liveBase.dto.LiveRoomMsgData
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenterImpl
import com.beltetor.partner.liveBase.util.LiveMsgTransferUtil
import com.beltetor.partner.liveBase.widget.ExitLiveDialog
import com.beltetor.partner.liveBase.widget.LiveChatFragment
import com.beltetor.partner.liveBase.widget.LiveQRCodeDialog
import com.beltetor.partner.liveBase.widget.LiveTopAreaView
import com.beltetor.partner.liveBase.widget.PianoCourseBookPop
import com.beltetor.partner.timetable.course.CoursePreparationActivity
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.view.temp.CustomRedDotHintView
import com.beltetor.solo.plugin.qrscan.output.QrscanOutputService
import com.beltetor.solo.utils.OkHttpRequestCallBack

@Description(name = "Finger钢琴_【上课】直播间_新版")
@Route(path = "/live/single")
class SingleLiveActivity : LiveViewActivity(), ILiveProcessPresenterImpl {

    //白板
    private var mLiveWBView: PianoWhiteBoard? = null

    //遮挡白板的Top区域
    private var mTopAreaView: LiveTopAreaView? = null
    private var mQRCodeDialog: LiveQRCodeDialog? = null

    //聊天
    private var mLiveChatFragment: LiveChatFragment? = null
    private var mLiveResourceWindow: PianoCourseBookPop? = null
    private var mExitLiveDialog: ExitLiveDialog? = null

    companion object

    override fun afterReceiveUserMsg(msgList: List<IMMsgData>) {
        //消息转换
        val data = msgList.filter { data -> data.msgType == 0 }
        val userMsgList = transferChatMsg(data)
        // 11、12：白板/课件消息
        val wbResourceMsgList = userMsgList.filter { data ->
            when ((data).userAction) {
                11 -> true
                12 -> true
                else -> false
            }
        }
        // 13：聊天消息
        val chatMsgList = userMsgList.filter { data ->
            when ((data).userAction) {
                13 -> true
                else -> false
            }
        }

        if (chatMsgList.isNotEmpty()) {
            //更新聊天信息
            mLiveChatFragment?.updateChatMsgList(chatMsgList)

            // The unread badge only counts while the chat button is not selected; when it is
            // selected the messages land in the chat panel with no badge change.
            if (!findViewById<RelativeLayout>(R.id.btn_student_quiz).isSelected) {
                val messageNumView = findViewById<CustomRedDotHintView>(R.id.crdhv_message_num)
                // The badge grows by one per batch, not per message: three chat messages in one
                // batch raise it by 1.
                messageNumView.num += 1
                if (messageNumView.num > 0) {
                    messageNumView.visibility = View.VISIBLE
                } else {
                    messageNumView.visibility = View.GONE
                }
            }
        }
        if (wbResourceMsgList.isNotEmpty()) {
            //更新白板和课件
            wbResourceMsgList.forEach { data ->
                LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "SingleLiveActivity->afterReceiveUserMsg(收到白板/课件消息):content:${data.msgContent},action:${data.userAction}")
                // Whiteboard and courseware messages are passed on one at a time, in the order
                // received.
                mLiveWBView?.onReceiveMessage(data.msgContent, data.userAction)
            }
        }
    }

    private fun transferChatMsg(msgList: List<IMMsgData>): List<LiveRoomMsgData> {
        val chatList = mutableListOf<LiveRoomMsgData>()
        msgList.forEach { chatList.add(LiveMsgTransferUtil.transferIMMsgToLiveIMMsgData(it)) }
        return chatList
    }

    //处理书写权限的变化（被动）
    private fun handleScribbleAuth(isAuth: Boolean, isNeedOption: Boolean) {
        findViewById<LinearLayout>(R.id.btn_scribble).isEnabled = isAuth
        // The button's enabled state follows the permission alone, while its selected state and
        // whiteboard editing need both the permission and isNeedOption.
        findViewById<LinearLayout>(R.id.btn_scribble).isSelected = isAuth && isNeedOption
        mLiveWBView?.setEnableEdit(isAuth && isNeedOption)
        findViewById<ImageView>(R.id.iv_btn_scribble_hint).isEnabled = isAuth
    }

    override fun handleException(exceptionType: Int) {
        when (exceptionType) {
            1 -> {
                showNotCancelDialog(this, "摄像头或者麦克风被占用，请确保没有其他应用正在使用手机麦克风和摄像头", "退出检查")
            }
            2 -> {
                showNotCancelDialog(this, "直播间已断开连接，请重新进入", "确定")
            }
            else -> {
                showNotCancelDialog(this, "直播异常，请重新进入", "确定", null)
            }
        }
    }

    override fun afterBatteryChanged(batteryLevel: Int) {
        mTopAreaView?.updateBatteryState(batteryLevel)
    }

    //处理媒体辅助信息
    override fun handleMediaSideInfo(info: String) {
        mLiveWBView?.onReceiveMediaInfo(info)
    }

    override fun handleAudioRecordCallback(result: CommonResult) {
        //do nothing
    }

    override fun optionAudioRecordHintView(isShow: Boolean) {
        // Keeps the base behaviour, then mirrors the hint's visibility on the record button.
        super.optionAudioRecordHintView(isShow)
        findViewById<LinearLayout>(R.id.btn_audio_record).isSelected = isShow
    }

    /**
     * 离开直播室【需要判断学生是否可以评价】
     */
    private fun showExitDialog() {
        // Only a non-host checks the evaluation status first. A host, or a missing config (null is
        // not false), shows the dialog directly.
        if (getMLiveConfig()?.mIsHost == false) {
            // -1 stands in for a missing biz id or type.
            LiveLoaderService.checkStudentEvaluateStatus(getMLiveConfig()?.mBizId ?: -1, getMLiveConfig()?.mBizType ?: -1, object : OkHttpRequestCallBack<Int>() {
                override fun onBizSuccess(status: Int?) {
                    // The dialog gets true only when the status is exactly 1. A null or any other
                    // value gives false.
                    mExitLiveDialog?.updateStudentEvaluateStatus(status == 1)
                    // The reply may arrive after the activity has begun finishing, and showing a
                    // dialog then would fail. Every outcome, including both failures, still shows
                    // the dialog, so leaving is never blocked by this check.
                    if (!isFinishing) {
                        mExitLiveDialog?.show()
                    }
                }

                override fun onBizFailure(tuoResult: TuoResult<*>?) {
                    super.onBizFailure(tuoResult)
                    if (!isFinishing) {
                        mExitLiveDialog?.show()
                    }
                }

                override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                    super.onSystemFailure(requestUrl, errorMsg)
                    if (!isFinishing) {
                        mExitLiveDialog?.show()
                    }
                }

            }, this)
        } else {
            if (!isFinishing) {
                mExitLiveDialog?.show()
            }
        }

    }

    private var mIsJumpWhite = false

    internal fun showAssistLiveDialog() {
        // The dialog and its 130dp QR bitmap are built on the first call and reused, so later
        // changes to the live config are not reflected in the code.
        if (mQRCodeDialog == null) {
           var qrCodeJumpLink = "ttpl://pp/live/assist_live?liveId=${getMLiveConfig()?.mLiveId}&chatRoomId=${getMLiveConfig()?.mChatRoomId}&streamId=${getMLiveConfig()?.mAudienceStreamId}&streamUserId=${AccountManagerPartner.getInstance().userId}&channel=0"
            var codeRes=QrscanOutputService().createQrImage(qrCodeJumpLink, DensityUtil.dip2px(this, 130f),
                    DensityUtil.dip2px(this, 130f)
            ) as Bitmap
            mQRCodeDialog = LiveQRCodeDialog(
                    this,
                    codeRes
            )
            // Clears the assist button's selected state however the dialog is closed.
            mQRCodeDialog?.setOnDismissListener {
                findViewById<LinearLayout>(R.id.btn_assist_live).isSelected = false
            }
        }
        // Avoids calling show again on a dialog that is already visible.
        if (mQRCodeDialog?.isShowing != true) {
            mQRCodeDialog?.show()
        }
    }

    private val liveResourceWindow: PianoCourseBookPop
        get() {
            if (mLiveResourceWindow == null) {
                // The main area's width is read once, when the popup is first created. Before
                // layout that width is 0.
                mLiveResourceWindow = PianoCourseBookPop(this, findViewById<FrameLayout>(R.id.rl_main_area).width)
                mLiveResourceWindow?.let {
                    it.setPianoBoard(mLiveWBView)
                    it.setOnDismissListener {
                        findViewById<TextView>(R.id.btn_score).isSelected = false
                    }
                    it.setCallback(object : PianoCourseBookPop.Callback {
                        override fun onClickAdd() {
                            this@SingleLiveActivity.startActivity(CoursePreparationActivity.createIntent(
                                    this@SingleLiveActivity,
                                    getMLiveConfig()?.mBizType ?: -1,
                                    getMLiveConfig()?.mBizId ?: -1,
                                    getMLiveConfig()?.mAudienceUserId ?: -1,
                                    true
                            ))
                            // Records that the preparation page was opened from this popup.
                            mIsJumpWhite = true
                        }
                    })
                }
            }
            // Non-null here because it was assigned above on first access.
            return mLiveResourceWindow!!
        }

}
