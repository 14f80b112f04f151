/*
 * Routes to /app/h5 with a URL made of the server base, the exam item path with categoryId 6, and
 * tt_style=1.
 */
package com.beltetor.partner.main.student.vh.proImpl

import android.view.View
import com.beltetor.solo.router.FRouter
import com.beltetor.solo.utils.global.EnvironmentUtils
import java.util.Locale

internal object ExamH5ClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        // The !! throws on the click if getServerUrl returns null.
        val baseUrl = EnvironmentUtils.getServerUrl()!!
        val sb = StringBuffer(baseUrl)
        val content = String.format(Locale.US, "/activity/vip-exam/item.html?categoryId=%d", 6)
        sb.append(content)
        sb.append("&tt_style=1")
        FRouter.build("/app/h5").withString("url", sb.toString()).navigation()
    }
}
