package com.beltetor.partner.liveBase

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.library.common.Description
import com.beltetor.library.utils.ClickUtils
import com.beltetor.partner.R
import com.beltetor.partner.live.whiteboard.PianoWhiteBoard
import com.beltetor.partner.live.whiteboard.WhiteBoardMessageManager
import com.beltetor.partner.live.whiteboard.holder.VideoSyncHolder
import com.beltetor.partner.liveBase.base.LiveViewActivity
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenterImpl
import com.beltetor.partner.liveBase.widget.PianoCourseBookPop
import com.beltetor.partner.score.activity.ScoreSquareActivity
import com.beltetor.partner.view.CustomOptionFrameLayout
import com.beltetor.partner.view.CustomTextureParentView
import java.nio.ByteBuffer

@Description(name = "Finger钢琴_【上课】直播间_新版")
@Route(path = "/live/multiple")
class MultipleLiveActivity : LiveViewActivity(), ILiveProcessPresenterImpl {

	private var mAnchorView: CustomTextureParentView? = null
	private var mHostView: CustomTextureParentView? = null
	//直播资源窗口
	private var mLiveResourceWindow: PianoCourseBookPop? = null

	//直播画板
	private var mLiveWBView: PianoWhiteBoard? = null

	//是否跳转白板
	private var mIsJumpWhite = false

