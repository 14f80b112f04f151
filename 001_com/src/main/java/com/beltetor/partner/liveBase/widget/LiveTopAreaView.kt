/*
 * Builds the top bar of the live class screen and exposes update calls for the user label, class
 * status and time, network quality and battery. Each call rewrites only the views it touches. Taps
 * on the exit button, the user label or the avatar go to lambdas the host registers, and do
 * nothing until one is set.
 */
package com.beltetor.partner.liveBase.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.beltetor.finger.util.DateUtil
import com.beltetor.library.image.FrescoUtil
import com.beltetor.partner.R
import kotlinx.android.synthetic.main.piano_view_live_top_area.view.*

/**
 * 实时音视频上课界面的顶部区域
 */
class LiveTopAreaView : FrameLayout {

    // Shared by the user label and the avatar, so both taps reach one callback.
    private var mUserClickListener: (() -> Unit)? = null
    private var mExitClickListener: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {

        // Inflated with no parent, so the layout root's own size is dropped and the MATCH_PARENT
        // params given to addView apply instead.
        val contentView = LayoutInflater.from(context).inflate(R.layout.piano_view_live_top_area, null)
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // The synthetic view properties search this view's children, so they only work after the
        // addView above.
        btn_exit.setOnClickListener {
            mExitClickListener?.invoke()
        }

        tv_user_info.setOnClickListener {
            mUserClickListener?.invoke()
        }
        sdv_avatar.setOnClickListener {
            mUserClickListener?.invoke()
        }
    }

    fun setOnUserClickListener(userClickListener: (() -> Unit)?) {
        mUserClickListener = userClickListener
    }

    fun setOnExitClickListener(exitClickListener: (() -> Unit)?) {
        mExitClickListener = exitClickListener
    }

    // Only single mode shows the avatar and loads userIcon; otherwise the avatar is GONE and
    // userIcon is ignored.
    fun updateUserInfo(isSingle: Boolean, userTitle: String, userIcon: String) {
        iv_student_hint.setBackgroundResource(
            if (isSingle) R.drawable.piano_ic_single_student else R.drawable.piano_ic_mutiple_student
        )
        tv_user_info.text = userTitle
        if (isSingle) {
            sdv_avatar.visibility = View.VISIBLE
            FrescoUtil.displayImage(sdv_avatar, userIcon)
        } else {
            sdv_avatar.visibility = View.GONE
        }
    }

    // isTimeUp wins first and gives class over; otherwise a positive countDown gives class
    // started, and zero or below gives not started. countDown is shown in every case.
    fun updateCourseStatus(isTimeUp: Boolean, countDown: Long) {
        if (!isTimeUp) {
            if (countDown > 0) {//还有剩余时间
                tv_course_status.text = "已开课"
                btn_exit.text = "暂时离开"
            } else {
                tv_course_status.text = "未开课"
                btn_exit.text = "退出课堂"
            }
        } else {//已下课
            tv_course_status.text = "已下课"
            btn_exit.text = "退出课堂"
        }

        val formattedTime = DateUtil.changeTimeToMinuteSecond(countDown)
        tv_time.text = formattedTime
    }

    // rtt below 0 or above 500 is poor, 201 to 500 medium, 1 to 200 good, and 0 shows
    // disconnected. Medium and good turn poor when pkgLostRate is 50 or more. For example, rtt 300
    // with loss 10 is medium, and with loss 60 it is poor.
    fun updateNetStatus(rtt: Int, pkgLostRate: Int) {
        if (rtt > 500 || rtt < 0) {
            iv_net_hint.setImageResource(R.drawable.piano_ic_net_poor)
            tv_net_hint.text = String.format("信号:%sms\t\t差", rtt)
        } else {
            if (rtt > 200) {
                // The text is reset here because the rating word is appended after it.
                tv_net_hint.text = String.format("信号:%sms\t\t", rtt)
                if (pkgLostRate < 50) {
                    iv_net_hint.setImageResource(R.drawable.piano_ic_net_medium)
                    tv_net_hint.append("中")
                } else {
                    iv_net_hint.setImageResource(R.drawable.piano_ic_net_poor)
                    tv_net_hint.append("差")
                }
            } else if (rtt > 0) {
                tv_net_hint.text = String.format("信号:%sms\t\t", rtt)
                if (pkgLostRate < 50) {
                    iv_net_hint.setImageResource(R.drawable.piano_ic_net_good)
                    tv_net_hint.append("好")
                } else {
                    iv_net_hint.setImageResource(R.drawable.piano_ic_net_poor)
                    tv_net_hint.append("差")
                }
            } else {
                iv_net_hint.setImageResource(R.drawable.piano_ic_net_poor)
                tv_net_hint.text = String.format("信号:网络已断开")
            }
        }

    }

    // The battery views become visible on the first call.
    fun updateBatteryState(batteryLevel: Int) {
        bv_battery.visibility = View.VISIBLE
        tv_battery_hint.visibility = View.VISIBLE
        bv_battery.updatePower(batteryLevel)
        // For example, level 80 shows as 80%.
        tv_battery_hint.text = String.format("%s%%", batteryLevel.toString())
    }
}
