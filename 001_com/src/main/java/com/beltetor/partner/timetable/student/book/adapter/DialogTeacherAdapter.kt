/*
 * Lists teachers in a dialog, showing avatar, name, school, a five-star rating and a check mark
 * driven by each entry's isSelected. Tapping the check reports the teacher's userId to the
 * OnTeacherSelectListener. Tapping the detail button opens TeacherDetailActivity for that userId
 * through the adapter's context. The adapter never changes isSelected, so the listener's owner has
 * to update entries and notify before the check mark moves.
 */
package com.beltetor.partner.timetable.student.book.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.beltetor.library.image.FrescoUtil
import com.beltetor.partner.R
import com.beltetor.partner.timetable.course.TeacherDetailActivity
import com.beltetor.partner.timetable.dto.TeacherDetailInfo
import kotlinx.android.synthetic.main.item_dialog_teacher_info.view.*

class DialogTeacherAdapter(context: Context, list: List<TeacherDetailInfo>) : RecyclerView.Adapter<DialogTeacherAdapter.DialogTeacherVH>() {

    private val mContext: Context = context
    private val mList: List<TeacherDetailInfo> = list

    // Unset until setOnTeacherSelectListener is called. With no listener set, check taps do
    // nothing.
    private var mOnTeacherSelectListener: OnTeacherSelectListener? = null

    interface OnTeacherSelectListener {
        fun onTeacherSelect(id: Long)
    }

    fun setOnTeacherSelectListener(listener: OnTeacherSelectListener) {
        mOnTeacherSelectListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogTeacherVH {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_teacher_info, parent, false)
        return DialogTeacherVH(itemView)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: DialogTeacherVH, position: Int) {
        val info = mList[position]
        val itemView = holder.itemView
        FrescoUtil.displayImage(itemView.sdv_avatar, info.iconPath)
        itemView.tv_name.text = info.realName
        itemView.tv_school.text = info.schoolInfo
        // The star count is set to five on every bind, and evaluationStar is shown as given.
        itemView.rb_teacher.numStars = 5
        itemView.rb_teacher.rating = info.evaluationStar
        itemView.iv_check.isSelected = info.isSelected

        itemView.btn_check.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A tap on an already selected teacher is ignored, so the listener is called only
                // for rows not yet selected and selection cannot be cleared from here.
                if (!info.isSelected) {
                    mOnTeacherSelectListener?.onTeacherSelect(info.userId)
                }

            }
        })

        itemView.btn_detail.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mContext.startActivity(TeacherDetailActivity.createIntent(mContext, info.userId))
            }
        })

    }

    class DialogTeacherVH(itemView: View) : RecyclerView.ViewHolder(itemView)


}
