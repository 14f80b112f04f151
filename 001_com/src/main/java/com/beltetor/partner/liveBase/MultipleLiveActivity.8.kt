package com.beltetor.partner.liveBase

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.library.common.Description
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.R
import com.beltetor.partner.event.NotifyResourceRefreshEvent
import com.beltetor.partner.live.whiteboard.PianoWhiteBoard
import com.beltetor.partner.liveBase.base.LiveViewActivity
import com.beltetor.partner.liveBase.dto.LiveResourceResponse
import com.beltetor.partner.liveBase.event.ClearUserScribbleEvent
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenterImpl
import com.beltetor.partner.liveBase.widget.ExitLiveDialog
import com.beltetor.partner.liveBase.widget.LiveVolumeSetWindow
import com.beltetor.partner.liveBase.widget.PianoCourseBookPop
import com.beltetor.partner.score.activity.ScoreSquareActivity
import com.beltetor.solo.utils.OkHttpRequestCallBack

@Description(name = "Finger钢琴_【上课】直播间_新版")
@Route(path = "/live/multiple")
class MultipleLiveActivity : LiveViewActivity(), ILiveProcessPresenterImpl {

    companion object {
    }

    private var mLiveWBView: PianoWhiteBoard? = null
    private var mExitLiveDialog: ExitLiveDialog? = null
    private var mLiveResourceWindow: PianoCourseBookPop? = null
    private var mLiveVolumeSetWindow: LiveVolumeSetWindow? = null


    private var mLiveResourceList: MutableList<LiveResourceResponse>? = null
    private var mHasInit: Boolean = false


    /**
     * On failure, the whiteboard, the resource popup and the cached list keep their previous data.
     */
    fun onEvent(refreshEvent: NotifyResourceRefreshEvent) {
        mLiveProcessPresenter?.doGetLiveResource {
            if (it.isSuccess) {
                val resourceList = it.data as MutableList<LiveResourceResponse>
                mLiveWBView?.setData(refreshEvent.isManual, resourceList)
                getLiveResourceWindow().setData(resourceList)
                mLiveResourceList = resourceList
            }
        }
    }

    fun onEvent(event: ClearUserScribbleEvent) {
        mLiveWBView?.eraseUser(event.userId)
    }

    override fun onBackPressed() {
        // Before init, back leaves directly with no exit dialog.
        if (mHasInit) {
            showExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 显示退出对话框
     */
    private fun showExitDialog() {
        // Only non-host users wait for the evaluation-status request before the dialog opens; the
        // host, or a missing config, opens it at once.
        if (mLiveConfig != null && !mLiveConfig!!.mIsHost) {
            LiveLoaderService.checkStudentEvaluateStatus(mLiveConfig?.mBizId ?: -1L, mLiveConfig?.mBizType
                    ?: -1, object : OkHttpRequestCallBack<Int>() {
                // Only a status of exactly 1 marks the student as already evaluated; null or any
                // other value is passed as false.
                public override fun onBizSuccess(evaluateStatus: Int?) {
                    mExitLiveDialog?.updateStudentEvaluateStatus(evaluateStatus == 1)
                    // The reply can arrive after the activity began finishing, and a dialog must
                    // not be shown then.
                    if (!isFinishing()) {
                        mExitLiveDialog?.show()
                    }
                }

                // The dialog still opens when the request fails, so a failed check never blocks
                // leaving the room.
                public override fun onBizFailure(tuoResult: TuoResult<*>?) {
                    super.onBizFailure(tuoResult)
                    if (!this@MultipleLiveActivity.isFinishing()) {
                        mExitLiveDialog?.show()
                    }
                }

                public override fun onSystemFailure(requestUrl: String?, message: String?) {
                    super.onSystemFailure(requestUrl, message)
                    if (!this@MultipleLiveActivity.isFinishing()) {
                        mExitLiveDialog?.show()
                    }
                }
            }, this)
        } else {
            if (!this.isFinishing()) {
                mExitLiveDialog?.show()
            }
        }
    }

    /**
     * Created once on first use; the main-area width is read only then and later size changes do
     * not resize the popup.
     */
    private fun getLiveResourceWindow(): PianoCourseBookPop {
        if (mLiveResourceWindow == null) {
            mLiveResourceWindow = PianoCourseBookPop(this@MultipleLiveActivity,
                    findViewById<FrameLayout>(R.id.rl_main_area).width)
            mLiveResourceWindow?.setPianoBoard(mLiveWBView)
            mLiveResourceWindow?.setCallback(object : PianoCourseBookPop.Callback {
                override fun onClickAdd() {
                    startActivity(ScoreSquareActivity.createIntent(this@MultipleLiveActivity,
                            mLiveConfig?.mBizType ?: -1, mLiveConfig?.mBizId ?: -1L, true))
                }
            })
        }

        return mLiveResourceWindow!!
    }

    private val volumeSetWindow: LiveVolumeSetWindow
        get() {
            if (mLiveVolumeSetWindow == null) {
                mLiveVolumeSetWindow = LiveVolumeSetWindow(this@MultipleLiveActivity,
                        findViewById<FrameLayout>(R.id.rl_main_area).width,
                        mLiveConfig?.mIsHost ?: false, mLiveConfig?.mCurPlayStreamVolume ?: 0,
                        mLiveConfig?.mCurMediaVolume ?: 0)
                // The chosen volume is stored only when setLivePlayVolume reports success, so the
                // slider's next start value matches what was applied.
                mLiveVolumeSetWindow?.setLivePlayVolumeSetListener {
                    // the host listens to the sub-host stream, everyone else to the host stream
                    if (setLivePlayVolume(it, if (mLiveConfig?.mIsHost ?: false)
                                    mLiveConfig?.subHostStreamId
                                else
                                    mLiveConfig?.mHostStreamId)) {
                        mLiveConfig?.mCurPlayStreamVolume = it
                    }
                }
                // The media volume is stored without checking a result.
                mLiveVolumeSetWindow?.setLiveMediaVolumeSetListener { volume ->
                    setLiveMediaVolume(volume)
                    mLiveConfig?.mCurMediaVolume = volume
                }
                mLiveVolumeSetWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
                    override fun onDismiss() {
                        // Dismissing the window by any means clears the volume button's selected
                        // state.
                        findViewById<LinearLayout>(R.id.btn_volume_set).isSelected = false
                    }

                })
            }

            return mLiveVolumeSetWindow!!
        }


}
