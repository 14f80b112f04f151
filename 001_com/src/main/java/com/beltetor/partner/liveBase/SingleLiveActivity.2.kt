package com.beltetor.partner.liveBase

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.library.common.Description
import com.beltetor.library.utils.ClickUtils
import com.beltetor.partner.R
import com.beltetor.partner.live.whiteboard.PianoWhiteBoard
import com.beltetor.partner.live.whiteboard.WhiteBoardMessageManager
import com.beltetor.partner.live.whiteboard.holder.VideoSyncHolder
import com.beltetor.partner.liveBase.base.LiveViewActivity
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenterImpl
import com.beltetor.partner.timetable.course.CoursePreparationActivity
import com.beltetor.partner.view.CustomOptionFrameLayout
import com.beltetor.partner.view.CustomTextureParentView
import java.nio.ByteBuffer

@Route(path = "/live/single")
@Description(name = "Finger钢琴_【上课】直播间_新版")
class SingleLiveActivity : LiveViewActivity(), ILiveProcessPresenterImpl {

    companion object

    /* ****************************************** 课程相关 ********************************************/
    //对照关系 mStreamParentsGroup <--> mStreamViewList
    private val mStreamParentsGroup = mutableListOf<ViewGroup>()
    /**
     * Parallel by index with mStreamParentsGroup: 0 is mPublishView in cof_left_one, 1 is
     * mPlayView in cof_left_two. Slots three and four have parents but no view entry, so add both
     * lists in the same order.
     */
    private val mStreamViewList = mutableListOf<CustomTextureParentView?>()
    /*****************************************************************************************/

    /**
     * 发布自己直播的视频
     * 不可对调
     */
    var mPublishView: CustomTextureParentView? = null
    //拉下来的视频
    var mPlayView: CustomTextureParentView? = null
    private var mLiveWBView: PianoWhiteBoard? = null

