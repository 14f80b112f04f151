/*
 * Binds a VIP training card in a waterfall list: cover, texts, a three-box remaining-days counter
 * and one action button. bindData first sets a default button, splits remainingValidDay into
 * digits and resets the day views' visibility. It then applies a branch per vipStatus. setToCourse
 * chooses the button label and click from the grading and custom-plan state, and setTimeBackground
 * colours the digit boxes. Holders are reused, so the reset block runs on every bind.
 */
package com.beltetor.partner.main.student.vh.proImpl

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.beltetor.library.image.FrescoUtil
import com.beltetor.library.utils.DisplayUtil
import com.beltetor.partner.R
import com.beltetor.partner.main.student.dto.VipCourseCardInfo
import com.beltetor.solo.router.FRouter
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

/**
 * 培训卡片VH
 */
@TuoViewHolder(layoutId = R.layout.vip_vh_training_pro_card)
class TrainingProCardVH(itemView: View) : WaterfallRecyclerViewHolder(itemView) {

    /**
     * These codes are matched against data.vipStatus. STATUS_NOT_BOUGHT and any unknown code have
     * no branch in the when below, so those cards keep the defaults.
     */
    object VipStatusType {
        // vipStatus 0未购用户 1有效期内 2即将过期 3已过期 4永久
        val STATUS_NOT_BOUGHT = 0
        val STATUS_EFFECTIVE = 1
        val STATUS_IMMINENT_EXPIRY = 2
        val STATUS_EXPIRY = 3
        val STATUS_FOREVER = 4
    }

