/*
 * Returns the signed-in user's details to Weex pages as a flat string map, read from the
 * AccountManagerPartner singleton.
 */
package com.beltetor.partner.weex.module

import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.common.WXModule
import com.beltetor.partner.user.AccountManagerPartner
import java.util.HashMap

class PianoUserModule : WXModule() {
    /**
     * With uiThread = false, the map goes straight back to the calling script. Its keys are
     * userId, userName, iconPath, token and mobilePhone, and userName holds the profile's
     * realName.
     */
    @JSMethod(uiThread = false)
    fun getUserInfo(): Map<String, String> {
        //用户信息
        val userInfoMap = HashMap<String, String>()
        userInfoMap["userId"] = AccountManagerPartner.getInstance().userId.toString()
        val userInfo = AccountManagerPartner.getInstance().userProfile.userInfo
        userInfoMap["userName"] = userInfo.realName
        userInfoMap["iconPath"] = userInfo.iconPath
        userInfoMap["token"] = AccountManagerPartner.getInstance().accessToken
        userInfoMap["mobilePhone"] = userInfo.mobilePhone
        return userInfoMap
    }

}
