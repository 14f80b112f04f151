/*
 * Shows one live-class audience member's avatar and name, plus a status line and a single action
 * button whose text, background and click handler depend on the member's type and on whether
 * another user is already connected. The schedule, audience, connected user and course time are
 * kept in fields. updateAudienceInfo and updateCourseTime set these fields and redraw only while
 * the dialog is showing. show() does a full redraw. The connect and disconnect callbacks must be
 * set before the button is clicked; otherwise the click does nothing. The urge action is throttled
 * and posts a request through LiveLoaderService.
 */
package com.beltetor.partner.liveBase.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.finger.util.DateUtil
import com.beltetor.library.image.FrescoUtil
import com.beltetor.partner.R
import com.beltetor.partner.live.bean.request.UrgeStudentRequest
import com.beltetor.partner.liveBase.LiveLoaderService
import com.beltetor.partner.liveBase.dto.LiveAudienceInfo
import com.beltetor.solo.utils.OkHttpRequestCallBack

class AudienceHintDialog constructor(context: Context) : Dialog(context, R.style.Dialog_Tip) {
    private var mDisconnectMicFunction: ((userId: Long) -> Unit)? = null
    private var mConnectMicFunction: ((userId: Long) -> Unit)? = null
    /**
     * Stays -1 until updateAudienceInfo is called. It is sent as lessonPlanId when urging.
     */
    private var mScheduleId: Long = -1
    private var mAudience: LiveAudienceInfo? = null
    /**
     * Starting at 0 lets the first urge click pass the throttle, because the current time minus 0
     * is far above the window.
     */
    private var mLastClickUrgeTime: Long = 0
    /**
     * Both null and -1 mean nobody else is connected.
     */
    private var mConnectUser: Long? = null

    fun setOnDisconnectMicClick(function: (userId: Long) -> Unit) {
        mDisconnectMicFunction = function
    }

