/*
 * Handles taps on a new-user card's buy button, opening its buyUrl either through the router's
 * webview route or in the partner web view, depending on the link's host.
 */
package com.beltetor.partner.timetable.student.viewholder

import android.view.View

import com.beltetor.partner.browser.PartnerWebActivity
import com.beltetor.partner.user.register.dto.NewUserItemInfo
import com.beltetor.solo.router.RouterUtils

/**
 * 购买按钮
 */
internal class BuyClickListener internal constructor(
        private val data: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Casts data to NewUserItemInfo, so any other type throws on tap; only URLs containing
        // this host take the router path.
        if ((data as NewUserItemInfo).buyUrl.contains("//h5.youzan.com")) {
            RouterUtils.build("/yz/webview").withString("url", data.buyUrl).navigation(view.context)
        } else {
            PartnerWebActivity.Companion.createPWebView(data.buyUrl, false)
        }
    }

}