    private fun initMainStreamView() {
        //初始化播放自己视频的View
        mPublishView = CustomTextureParentView.Builder(this@SingleLiveActivity)
            .setIsHost(false)
            .setIsExternalCamera(false)
            .setViewMirrorOptionBtn(mLiveConfig?.mIsHost == true, false) {
                // Only the host forwards mirror changes, even if the button is clicked elsewhere.
                if (mLiveConfig?.mIsHost == true) {
                    mLiveProcessPresenter?.optionSelfPublishMirror(it.isSelected)
                }
            }
            .setCameraOrientationOptionBtn(true) {
                it.isSelected = !it.isSelected
                // Selection is flipped first, so rotation is requested when the button ends up
                // unselected.
                val rotation = !it.isSelected
                mLiveProcessPresenter?.optionCameraOrientation(rotation)
            }
            .create()
        // The publish view takes the local user's id and stream: the host's when hosting, else the
        // audience's. mPlayView below takes the other party's, which is why the two must not be
        // swapped.
        mPublishView?.setStreamId(
            if (mLiveConfig?.mIsHost == true) mLiveConfig?.mHostUserId.toString() else mLiveConfig?.mAudienceUserId.toString(),
            if (mLiveConfig?.mIsHost == true) mLiveConfig?.mHostStreamId else mLiveConfig?.mAudienceStreamId
        )
        mStreamViewList.add(mPublishView)
        //初始化播放其他人视频的View
        mPlayView = CustomTextureParentView.Builder(this@SingleLiveActivity)
            .setIsHost(mLiveConfig?.mIsHost ?: false)
            .setViewMirrorOptionBtn(mLiveConfig?.mIsHost == true, false) {
                if (mLiveConfig?.mIsHost == true) {
                    // -1 is passed when the audience id is unknown.
                    mLiveProcessPresenter?.optionOtherPublishMirror(it.isSelected, mLiveConfig?.mAudienceUserId ?: -1L) {
                    }
                }
            }
            .setLiveViewOptionBtn(mLiveConfig?.mIsHost == true) {
                liveViewOptionClick(it)
            }
            .create()
        // 将老师操作的权限传递到学生端
        mPlayView?.updateViewOptionState(mLiveConfig == null || !mLiveConfig!!.mStudentCloseLocalLive)
        mPlayView?.setStreamId(
            if (mLiveConfig?.mIsHost == true) mLiveConfig?.mAudienceUserId.toString() else mLiveConfig?.mHostUserId.toString(),
            if (mLiveConfig?.mIsHost == true) mLiveConfig?.mAudienceStreamId else mLiveConfig?.mHostStreamId
        )
        mStreamViewList.add(mPlayView)
        val mLiveViewOnClickListener = View.OnClickListener {
            if (ClickUtils.isFastClick()) {
                return@OnClickListener
            }
            // A negative tag marks a small slot. When both the clicked slot and cof_main hold
            // stream views, the swap also goes through getMainViewParent(); otherwise the clicked
            // slot swaps with cof_main directly. Tags must be Int or the casts throw.
            if ((it.tag as Int) < 0 && (findViewById<FrameLayout>(R.id.cof_main).tag as Int) < 0) {
                changeChildView(it as ViewGroup, findViewById<FrameLayout>(R.id.cof_main), getMainViewParent())
                return@OnClickListener
            }
            // Tag 1 means the whiteboard sits in cof_main, so scribble mode and whiteboard editing
            // are turned off before it leaves the main area.
            if (findViewById<FrameLayout>(R.id.cof_main).tag == 1) {
                findViewById<LinearLayout>(R.id.btn_scribble).isSelected = false
                mLiveWBView?.setEnableEdit(false)
            }
            changeChildView(it as ViewGroup, findViewById<FrameLayout>(R.id.cof_main), null)
        }

        //设置播放自己视频的View
        findViewById<CustomOptionFrameLayout>(R.id.cof_left_one).addView(mPublishView)
        // Each small slot gets a distinct negative tag (-1 to -4), and cof_main gets 1 below; the
        // click listener tells slots apart only by these values.
        findViewById<CustomOptionFrameLayout>(R.id.cof_left_one).setTag(-1)
        findViewById<CustomOptionFrameLayout>(R.id.cof_left_one).visibility = View.VISIBLE
        findViewById<CustomOptionFrameLayout>(R.id.cof_left_one).setOnClickListener(mLiveViewOnClickListener)
        mStreamParentsGroup.add(findViewById<CustomOptionFrameLayout>(R.id.cof_left_one))
        //设置播放其他人视频的View
        findViewById<CustomOptionFrameLayout>(R.id.cof_left_two).addView(mPlayView)
        findViewById<CustomOptionFrameLayout>(R.id.cof_left_two).tag = -2
        findViewById<CustomOptionFrameLayout>(R.id.cof_left_two).setOnClickListener(mLiveViewOnClickListener)
        mStreamParentsGroup.add(findViewById<CustomOptionFrameLayout>(R.id.cof_left_two))
        //设置 创始人直播间 播放其他人视频的View[不显示]
        findViewById<CustomOptionFrameLayout>(R.id.cof_left_three).setOnClickListener(mLiveViewOnClickListener)
        findViewById<CustomOptionFrameLayout>(R.id.cof_left_three).tag = -3
        mStreamParentsGroup.add(findViewById<CustomOptionFrameLayout>(R.id.cof_left_three))
        //设置 创始人直播间 播放其他人视频的View[不显示]
        findViewById<CustomOptionFrameLayout>(R.id.cof_left_four).setOnClickListener(mLiveViewOnClickListener)
        findViewById<CustomOptionFrameLayout>(R.id.cof_left_four).tag = -4
        mStreamParentsGroup.add(findViewById<CustomOptionFrameLayout>(R.id.cof_left_four))
        //设置白板
        initLiveWBView()
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        findViewById<FrameLayout>(R.id.cof_main).addView(mLiveWBView, layoutParams)
        findViewById<FrameLayout>(R.id.cof_main).tag = 1
    }

    /**
     * 设置白板
     */
    private fun initLiveWBView() {
        mLiveWBView = PianoWhiteBoard(this)
        mLiveWBView?.setHost(mLiveConfig?.mIsHost)
        mLiveWBView?.setSender(object : WhiteBoardMessageManager.MessageSender {
            override fun sendMessage(msg: String, callback: WhiteBoardMessageManager.MessageCallback?) {
                mLiveProcessPresenter?.sendWhiteBoardMsg(msg) {
                    sendWhiteBoardCallback(callback)
                }
            }

            override fun sendMediaInfo(info: ByteBuffer, len: Int) {
                zegoLivePresenter?.sendMediaInfo(info, len)
            }
        })
        mLiveWBView?.setCallback(object : PianoWhiteBoard.PWBCallback {
            override fun onEmptyClick() {
                if (mLiveConfig?.mIsHost == true) {
                    startActivity(
                        CoursePreparationActivity.createIntent(
                            this@SingleLiveActivity,
                            mLiveConfig?.mBizType ?: -1,
                            mLiveConfig?.mBizId ?: -1L,
                            mLiveConfig?.mAudienceUserId ?: -1L,
                            true
                        )
                    )
                    // Set only after the host opens course preparation from an empty whiteboard.
                    mIsJumpWhite = true
                }
            }
        })
        VideoSyncHolder.clearCache(this)
    }

    private var mIsJumpWhite = false

}