    /**
     * Binds nothing unless data is a VipCourseCardInfo. context is only used to load drawables.
     */
    override fun bindData(position: Int, data: Any?, context: Context?) {
        if (data is VipCourseCardInfo) {
            with(itemView) {
                FrescoUtil.displayImage(findViewById(R.id.sdv_cover) as VipPicView, data.cover)
                findViewById<TextView>(R.id.tv_title).text = data.title
                findViewById<TextView>(R.id.tv_target).text = data.targetLevelDes
                findViewById<TextView>(R.id.tv_target_des).text = data.studyModelDes
                //续费
                findViewById<TextView>(R.id.tv_renew).setOnClickListener(RenewClickListener)
                findViewById<TextView>(R.id.tv_collapse).setOnClickListener(CollapseClickListener)
                //去上课
                if (data.vipStatus == VipStatusType.STATUS_EXPIRY) {
                    findViewById<TextView>(R.id.tv_to_course).text = "去续费"
                    findViewById<TextView>(R.id.tv_to_course).background = DisplayUtil.getDrawable(context,
                            R.drawable.pro_vip_dw_colorff9c42_r180)
                } else {
                    findViewById<TextView>(R.id.tv_to_course).text = "去上课"
                    findViewById<TextView>(R.id.tv_to_course).background = DisplayUtil.getDrawable(context,
                            R.drawable.pro_vip_dw_color1_r180)
                }

                // Splits the day count into digits. For 257: hundred 2, ten (257-200)/10 = 5,
                // position 57-50 = 7.
                var hundred = data.remainingValidDay?.div(100)
                var ten = hundred?.let {
                    val subValue = (data.remainingValidDay?.minus(it * 100))
                    subValue?.div(10)
                }
                var position = hundred?.let {
                    ((data.remainingValidDay?.minus(it * 100))
                            ?: 0)
                } ?: 0
                position -= (ten?.let { it * 10 } ?: 0)
                // From 1000 days up, hundred would need two digits (1234 gives 12), so the counter
                // is capped at 9 9 9.
                if ((data.remainingValidDay ?: 0) >= 1000) {
                    hundred = 9
                    ten = 9
                    position = 9
                }

                //剩余天数
                if (hundred != 0) {
                    // The hundreds box is hidden under 100 days, so 7 days shows as 0 7, because
                    // the tens box is always filled.
                    itemView.findViewById<TextView>(R.id.tv_remain_hundred).apply {
                        text = hundred.toString()
                        visibility = View.VISIBLE
                    }
                } else {
                    itemView.findViewById<TextView>(R.id.tv_remain_hundred).visibility = View.GONE
                }

                itemView.findViewById<TextView>(R.id.tv_remain_ten).text = ten.toString()
                itemView.findViewById<TextView>(R.id.tv_remain_position).text = position.toString()
                //点击 去上课
                findViewById<TextView>(R.id.tv_to_course).setOnClickListener {
                    // This practice click lasts only for unhandled statuses. Every branch below
                    // replaces it, through setToCourse or ExamH5ClickListener.
                    if (data.planId != null) {
                        FRouter.build("/member/pratice_entrance").withLong("planId", data.planId
                                ?: -1).navigation()
                    }
                }

                //初始化
                itemView.findViewById<TextView>(R.id.tv_renew).visibility = View.GONE
                // Undoes what a previous STATUS_FOREVER bind hid on a reused holder. tv_renew is
                // shown again only by STATUS_IMMINENT_EXPIRY.
                itemView.findViewById<TextView>(R.id.tv_collapse).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_day_forever).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_remain_ten).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_remain_position).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_day_unit).visibility = View.VISIBLE

                when (data.vipStatus) {
                    // A permanent membership has no day count, so every digit view and the unit
                    // give way to tv_day_forever, even if the hundreds box was shown above.
                    VipStatusType.STATUS_FOREVER -> {
                        itemView.findViewById<TextView>(R.id.tv_day_forever).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_remain_hundred).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tv_remain_ten).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tv_remain_position).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tv_day_unit).visibility = View.GONE

                        setToCourse(data)
                    }
                    // An expired card gets the renew button whatever its grading or custom state.
                    // Its click opens the exam item H5 page.
                    VipStatusType.STATUS_EXPIRY -> {
                        itemView.findViewById<TextView>(R.id.tv_to_course).text = "去续费"
                        itemView.findViewById<TextView>(R.id.tv_to_course).background = DisplayUtil.getDrawable(context,
                                R.drawable.pro_vip_dw_colorff9c42_r180)
                        val bg = DisplayUtil.getDrawable(context, R.drawable.pro_vip_dw_training_remain_bg_c7)
                        setTimeBackground(bg)

                        //去续费点击
                        findViewById<TextView>(R.id.tv_to_course).setOnClickListener(ExamH5ClickListener)
                    }
                    // Same button choice as an active card. The difference is tv_renew, whose
                    // RenewClickListener was attached earlier, and a different digit background.
                    VipStatusType.STATUS_IMMINENT_EXPIRY -> {
                        setToCourse(data)

                        itemView.findViewById<TextView>(R.id.tv_renew).visibility = View.VISIBLE

                        val bg = DisplayUtil.getDrawable(context, R.drawable.pro_vip_dw_training_remain_bg_ff9c42)
                        setTimeBackground(bg)
                    }
                    VipStatusType.STATUS_EFFECTIVE -> {
                        setToCourse(data)

                        val bg = DisplayUtil.getDrawable(context, R.drawable.pro_vip_dw_training_remain_bg_c1)
                        setTimeBackground(bg)
                    }
                }
            }
        }
    }

    //按钮阶段有
    private fun setToCourse(data: VipCourseCardInfo) {
        // Checks in this order: no grading leads to the test, then no custom plan leads to
        // customising, otherwise practice. A card lacking both goes to the test first. Only the
        // label and the click change; the background stays as set in bindData.
        when {
            !data.hasGrading() -> {
                itemView.findViewById<TextView>(R.id.tv_to_course).text = "去测试"
                itemView.findViewById<TextView>(R.id.tv_to_course).setOnClickListener(TestPlanClickListener(data))
            }
            !data.hasCustom() -> {
                itemView.findViewById<TextView>(R.id.tv_to_course).text = "去定制"
                itemView.findViewById<TextView>(R.id.tv_to_course).setOnClickListener(CustomPlanClickListener(data))
            }
            else -> {
                itemView.findViewById<TextView>(R.id.tv_to_course).text = "去上课"
                itemView.findViewById<TextView>(R.id.tv_to_course).setOnClickListener(PracticeClickListener(data))
            }
        }
    }

    /**
     * Each calling branch passes its own drawable. One Drawable instance is set on all three digit
     * boxes.
     */
    private fun setTimeBackground(bg: Drawable) {
        itemView.findViewById<TextView>(R.id.tv_remain_hundred).background = bg
        itemView.findViewById<TextView>(R.id.tv_remain_ten).background = bg
        itemView.findViewById<TextView>(R.id.tv_remain_position).background = bg
    }
}
