/*
 * Opens the plan page for one card in PartnerWebActivity: the server base URL, a fixed path with
 * categoryId 6 and the card's planId are joined into a single URL.
 */
package com.beltetor.partner.main.student.vh.proImpl

import android.view.View
import com.beltetor.partner.browser.PartnerWebActivity
import com.beltetor.partner.main.student.dto.VipCourseCardInfo
import com.beltetor.solo.utils.global.EnvironmentUtils
import java.util.Locale

internal class CustomPlanClickListener(private val data: VipCourseCardInfo) : View.OnClickListener {
    override fun onClick(view: View?) {
        val baseUrl = EnvironmentUtils.getServerUrl()
        // Locale.US keeps the digits ASCII. The query already starts with ?, so planId is appended
        // with &.
        val content = String.format(Locale.US, "/activity/vip-exam/plan.html?categoryId=%d", 6L)
        PartnerWebActivity.createPWebView("${baseUrl}${content}&planId=${data.planId}", false)
    }
}
