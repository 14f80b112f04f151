package com.beltetor.partner.liveBase

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.library.common.Description
import com.beltetor.partner.R
import com.beltetor.partner.event.NotifyResourceRefreshEvent
import com.beltetor.partner.live.whiteboard.PianoWhiteBoard
import com.beltetor.partner.liveBase.base.LiveViewActivity
import com.beltetor.partner.liveBase.dto.LiveResourceResponse
import com.beltetor.partner.liveBase.event.ClearUserScribbleEvent
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenterImpl
import com.beltetor.partner.liveBase.widget.LiveQualityAdjustWindow
import com.beltetor.partner.liveBase.widget.LiveVolumeSetWindow
import com.beltetor.partner.view.CustomOptionFrameLayout
import com.beltetor.partner.view.CustomTextureParentView

@Description(name = "Finger钢琴_【上课】直播间_新版")
@Route(path = "/live/single")
class SingleLiveActivity : LiveViewActivity(), ILiveProcessPresenterImpl {

    companion object

    /**
     * 白板相关
     */
    private var mLiveWBView: PianoWhiteBoard? = null

    /**
     * 直播视频相关
     */
    private val mStreamParentsGroup = mutableListOf<ViewGroup>() // 放流的parentView
    private val mStreamViewList = mutableListOf<CustomTextureParentView>() // 流view的管理列表

    /**
     * 直播资源相关
     */
    private var mLiveQualityAdjustWindow: LiveQualityAdjustWindow? = null //画质调整
    private var mLiveResourceList: MutableList<LiveResourceResponse>? = null //直播资源列表

    /**
     * 音量调整相关
     */
    private var mLiveVolumeSetWindow: LiveVolumeSetWindow? = null

    private fun getVolumeSetWindow(): LiveVolumeSetWindow {
        if (mLiveVolumeSetWindow == null) {
            // Created once and reused. The main area width is read only at this first creation.
            mLiveVolumeSetWindow = LiveVolumeSetWindow(
                    this@SingleLiveActivity,
                    findViewById<FrameLayout>(R.id.rl_main_area).width, //主体内容布局的宽度
                    mLiveConfig?.mIsHost ?: false,
                    mLiveConfig?.mCurPlayStreamVolume ?: 100,
                    mLiveConfig?.mCurMediaVolume ?: 0
            )
            //设置流音量监听
            mLiveVolumeSetWindow?.setLivePlayVolumeSetListener { volume: Int ->
                val success = setLivePlayVolume(volume, if (mLiveConfig?.mIsHost == true) mLiveConfig?.mAudienceStreamId else mLiveConfig?.mHostStreamId)
                if (success) {
                    mLiveConfig?.mCurPlayStreamVolume = volume
                }
            }
            //设置伴奏音量监听
            mLiveVolumeSetWindow?.setLiveMediaVolumeSetListener { volume: Int ->
                setLiveMediaVolume(volume)
                // The media volume is stored without checking a result.
                mLiveConfig?.mCurMediaVolume = volume
            }
            // Closing the window clears the selected state of its toolbar button.
            mLiveVolumeSetWindow?.setOnDismissListener {
                findViewById<LinearLayout>(R.id.btn_volume_set).isSelected = false
            }
        }
        return mLiveVolumeSetWindow!!
    }

    /**
     * 获取画质调整窗口
     */
    private fun getLiveQualityAdjustWindow(): LiveQualityAdjustWindow {
        if (mLiveQualityAdjustWindow == null) {
            mLiveQualityAdjustWindow = LiveQualityAdjustWindow(this@SingleLiveActivity, mLiveConfig?.mCurLiveQuality ?: 2)
            //清晰度选中监听
            mLiveQualityAdjustWindow?.setQualitySelectListener { quality: Int ->
                mLiveConfig?.mCurLiveQuality = quality
            }
            mLiveQualityAdjustWindow?.setOnDismissListener {
                findViewById<LinearLayout>(R.id.btn_quality_adjust).isSelected = false
            }
        }
        return mLiveQualityAdjustWindow!!
    }

    fun onEvent(refreshEvent: NotifyResourceRefreshEvent) {
        mLiveProcessPresenter?.doGetLiveResource {
            // On a failed fetch the whiteboard, the resource window and the cached list all keep
            // their previous data.
            if (it.isSuccess) {
                val data = it.data as MutableList<LiveResourceResponse>
                mLiveWBView?.setData(refreshEvent.isManual, data)
                getLiveResourceWindow().setData(data)
                mLiveResourceList = data
            }
        }
    }

