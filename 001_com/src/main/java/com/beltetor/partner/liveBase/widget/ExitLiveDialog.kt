/*
 * Shows a centred dialog for leaving a live lesson; its texts and right-button action depend on
 * the role, on whether the lesson has ended and on the remaining countdown. Callers store state
 * through updateDialogInfo and updateStudentEvaluateStatus. fillDialogInfo turns that state into
 * views, and it runs on every show and, while the dialog is showing, on updateDialogInfo. The two
 * click callbacks are nullable lambdas that are read when the click happens, so they can be set
 * before or after showing. Cancelability is kept in a flag so it can be applied both before and
 * after the layout exists.
 */
package com.beltetor.partner.liveBase.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.finger.util.DateUtil
import com.beltetor.library.utils.ClickUtils
import com.beltetor.partner.R

class ExitLiveDialog : Dialog {
    private var mIsHost = false
    /**
     * Stays -100 until updateDialogInfo is called; that value is not above zero, so a dialog shown
     * without data renders the not-started state when mIsTimeUp is false.
     */
    private var mTime = -100L//课程倒计时
    private var mIsTimeUp = false
    private var mHasEvaluate = false//是否已评价
    private var mTempLeaveClick: (() -> Unit)? = null//点击暂时离开
    private var mCloseLiveClick: (() -> Unit)? = null//点击关闭课程
    /**
     * Set once onCreate has set the layout; setDialogCancelable checks it before touching views.
     */
    private var mHasInit = false
    /**
     * Read in onCreate and configDialog, so a value set before the first show still applies.
     */
    private var mCanCancelable = true//控制dialog是否可以被取消

    constructor(context: Context?) : super(context, R.style.Dialog_Tip)

    fun setTempLeaveClickListener(tempLeaveClick: (() -> Unit)?) {
        mTempLeaveClick = tempLeaveClick
    }

    fun setCloseLiveClick(closeLiveClose: (() -> Unit)?) {
        mCloseLiveClick = closeLiveClose
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.piano_dialog_exit_live)

        mHasInit = true