	private fun initStreamView() {
		val onCameraOrientationClick: (View) -> Unit = {
			it.isSelected = !it.isSelected
			mLiveProcessPresenter?.optionCameraOrientation(if (it.isSelected) false else true)
		}
		mHostView = CustomTextureParentView.Builder(this)
				.setIsHost(true)
				.setCameraOrientationOptionBtn(mLiveConfig?.mIsHost ?: false, onCameraOrientationClick)
				.setViewMirrorOptionBtn(mLiveConfig?.mIsHost ?: false, true) {
					// The mirror is applied only when this side is the host.
					if (mLiveConfig?.mIsHost == true) {
						mLiveProcessPresenter?.optionSelfPublishMirror(it.isSelected)
					}
				}.create()
		mAnchorView = CustomTextureParentView.Builder(this)
				.setIsHost(mLiveConfig?.mIsHost ?: false)
				.setLiveStateHintViewEnable(true)
				.setLiveMicStateHintBtn(true) {
					it.isSelected = !it.isSelected
				}
				.create()

		// 点击左侧小窗：与主区域（及另一个小窗）交换内容
		val clickListener = object : View.OnClickListener {
			override fun onClick(it: View) {
				if (ClickUtils.isFastClick()) {
					return
				}
				// A tag records what a window holds: 1 is the whiteboard, -1 the host video and -2
				// the anchor video. Tags travel with their child on every swap. If both the
				// clicked window and the main area hold video, the whiteboard is in the other
				// small window, so all three rotate. For example, clicked host(-1), main
				// anchor(-2), other whiteboard(1) becomes clicked whiteboard, main host, other
				// anchor.
				if ((it.tag as Int) < 0 && (findViewById<FrameLayout>(R.id.cof_main).tag as Int) < 0) {
					changeChildView(it as ViewGroup, findViewById<FrameLayout>(R.id.cof_main),
							if ((it as ViewGroup).tag as Int == -1) findViewById<CustomOptionFrameLayout>(R.id.cof_left_two)
							else findViewById<CustomOptionFrameLayout>(R.id.cof_left_one))
				} else {
					// The whiteboard is about to leave the main area, so editing is switched off
					// and the scribble button is cleared first.
					if (findViewById<FrameLayout>(R.id.cof_main).tag == 1) {
						findViewById<LinearLayout>(R.id.btn_scribble).isSelected = false
						mLiveWBView?.setEnableEdit(false)
					}
					changeChildView(it as ViewGroup, findViewById<FrameLayout>(R.id.cof_main), null)
				}
			}
		}
		findViewById<CustomOptionFrameLayout>(R.id.cof_left_one).addView(mHostView)
		// Starting tags: left one shows the host (-1), left two the anchor (-2), and the main area
		// the whiteboard (1, set below).
		findViewById<CustomOptionFrameLayout>(R.id.cof_left_one).tag = -1
		findViewById<CustomOptionFrameLayout>(R.id.cof_left_one).visibility = View.VISIBLE
		findViewById<CustomOptionFrameLayout>(R.id.cof_left_one).setOnClickListener(clickListener)
		findViewById<CustomOptionFrameLayout>(R.id.cof_left_two).addView(mAnchorView)
		findViewById<CustomOptionFrameLayout>(R.id.cof_left_two).tag = -2
		findViewById<CustomOptionFrameLayout>(R.id.cof_left_two).visibility = View.VISIBLE
		findViewById<CustomOptionFrameLayout>(R.id.cof_left_two).setOnClickListener(clickListener)
		mLiveWBView = PianoWhiteBoard(this)
		mLiveWBView?.isHost = mLiveConfig?.mIsHost
		mLiveWBView?.setPureMode(true)
		mLiveWBView?.setSender(object : WhiteBoardMessageManager.MessageSender {
			override fun sendMediaInfo(info: ByteBuffer, len: Int) {
				zegoLivePresenter?.sendMediaInfo(info, len)
			}

			override fun sendMessage(msg: String, callback: WhiteBoardMessageManager.MessageCallback?) {
				mLiveProcessPresenter?.sendWhiteBoardMsg(msg) { result ->
					callback?.onResult(result)
				}
			}
		})
		mLiveWBView?.setCallback(object : PianoWhiteBoard.PWBCallback {
			override fun onEmptyClick() {
				if (mLiveConfig?.mIsHost == true) {
					startActivity(ScoreSquareActivity.createIntent(this@MultipleLiveActivity, mLiveConfig?.mBizType
							?: -1, mLiveConfig?.mBizId ?: -1L, true))
					// Records that the host left for the score square from the empty whiteboard.
					mIsJumpWhite = true
				}
			}
		})
		VideoSyncHolder.clearCache(this)
		findViewById<FrameLayout>(R.id.cof_main).addView(mLiveWBView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
		findViewById<FrameLayout>(R.id.cof_main).tag = 1
	}

	private fun changeChildView(parentViewOne: ViewGroup, parentViewTwo: ViewGroup, parentViewThree: ViewGroup?) {
		val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
		// Every child and tag is read before any removal, because each container holds one child
		// at index 0 and it is gone after removeAllViews.
		val childViewOne = parentViewOne.getChildAt(0)
		val tagOne = parentViewOne.tag
		val childViewTwo = parentViewTwo.getChildAt(0)
		val tagTwo = parentViewTwo.tag
		val childViewThree = parentViewThree?.getChildAt(0)
		val tagThree = parentViewThree?.tag
		// Children are detached from all parents before re-adding, since a view that still has a
		// parent cannot be added to another.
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
		// Only an explicit false picks the student area. A null config falls to the teacher
		// branch, while the score button below stays hidden.
		if (mLiveConfig?.mIsHost == false) {
			//学生端的右侧功能按钮初始化
			initStudentRightBtnAreaViewData()
		} else {
			//老师的右侧功能按钮初始化
			initTeacherRightBtnAreaViewData()
		}
		findViewById<TextView>(R.id.btn_score).visibility = if (mLiveConfig?.mIsHost == true) View.VISIBLE else View.GONE
		findViewById<TextView>(R.id.btn_score).setOnClickListener(object : View.OnClickListener {
			override fun onClick(it: View) {
				// Selecting shows the course book window, and deselecting only clears the state.
				findViewById<TextView>(R.id.btn_score).isSelected = !findViewById<TextView>(R.id.btn_score).isSelected
				if (findViewById<TextView>(R.id.btn_score).isSelected) {
					mLiveResourceWindow?.show(findViewById<FrameLayout>(R.id.rl_main_area))
				}
			}
		})
	}

	private fun initStudentRightBtnAreaViewData() {
		//涂鸦
		findViewById<LinearLayout>(R.id.btn_scribble).visibility = View.VISIBLE
		//初始无涂鸦授权
		handleScribbleAuth(false, false)
		findViewById<LinearLayout>(R.id.btn_scribble).setOnClickListener(object : View.OnClickListener {
			override fun onClick(it: View) {
				it.isSelected = !it.isSelected
				mLiveWBView?.setEnableEdit(it.isSelected)
				// Turning scribble on brings the whiteboard (tag 1) from a small window into the
				// main area.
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
					// The volume window is offset 110dp, converted to pixels.
					getVolumeSetWindow().show(findViewById<FrameLayout>(R.id.fl_top_area) as View, DensityUtil.dip2px(this@MultipleLiveActivity, 110f))
				}
			}
		})
	}

}
