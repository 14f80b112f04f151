/*
 * Builds a version string from DeviceUtils' getVersionName and the versionName of the
 * com.beltetor.partner package, joined by a hyphen.
 */
package com.beltetor.partner.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

class PianoDeviceUtil : com.beltetor.library.utils.DeviceUtils() {


    companion object {

        fun getAppVersion(context: Context?): String {
            // A null context leaves the part after the hyphen empty.
            val appVersionName = if (context == null) "" else getPartnerConfig(context).versionName
            return "${getVersionName()}-$appVersionName"
        }

        fun getPartnerConfig(context: Context): PackageInfo {
            return context.packageManager.getPackageInfo("com.beltetor.partner",
                    PackageManager.GET_CONFIGURATIONS)
        }
    }
}