        findViewById<ImageView>(R.id.btn_close).visibility = if (mCanCancelable) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            dismiss()
        }

        // This binding dismisses after the callback; the ended, non-host branch of fillDialogInfo
        // replaces it with one that only calls the callback.
        findViewById<TextView>(R.id.btn_left).text = "暂时离开"
        findViewById<TextView>(R.id.btn_left).setOnClickListener {
            mTempLeaveClick?.invoke()
            dismiss()
        }

        configDialog()
    }

    /**
     * 填充dialog的课程数据信息
     */
    private fun fillDialogInfo() {
        findViewById<TextView>(R.id.tv_time).text = DateUtil.changeTimeToMinuteSecond(mTime)
        // Re-enabled on every fill because the evaluated branch disables it; without this, a later
        // state would keep the button disabled.
        findViewById<TextView>(R.id.btn_right).isEnabled = true//设置button可点击

        // The ended state takes precedence over mTime; the countdown value is only displayed and
        // does not choose this branch.
        if (mIsTimeUp) {//课程已结束
            findViewById<TextView>(R.id.tv_course_status).text = "课程已结束"
            findViewById<TextView>(R.id.tv_host_exit_hint).visibility = View.GONE//不显示主播退出提示

            if (mIsHost) {//如果是host,右按钮关闭课程
                findViewById<TextView>(R.id.tv_course_status).text = "课程已结束"
                findViewById<TextView>(R.id.btn_right).text = "结束直播"

                findViewById<TextView>(R.id.btn_right).setOnClickListener {
                    // Taps for which ClickUtils.isFastClick reports true are ignored, so rapid
                    // repeats do not fire the callback twice.
                    if (ClickUtils.isFastClick()) return@setOnClickListener
                    dismiss()
                    // Dismisses before running the close callback.
                    mCloseLiveClick?.invoke()
                }

            } else {//不是host，左按钮回到首页，右按钮评价课程

                findViewById<TextView>(R.id.btn_left).text = "回到首页"
                findViewById<TextView>(R.id.btn_left).setOnClickListener {
                    if (ClickUtils.isFastClick()) return@setOnClickListener
                    mTempLeaveClick?.invoke()
                }

                //如果未评价，点击可评价课程
                if (mHasEvaluate) {
                    findViewById<TextView>(R.id.btn_right).text = "评价课程"
                    findViewById<TextView>(R.id.btn_right).isEnabled = false
                } else {
                    findViewById<TextView>(R.id.btn_right).text = "评价课程"
                    findViewById<TextView>(R.id.btn_right).setOnClickListener {
                        if (ClickUtils.isFastClick()) return@setOnClickListener
                        // Unlike the host branch, the dialog stays open after this callback.
                        mCloseLiveClick?.invoke()
                    }
                }
            }
        } else {
            // Example: mTime 0 or the default -100 gives 课程未开始, while mTime 1 or more gives 课程已开始.
            if (mTime <= 0) {//课程是否未开始
                findViewById<TextView>(R.id.tv_course_status).text = "课程未开始"
                findViewById<TextView>(R.id.tv_host_exit_hint).visibility = View.GONE//不显示主播退出提示

                findViewById<TextView>(R.id.btn_right).text = "继续上课"
                findViewById<TextView>(R.id.btn_right).setOnClickListener {
                    dismiss()
                }
            } else {//课程已开始
                findViewById<TextView>(R.id.tv_course_status).text = "课程已开始"
                findViewById<TextView>(R.id.tv_host_exit_hint).visibility = if (mIsHost) View.VISIBLE else View.GONE//host显示主播退出提示,其他人不显示

                findViewById<TextView>(R.id.btn_right).text = "继续上课"
                findViewById<TextView>(R.id.btn_right).setOnClickListener {
                    dismiss()
                }
            }

        }
    }

    /**
     * 更新
     * @param isHost 是否是主播
     * @param isTimeUp 课程是否已结束
     * @param time 课程倒计时间距
     */
    fun updateDialogInfo(isHost: Boolean, isTimeUp: Boolean, time: Long) {
        mIsHost = isHost
        mIsTimeUp = isTimeUp
        mTime = time

        // While hidden only the fields change; show() calls fillDialogInfo after super.show(), so
        // the views are filled once the layout exists.
        if (isShowing)
            fillDialogInfo()
    }

    /**
     * 更新用户的学生评价情况
     * @param hasEvaluate
     */
    fun updateStudentEvaluateStatus(hasEvaluate: Boolean) {
        mHasEvaluate = hasEvaluate
    }

    /**
     * 设置dialog是否可以在点击外部取消和点击x取消
     */
    fun setDialogCancelable(isCancelable: Boolean) {
        setCancelable(isCancelable)
        setCanceledOnTouchOutside(isCancelable)

        mCanCancelable = isCancelable

        // Before onCreate the layout is not set, so the button is left alone and onCreate applies
        // mCanCancelable instead.
        if (mHasInit)
            findViewById<ImageView>(R.id.btn_close).visibility = if (mCanCancelable) View.VISIBLE else View.GONE
    }

    override fun show() {
        // On the first call, super.show() runs onCreate, so the views that fillDialogInfo looks up
        // exist by then.
        super.show()
        fillDialogInfo()
    }

    private fun configDialog() {
        window?.apply {
            val lp = attributes
            setGravity(Gravity.CENTER_VERTICAL)
            setWindowAnimations(R.style.anim_slide_share_from_bottom)

            // 380 by 250 dp, converted to pixels for the device density.
            lp.width = DensityUtil.dip2px(this@ExitLiveDialog.context, 380f)
            lp.height = DensityUtil.dip2px(this@ExitLiveDialog.context, 250f)
        }
        setCancelable(mCanCancelable)
    }
}
