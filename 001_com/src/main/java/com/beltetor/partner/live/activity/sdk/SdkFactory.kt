/*
 * Maps an SDK kind id to a new manager. SDK_ZEGO gives the Zego one, and every other id, SDK_NONE
 * included, gives the Nim one.
 */
package com.beltetor.partner.live.activity.sdk

object SdkFactory {

    fun createSdk(sdkName: Int): ISdkManager {

        var iSdkManager: ISdkManager = ISdkManagerNimImpl()

        when (sdkName) {

            ISdkManager.SDK_NIM -> iSdkManager = ISdkManagerNimImpl()

            ISdkManager.SDK_ZEGO -> iSdkManager = ISdkManagerZegoImpl()
        }

        return iSdkManager
    }
}