    fun onEvent(event: ClearUserScribbleEvent) {
        mLiveWBView?.eraseUser(event.userId)
    }

    /**
     * 通过流id获取流view
     */
    private fun getStreamViewByStreamId(streamId: String, needCreate: Boolean): CustomTextureParentView? {
        var streamView: CustomTextureParentView? = null
        // An existing view for this stream id is reused before any new one is created.
        for (item in mStreamViewList) { //看看在不在list中
            if (streamId == item.streamId) {
                streamView = item
                break
            }
        }
        //获取不到view
        if (streamView == null && needCreate) {
            //获取空的父view
            val parentView = getNoneChildStreamViewParent()
            // A new view is created only when an empty slot exists. Otherwise null is returned and
            // the failure is only logged.
            if (parentView != null) {
                streamView = createStreamView(null, streamId)
                parentView.addView(streamView)
            } else {
                LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_UTIL, "SingleLiveActivity->getStreamViewByStreamId:没有可用的流View存放位置，生成流View失败")
            }
        }
        return streamView
    }

    /**
     * 生成流view
     */
    private fun createStreamView(userId: Long?, streamId: String): CustomTextureParentView {
        val streamView = CustomTextureParentView.Builder(this@SingleLiveActivity)
                .setIsHost(mLiveConfig?.mIsHost ?: false)
                .create() //生成流view
        // A null userId reaches the view as the text "null".
        streamView.setStreamId(userId.toString(), streamId) //绑定流id
        // Every created view is kept here so later lookups by stream id find it.
        mStreamViewList.add(streamView) //加入list管理
        return streamView
    }

    /**
     * 获取无流内容的父view
     */
    private fun getNoneChildStreamViewParent(): ViewGroup? {
        //返回一个没有子view的父view
        for (item in mStreamParentsGroup) {
            // A slot counts as free only when it has no child. The first free slot in list order
            // is chosen.
            if (item.childCount <= 0) {
                return item
            }
        }
        return null
    }

    /**
     * 获取主视频窗口的父view
     */
    private fun getMainViewParent(): ViewGroup {
        // The first of the four left slots, in this order, whose tag is above zero is the main
        // parent; if none qualifies, cof_main is used.
        if (findViewById<CustomOptionFrameLayout>(R.id.cof_left_one).tag as Int > 0)
            return findViewById<CustomOptionFrameLayout>(R.id.cof_left_one) as ViewGroup
        else if (findViewById<CustomOptionFrameLayout>(R.id.cof_left_two).tag as Int > 0)
            return findViewById<CustomOptionFrameLayout>(R.id.cof_left_two) as ViewGroup
        else if (findViewById<CustomOptionFrameLayout>(R.id.cof_left_three).tag as Int > 0)
            return findViewById<CustomOptionFrameLayout>(R.id.cof_left_three) as ViewGroup
        else if (findViewById<CustomOptionFrameLayout>(R.id.cof_left_four).tag as Int > 0)
            return findViewById<CustomOptionFrameLayout>(R.id.cof_left_four) as ViewGroup
        else return findViewById<FrameLayout>(R.id.cof_main) as ViewGroup
    }

    /**
     * 替换两个父view的子view
     */
    private fun changeChildView(parentViewOne: ViewGroup, mainViewParent: ViewGroup, parentViewTwo: ViewGroup?) {
        // A view can have only one parent, so every slot is emptied before any child is re-added.
        // With three slots the children rotate: two's child goes to one, one's to main, main's to
        // two. With no third slot, one and main swap.
        val layoutParam = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        val first = parentViewOne.getChildAt(0)
        val firstTag = parentViewOne.tag
        val main = mainViewParent.getChildAt(0)
        val tagMain = mainViewParent.tag
        val second = parentViewTwo?.getChildAt(0)
        val tagSecond = parentViewTwo?.tag
        if (parentViewTwo != null) {
            parentViewOne.removeAllViews()
            mainViewParent.removeAllViews()
            parentViewTwo.removeAllViews()

            parentViewOne.addView(second, layoutParam)
            // Each tag moves with its child, so a slot's tag always describes the view it now
            // holds.
            parentViewOne.tag = tagSecond
            mainViewParent.addView(first, layoutParam)
            mainViewParent.tag = firstTag
            parentViewTwo.addView(main, layoutParam)
            parentViewTwo.tag = tagMain
        } else {
            parentViewOne.removeAllViews()
            mainViewParent.removeAllViews()

            parentViewOne.addView(main, layoutParam)
            parentViewOne.tag = tagMain
            mainViewParent.addView(first, layoutParam)
            mainViewParent.tag = firstTag
        }
    }
}
