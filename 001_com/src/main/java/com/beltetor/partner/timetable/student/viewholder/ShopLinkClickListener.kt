/*
 * Opens the current user's shop page in the partner web view. The URL is built from the
 * environment's web base URL, a fixed shop path and the current account's user id.
 */
package com.beltetor.partner.timetable.student.viewholder

import android.view.View

import com.beltetor.partner.browser.PartnerWebActivity
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.solo.utils.global.EnvironmentUtils

internal class ShopLinkClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        val orignUrl = EnvironmentUtils.getWebBaseUrl() + "/app/shop?userId=" + AccountManagerPartner.getInstance().userId
        PartnerWebActivity.Companion.createPWebView(orignUrl, false)
    }

    companion object {
        /**
         * One shared instance, which works because the listener holds no per-item state.
         */
        val instance = ShopLinkClickListener()
    }
}
