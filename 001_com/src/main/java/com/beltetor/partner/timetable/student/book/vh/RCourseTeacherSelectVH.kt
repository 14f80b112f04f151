/*
 * Binds one teacher entry from an IDataProvider into the avatar, name, star rating, remark and
 * trial tag of a list row. Tapping the row opens the teacher detail screen for that teacher's
 * userId. The select button hands the same userId back to the provider's onItemClick, so the
 * screen that supplies the data decides what selecting means.
 */
package com.beltetor.partner.timetable.student.book.vh

import android.content.Context
import android.view.View
import com.beltetor.library.image.FrescoUtil
import com.beltetor.library.utils.ClickUtils
import com.beltetor.partner.R
import com.beltetor.partner.timetable.course.TeacherDetailActivity
import com.beltetor.partner.timetable.dto.TeacherDetailInfo
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder
import kotlinx.android.synthetic.main.vh_rcourse_teacher_select.view.*

@TuoViewHolder(layoutId = R.layout.vh_rcourse_teacher_select)
class RCourseTeacherSelectVH(itemView: View) : WaterfallRecyclerViewHolder (itemView) {
    override fun bindData(position: Int, data: Any?, context: Context?) {
        // Null or non-provider data returns before any view is touched, so a recycled row keeps
        // whatever it showed last.
        if (data == null || data !is IDataProvider) {
            return
        }

        FrescoUtil.displayImage(itemView.sdv_avatar, data.getData().iconPath)
        itemView.tv_name.text = data.getData().realName
        // evaluationStar is converted to Float because the rating bar takes a float rating.
        itemView.rb_teacher.rating = data.getData().evaluationStar.toFloat()
        itemView.tv_remark.text = data.getData().remark
        // GONE rather than INVISIBLE, so rows of non-trial teachers give up the tag's space.
        itemView.tv_trail_tag.visibility = if (data.getData().isTrialTeacher) View.VISIBLE else View.GONE

        //老师详情
        itemView.setOnClickListener { if (context != null) context.startActivity(TeacherDetailActivity.createIntent(context, data.getData().userId)) }

        // The selection is forwarded only when ClickUtils.isFastClick() returns false.
        itemView.btn_select.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                data.onItemClick(data.getData().userId)
            }
        }
    }

    // Contract between this row and its owner: getData supplies the teacher shown, and onItemClick
    // receives the chosen teacher's userId.
    interface IDataProvider {
        fun getData(): TeacherDetailInfo

        fun onItemClick(teacherId: Long)
    }
}
