/*
 * Routes to the practice entrance with the card's planId. A tap does nothing when planId is null.
 */
package com.beltetor.partner.main.student.vh.proImpl

import android.view.View
import com.beltetor.partner.main.student.dto.VipCourseCardInfo
import com.beltetor.solo.router.FRouter

internal class PracticeClickListener(private val data: VipCourseCardInfo) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (data.planId != null) {
            // -1 is sent only if planId reads null here despite the check above.
            FRouter.build("/member/pratice_entrance").withLong("planId", data.planId
                    ?: -1).navigation()
        }
    }
}
