package com.beltetor.partner.liveBase

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.beltetor.finger.util.StringUtil
import com.beltetor.imlibrary.im.dto.IMMsgData
import com.beltetor.imlibrary.im.dto.IMTextMsg
import com.beltetor.library.common.Description
import com.beltetor.partner.R
import com.beltetor.partner.live.whiteboard.PianoWhiteBoard
import com.beltetor.partner.liveBase.base.LiveViewActivity
import com.beltetor.partner.liveBase.dto.CommonResult
import com.beltetor.partner.liveBase.dto.LiveAudienceInfo
import com.beltetor.partner.liveBase.dto.LiveIMMsgData
import com.beltetor.partner.liveBase.dto.LiveRoomMsgData
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenterImpl
import com.beltetor.partner.liveBase.vh.LiveAudienceAdapter
import com.beltetor.partner.liveBase.widget.FSCountDownDialog
import com.beltetor.partner.liveBase.widget.LiveChatFragment
import com.beltetor.partner.liveBase.widget.LiveScribbleAuthUserFragment
import com.beltetor.partner.liveBase.widget.LiveTechFixFragment
import com.beltetor.partner.liveBase.widget.LiveTechHelpFragment
import com.beltetor.partner.liveBase.widget.LiveTopAreaView
import com.beltetor.partner.view.temp.CustomRedDotHintView

@Route(path = "/live/multiple")
@Description(name = "Finger钢琴_【上课】直播间_新版")
class MultipleLiveActivity : LiveViewActivity(), ILiveProcessPresenterImpl {

    private var mAudienceList: MutableList<LiveAudienceInfo>? = null
    private var mAudienceAdapter: LiveAudienceAdapter? = null
    //标注
    private var mLiveWBView: PianoWhiteBoard? = null
    //顶部信息栏
    private var mTopAreaView: LiveTopAreaView? = null
    //聊天
    private var mLiveChatFragment: LiveChatFragment? = null
    //获取标注权限
    private var mLiveScribbleAuthFragment: LiveScribbleAuthUserFragment? = null
    //技术帮助界面
    private var mLiveTechHelpFragment: LiveTechHelpFragment? = null
    //问题反馈聊天界面
    private var mLiveTechFixFragment: LiveTechFixFragment? = null

