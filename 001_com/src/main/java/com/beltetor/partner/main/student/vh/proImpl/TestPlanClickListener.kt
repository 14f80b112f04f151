/*
 * Routes to the evaluation guide with the card's planId and categoryId 6. Nothing happens when
 * planId is null.
 */
package com.beltetor.partner.main.student.vh.proImpl

import android.view.View
import com.beltetor.partner.main.student.dto.VipCourseCardInfo
import com.beltetor.solo.router.FRouter

internal class TestPlanClickListener(private val data: VipCourseCardInfo) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (data.planId != null) {
            // Both extras are passed with withLong, hence 6L.
            FRouter.build("/member/evaluation_guide").withLong("planId", data.planId
                    ?: -1).withLong("categoryId", 6L).navigation()
        }
    }
}
