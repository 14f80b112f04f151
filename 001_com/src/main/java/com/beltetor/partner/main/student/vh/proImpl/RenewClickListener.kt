/*
 * Builds the same URL as ExamH5ClickListener (server base, exam item path with categoryId 6,
 * tt_style=1) and routes to /app/h5.
 */
package com.beltetor.partner.main.student.vh.proImpl

import android.view.View
import com.beltetor.solo.router.FRouter
import com.beltetor.solo.utils.global.EnvironmentUtils
import java.util.Locale

internal object RenewClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        // The !! makes a null server URL throw on the click.
        val baseUrl = EnvironmentUtils.getServerUrl()!!
        val sb = StringBuffer(baseUrl)
        val content = String.format(Locale.US, "/activity/vip-exam/item.html?categoryId=%d", 6)
        sb.append(content)
        sb.append("&tt_style=1")
        FRouter.build("/app/h5").withString("url", sb.toString()).navigation()
    }
}
