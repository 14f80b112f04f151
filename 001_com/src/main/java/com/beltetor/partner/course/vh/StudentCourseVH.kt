/*
 * Fills a course card from any bound item that implements IDataProvider and ignores items of any
 * other type. The card shows the cover, title, status text and, when set, a subtitle. When store
 * practice is supported, a hint is shown and the title is pushed down to make room for it. A click
 * on the card is passed to the item's courseDetailClick. IDataProvider lists everything the card
 * reads from the item.
 */
package com.beltetor.partner.course.vh

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.image.FrescoUtil
import com.beltetor.partner.R
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder
import kotlinx.android.synthetic.main.piano_vh_student_course.view.*

@TuoViewHolder(layoutId = R.layout.piano_vh_student_course)
class StudentCourseVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {

    override fun bindData(pos: Int, data: Any?, context: Context?) {
        data?.apply {
            if (this is IDataProvider) {
                itemView.apply {
                    FrescoUtil.displayImage(sdv_bg, courseCover)
                    // Comparing with true treats a null flag as unsupported, so the hint stays
                    // hidden.
                    tv_store_perform_hint.visibility = if (isSupportStorePerform == true) View.VISIBLE else View.GONE
                    tv_title.text = courseTitle
                    //设置标题的margin
                    tv_title.layoutParams.apply {
                        // This cast requires the title's parent to be a RelativeLayout; any other
                        // layout params throw ClassCastException here.
                        this as RelativeLayout.LayoutParams
                        if (isSupportStorePerform == true) {
                            // The 12 dp top margin is converted to pixels with the given context,
                            // which keeps the title below the hint.
                            setMargins(0, DensityUtil.dip2px(context, 12f), 0, 0)
                        } else {
                            // The margin is cleared explicitly because a recycled holder may still
                            // carry the 12 dp margin from an earlier item.
                            setMargins(0, 0, 0, 0)
                        }
                    }

                    //副标题
                    if (StringUtil.isEmpty(courseSubTitle)) {
                        tv_sub_title.visibility = View.GONE
                    } else {
                        tv_sub_title.visibility = View.VISIBLE
                        tv_sub_title.text = courseSubTitle
                    }

                    tv_course_status.text = courseStatusDes
                    // The listener is replaced at each bind, so a click always reaches the item
                    // bound most recently.
                    setOnClickListener {
                        courseDetailClick()
                    }
                }
            }
        }
    }

    // All properties are nullable, and the card handles a null for each of them.
    interface IDataProvider {

        /**
         * 课程封面
         */
        val courseCover: String?

        /**
         * 课程标题
         */
        val courseTitle: String?

        /**
         * 课程小标题
         */
        val courseSubTitle: String?

        /**
         * 是否支持门店练琴
         */
        val isSupportStorePerform: Boolean?

        /**
         * 课程状态描述
         */
        val courseStatusDes: String?

        fun bookCount(): Int

        /**
         * 点击课程
         */
        fun courseDetailClick()
    }
}