    /**
     * 收到IM用户消息
     */
    override fun afterReceiveUserMsg(msgList: List<IMMsgData>) {
        // Only msgType 0 messages are converted. transferChatMsg casts each message's content to
        // IMTextMsg, so any message that reaches it must carry text content or the cast throws.
        val userMsgList = transferChatMsg(msgList.filter {
            it.msgType == 0
        })
        //白板 or 课件相关
        val wbResourceMsgList = userMsgList.filter {
            // Actions 11 and 12 go to the whiteboard and action 13 goes to chat. Messages with any
            // other action are dropped.
            it.userAction == 11 || it.userAction == 12
        }
        //聊天信息
        val chatMsgList = userMsgList.filter {
            it.userAction == 13
        }
        //更新听课界面聊天室消息列表
        if (chatMsgList.isNotEmpty()) {
            mLiveChatFragment?.updateChatMsgList(chatMsgList)
            val btnStudentQuiz = findViewById<RelativeLayout>(R.id.btn_student_quiz)
            // The unread counter grows only while btn_student_quiz is not selected. showChatView
            // resets it to 0 and hides the dot.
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
                // Whiteboard and courseware messages are forwarded one by one, in the order they
                // arrived.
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

    /**
     * Audio record results are ignored in this screen.
     */
    override fun handleAudioRecordCallback(result: CommonResult) {
    }

    /**
     * 处理出现的异常
     */
    override fun handleException(exceptionType: Int) {
        // Types 1 and 2 show dialogs created with showNotCancelDialog. Every other type is
        // ignored.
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
        val userMsgList: MutableList<LiveRoomMsgData> = mutableListOf()
        msgList.forEach {
            val userAction = LiveRoomMsgData()
            userAction.userId = it.sender.userId.toString()
            userAction.userIcon = it.sender.avatarPath
            userAction.userName = it.sender.nickName
            userAction.msgContent = (it.msgContent as IMTextMsg).content
            if (StringUtil.isNotEmpty((it.msgContent as IMTextMsg).content)) {
                // The text is parsed as JSON only to read userAction. Empty text skips parsing,
                // and a null parse result leaves userAction at the LiveRoomMsgData default.
                // msgContent still keeps the raw text.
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
        findViewById<RelativeLayout>(R.id.rl_option_container).visibility = View.GONE
        // Each fragment is removed in its own transaction. All four must already be created, or
        // the !! throws.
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
        // replace swaps out whichever panel currently occupies fl_option_container.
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
        beginTransaction.replace(R.id.fl_option_container, mLiveScribbleAuthFragment!!).commit()
    }

    /**
     * 处理标注权限变更
     * @param isAuth 标注功能权限申请是否通过
     * @param isNeedOption 是否开启标注编辑
     */
    private fun handleScribbleAuth(isAuth: Boolean, isNeedOption: Boolean) {
        // The button's enabled state follows isAuth alone. Selection and whiteboard editing need
        // both flags. For example, isAuth=true with isNeedOption=false leaves the button enabled,
        // unselected and not editable.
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
        var micAudienceSize = 0
        var onlineAudienceSize = 0
        // A null or empty list clears the adapter and leaves both counts at 0. The host then sees
        // the hint hidden and "0学员在线".
        if (mAudienceList == null || mAudienceList!!.isEmpty()) {
            //直播间观众列表
            mAudienceAdapter?.clearAllData()
        } else {
            val micConnectionList = mutableListOf<LiveAudienceInfo>()
            val onlineAudienceList = mutableListOf<LiveAudienceInfo>()
            for (user in mAudienceList!!) {
                //是否在连麦列表
                var isMicConnectionUser = false
                getMLiveConfig()?.mLiveCallingUserList?.let {
                    getMLiveConfig()?.let {
                        //正在连麦用户列表
                        if (it.mLiveCallingUserList != null && it.mLiveCallingUserList!!.isNotEmpty()) {
                            // A user's weight is their position in mLiveCallingUserList, matched
                            // by number.toLong() against userId. Only the first match counts. The
                            // later sortBy uses weight, so earlier entries are listed first.
                            for ((index, number) in getMLiveConfig()?.mLiveCallingUserList!!.withIndex()) {
                                if (number.toLong() == user.userId) {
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
                if (!isMicConnectionUser) {
                    val userId = user.userId
                    //如果用户正在和主播通话中则流显示变更
                    user.type = if (userId == getMLiveConfig()?.mCurrentCallingUser) {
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
            // Lists of zero or one entries are already in order.
            if (micConnectionList.size > 1) {
                micConnectionList.sortBy { it.weight } // list根据weight排序
            }
            //连麦用户优先上移
            mAudienceAdapter?.addAllData(micConnectionList)
            // Non-calling viewers are reversed, so the last entry of mAudienceList shows first,
            // below the calling users.
            onlineAudienceList.reverse()
            //在线观众
            onlineAudienceSize = onlineAudienceList.size
            mAudienceAdapter?.addAllData(onlineAudienceList)

            micAudienceSize = micConnectionList.size
            // The online count includes calling users. For example, 2 calling users and 5 other
            // viewers give "7学员在线" and "2人申请连麦中...".
            onlineAudienceSize += micAudienceSize
        }
        //更新观众列表提示信息
        getMLiveConfig()?.let {
            // Only the host's view is updated. Inside this branch, the first argument to
            // updateUserInfo is always false.
            if (it.mIsHost) {
                //更新连麦人数信息
                if (micAudienceSize > 0) {
                    findViewById<TextView>(R.id.tv_mic_audience_hint).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_mic_audience_hint).text = String.format(micAudienceSize.toString() + "人申请连麦中...")
                } else {
                    findViewById<TextView>(R.id.tv_mic_audience_hint).visibility = View.GONE
                }
                //更新在线观众人数
                mTopAreaView?.updateUserInfo(getMLiveConfig()?.mIsHost == false, onlineAudienceSize.toString() + "学员在线", "")
            }
        }
    }

    /**
     * 显示连麦观众前设置预览
     */
    private fun showAudiencePublishHintDialog(streamId: String) {
        // No dialog is shown on a finishing activity, because attaching a window to it can fail.
        if (!this.isFinishing) {
            //显示对话框
            val hintDialog = FSCountDownDialog(this, 3, {
                // These steps run only from the dialog's callback. Publishing for streamId starts
                // last, after the in-room flag is set to true.
                handleCloseTec()

                //显示悬浮窗
                showTouchMicViewIfNeeded()
                //修改直播间标识
                setIsInLiveRoom(true)
                //开启主播端和连麦观众的连麦
                startAudiencePublishForStream(streamId)
            })
            hintDialog.show()
        }
    }
}
