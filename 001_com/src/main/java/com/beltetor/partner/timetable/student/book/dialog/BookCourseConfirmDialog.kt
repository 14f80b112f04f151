/*
 * Shows a bottom-sheet list of SelectableTimeResponse lessons for confirmation and hands the
 * confirmed ones to an OnConfirmClickListener. setDataList needs to run after the dialog is
 * created, because its steps look up views from the layout set in onCreate. When it runs, it first
 * writes default teachers and selection flags into the list's own items, then sizes the panel and
 * attaches a BookDialogAdapter. The adapter's callbacks write teacher choices back into those same
 * items. The confirm button then checks them: in trial mode only ticked lessons are sent,
 * otherwise every lesson is sent and each must have a teacher.
 */
package com.beltetor.partner.timetable.student.book.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.partner.R
import com.beltetor.partner.timetable.student.book.adapter.BookDialogAdapter
import com.beltetor.partner.timetable.student.book.dto.SelectableTimeResponse
import com.beltetor.solo.utils.ToastUtil

import java.util.ArrayList
import java.util.Date

class BookCourseConfirmDialog(context: Context, isTrial: Boolean) : Dialog(context, R.style.Dialog_Tip) {

    /**
     * Set once from the constructor; it picks trial or regular behaviour for defaults, layout
     * height, the adapter and confirm checks.
     */
    private val mIsTrial: Boolean
    private val mContext: Context
    private var mConfirmClickListener: OnConfirmClickListener? = null
    /**
     * These items are changed in place by rebuildData and the adapter callbacks, so the caller's
     * objects also get the new teacherId and isSelect values.
     */
    private var mDataList: List<SelectableTimeResponse> = ArrayList()

    fun setDataList(dataList: List<SelectableTimeResponse>) {
        mDataList = dataList
        // rebuildData runs before resetView so that the adapter is built from items that already
        // have default teachers and selection.
        rebuildData()
        resetView()
    }

    fun setOnConfirmClickListener(listener: OnConfirmClickListener) {
        mConfirmClickListener = listener
    }

    init {
        mContext = context
        mIsTrial = isTrial
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_book_course_confirm)

        configDialog()
        initView()
    }

    private fun initView() {
        val rvData = findViewById<RecyclerView>(R.id.rv_data)
        rvData.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // Closing cancels without calling the listener.
        findViewById<ImageView>(R.id.btn_close).setOnClickListener { cancel() }
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            if (mIsTrial) {
                val selectDataList: MutableList<SelectableTimeResponse> = ArrayList()
                for (i in mDataList) {
                    if (i.isSelect) {
                        selectDataList.add(i)
                    }
                }
                // Nothing ticked shows an error toast and keeps the dialog open.
                if (selectDataList.size <= 0) {
                    ToastUtil.showErrorToast("请选择需要预约的课程")
                    return@setOnClickListener
                }
                if (mConfirmClickListener != null) {
                    mConfirmClickListener!!.onConfirmClick(selectDataList)
                }
                // The dialog closes only after the listener has received the list.
                cancel()
            } else {
                var isError = false
                // Any teacherId of zero or below blocks confirm, including the -1 that rebuildData
                // sets when a lesson has no teacher list.
                for (i in mDataList) {
                    if (i.teacherId <= 0) {
                        isError = true
                        break
                    }
                }
                if (isError) {
                    ToastUtil.showErrorToast("您所选的课程中有的课程未选择老师，请检查之后再操作")
                    return@setOnClickListener
                }
                if (mConfirmClickListener != null) {
                    mConfirmClickListener!!.onConfirmClick(mDataList)
                }
                cancel()
            }
        }
    }

    private fun resetView() {
        val rlContent = findViewById<RelativeLayout>(R.id.rl_content)
        val lp = rlContent.layoutParams
        if (mIsTrial) {
            // Height depends on mode and on whether there is more than one lesson: for example
            // trial with 3 lessons gives 235dp, while regular with 1 lesson gives 300dp.
            lp.height = DensityUtil.dip2px(mContext, if (mDataList.size > 1) 235f else 170f)
        } else {
            lp.height = DensityUtil.dip2px(mContext, if (mDataList.size > 1) 495f else 300f)
        }
        rlContent.layoutParams = lp
        val rvData = findViewById<RecyclerView>(R.id.rv_data)
        // The 50dp bottom padding is added only when the list has more than one lesson.
        rvData.setPadding(
                0, 0, 0,
                if (mDataList.size > 1) DensityUtil.dip2px(mContext, 50f) else 0
        )
        // Shows the full list size; in trial mode rebuildData has ticked every item, so this
        // equals the ticked count at first.
        findViewById<TextView>(R.id.tv_book_num).text = "已选择" + mDataList.size + "节课"
        val adapter = BookDialogAdapter(mContext, mDataList, mIsTrial)
        findViewById<RecyclerView>(R.id.rv_data).adapter = adapter
        adapter.setOnTeacherSelectListener(object : BookDialogAdapter.OnTeacherSelectListener {
            // Updates only the first item whose lessonDate and startTime match. If nothing
            // matches, no item changes.
            override fun onTeacherSelect(date: Date, startTime: String, id: Long) {
                for (i in mDataList) {
                    if (i.lessonDate == date && i.startTime == startTime) {
                        i.teacherId = id
                        break
                    }
                }
            }
        })
        adapter.setOnCourseSelectListener(object : BookDialogAdapter.OnCourseSelectListener {
            override fun onCourseSelect(info: SelectableTimeResponse) {
                // Counts over the whole list instead of adding or subtracting one, so the label
                // stays correct after both ticking and unticking.
                var count = 0
                for (i in mDataList) {
                    if (i.isSelect) {
                        count++
                    }
                }
                findViewById<TextView>(R.id.tv_book_num).text = "已选择" + count + "节课"
            }
        })
    }

    private fun rebuildData() {
        for (i in mDataList) {
            // The first teacher becomes the default and is marked selected in its list; an empty
            // or null list leaves -1, which confirm rejects in regular mode.
            if (i.teacherList != null && i.teacherList.size > 0) {
                i.teacherId = i.teacherList[0].userId
                i.teacherList[0].isSelected = true
            } else {
                i.teacherId = -1
            }
            if (mIsTrial) {
                i.isSelect = true
            }
        }
    }

    private fun configDialog() {
        // The window is anchored to the bottom at full width with wrap height and a slide
        // animation; without a window these settings are skipped.
        val dialogWindow = window
        if (null != dialogWindow) {
            val lp = dialogWindow.attributes
            dialogWindow.setGravity(Gravity.BOTTOM)
            dialogWindow.setWindowAnimations(R.style.anim_slide_share_from_bottom)
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        setCancelable(true)
    }

    interface OnConfirmClickListener {
        /**
         * Receives only the ticked lessons in trial mode, or the whole list in regular mode.
         */
        fun onConfirmClick(dataList: List<SelectableTimeResponse>)
    }
}