    fun setOnConnectMicClick(function: (userId: Long) -> Unit) {
        mConnectMicFunction = function
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.piano_dialog_audience_hint)
        // On a first show, Dialog.show() runs onCreate before the dialog counts as showing. So
        // this call only stores the fields again, and the views are filled by show().
        updateAudienceInfo(mScheduleId, mAudience, mConnectUser)
        findViewById<ImageView>(R.id.btn_close).setOnClickListener { dismiss() }
        configDialog()
    }

    /**
     * The button view is reused on every call, so each branch must set the text, background and
     * listener all three. Otherwise values from the previous type would stay.
     */
    private fun setAudienceStatus() {
        when (mAudience?.type) {
            1 -> {
                // Type 1 while a different user is connected shows a grey button whose clicks do
                // nothing.
                if (mConnectUser != null && mConnectUser != -1L) {
                    findViewById<TextView>(R.id.tv_desc).text =
                            String.format("已有其他同学正在连麦...")
                    findViewById<TextView>(R.id.btn_option).setBackgroundResource(R.drawable.cor_rect_22_cccccc)
                    findViewById<TextView>(R.id.btn_option).text = "开始连麦"
                    // Replacing the listener drops any connect handler set by an earlier call.
                    findViewById<TextView>(R.id.btn_option).setOnClickListener(NoOpOnClickListener)
                } else {
                    findViewById<TextView>(R.id.tv_desc).text =
                            String.format("该同学正在申请连麦...")
                    findViewById<TextView>(R.id.btn_option).setBackgroundResource(R.drawable.cor_rect_22_f94866)
                    findViewById<TextView>(R.id.btn_option).text = "开始连麦"
                    findViewById<TextView>(R.id.btn_option).setOnClickListener {
                        // If the audience member is null, the callback receives -1.
                        mConnectMicFunction?.invoke(mAudience?.userId_2 ?: -1)
                    }
                }
            }
            2 -> {
                findViewById<TextView>(R.id.tv_desc).text = String.format("该同学正连麦中...")
                findViewById<TextView>(R.id.btn_option).setBackgroundResource(R.drawable.cor_rect_22_0097ff)
                findViewById<TextView>(R.id.btn_option).text = "取消连麦"
                findViewById<TextView>(R.id.btn_option).setOnClickListener {
                    mDisconnectMicFunction?.invoke(mAudience?.userId_2 ?: -1)
                }
            }
            -2 -> {
                // mCourseTime is empty until updateCourseTime runs, so the sentence ends with no
                // time.
                findViewById<TextView>(R.id.tv_desc).text = String.format("学生已迟到 课程已开始${mCourseTime}")
                findViewById<TextView>(R.id.btn_option).setBackgroundResource(R.drawable.cor_rect_22_0097ff)
                findViewById<TextView>(R.id.btn_option).text = "催促学生"
                findViewById<TextView>(R.id.btn_option).setOnClickListener {
                    urgeStudentToClass()
                }
            }
            0 -> {
                // Type 0 switches between two messages on the time-up flag, but the button always
                // just closes the dialog.
                if (mIsTimeUp) {
                    findViewById<TextView>(R.id.tv_desc).text =
                            String.format("可下课 当前已到下课时间$mCourseTime")
                } else {
                    findViewById<TextView>(R.id.tv_desc).text =
                            String.format("学生正在上课 课程已开始$mCourseTime")
                }
                findViewById<TextView>(R.id.btn_option).setBackgroundResource(R.drawable.cor_rect_22_0097ff)
                findViewById<TextView>(R.id.btn_option).text = "收起弹窗"
                findViewById<TextView>(R.id.btn_option).setOnClickListener {
                    dismiss()
                }
            }
            else -> {
                findViewById<TextView>(R.id.tv_desc).text = String.format("对方未进入 课程已开始$mCourseTime")
                findViewById<TextView>(R.id.btn_option).setBackgroundResource(R.drawable.cor_rect_22_0097ff)
                findViewById<TextView>(R.id.btn_option).text = "收起弹窗"
                findViewById<TextView>(R.id.btn_option).setOnClickListener { dismiss() }
            }
        }
    }

    private fun urgeStudentToClass() {
        Log.e("urge_time_last", mLastClickUrgeTime.toString())
        val curTime = System.currentTimeMillis()
        // The window is 100,000 ms, which is 100 seconds. A rejected click also resets the
        // timestamp. For example, clicks at 0 s, 60 s and 120 s: the first is sent, the second is
        // refused, and the third is refused too, because it is measured from 60 s.
        if (curTime - mLastClickUrgeTime < 1000 * 100) {
            Toast.makeText(context, "操作太频繁,请稍后再试...", Toast.LENGTH_SHORT).show()
            mLastClickUrgeTime = System.currentTimeMillis()
            Log.e("urge_time_now", mLastClickUrgeTime.toString())
            return
        }
        // The time is recorded before the request, so a failed request still blocks retries for
        // 100 seconds.
        mLastClickUrgeTime = curTime
        val request = UrgeStudentRequest()
        request.lessonPlanId = mScheduleId
        val back = object : OkHttpRequestCallBack<Void>() {
            override fun onBizSuccess(it: Void?) {
                Toast.makeText(context, "催促学生成功", Toast.LENGTH_SHORT).show()
                // A successful urge closes the dialog.
                cancel()
            }
        }
        LiveLoaderService.urgeStudent(request, back, context)
    }

    private var mIsTimeUp: Boolean = false
    private var mCourseTime: String = ""

    fun updateCourseTime(isTimeUp: Boolean, time: Long) {
        mIsTimeUp = isTimeUp
        // The raw time is turned into a minute/second string. The status redraw waits for the next
        // show() if the dialog is hidden.
        mCourseTime = DateUtil.changeTimeToMinuteSecond(time)
        if (isShowing) {
            setAudienceStatus()
        }
    }

    fun updateAudienceInfo(
        scheduleId: Long,
        it: LiveAudienceInfo?,
        connectUser: Long?
    ) {
        mScheduleId = scheduleId
        mAudience = it
        mConnectUser = connectUser
        // Only the avatar and name refresh here. The status text and button keep their old state
        // until show() or updateCourseTime runs.
        if (isShowing) {
            FrescoUtil.displayImage(
                findViewById<SimpleDraweeView>(R.id.sdv_avatar),
                mAudience?.userIcon
            )
            findViewById<TextView>(R.id.tv_name).text = mAudience?.userName
        }
    }

    override fun show() {
        // super.show() creates the content view first, so the findViewById calls below find the
        // views.
        super.show()
        setAudienceStatus()
        FrescoUtil.displayImage(
            findViewById<SimpleDraweeView>(R.id.sdv_avatar),
            mAudience?.userIcon
        )
        findViewById<TextView>(R.id.tv_name).text = mAudience?.userName
    }

    private fun configDialog() {
        val dialogWindow = window
        if (dialogWindow != null) {
            val lp = dialogWindow.attributes
            dialogWindow.setGravity(Gravity.CENTER_VERTICAL)
            dialogWindow.setWindowAnimations(R.style.anim_slide_share_from_bottom)
            // The window is sized to 380 by 250 dp, converted to pixels for the current screen
            // density.
            lp.width = DensityUtil.dip2px(context, 380.0f)
            lp.height = DensityUtil.dip2px(context, 250f)
        }
        setCancelable(true)
    }
}
