/*
 * Runs two SplashActivity callbacks only once their runtime permissions are granted. Each
 * WithPermissionCheck extension calls its callback at once if the permission is already held;
 * otherwise it asks the system using that permission's request code. The activity must pass the
 * system's result to onRequestPermissionsResult, which matches the code and calls the granted,
 * denied or never-ask-again callback.
 */
package com.beltetor.partner.launcher

import android.app.Activity
import android.content.Context
import android.support.v4.app.ActivityCompat
import java.util.Arrays
import permissions.dispatcher.PermissionUtils

/**
 * Each permission has its own request code (8 or 9), so a returned result can be matched to the
 * permission that was asked for.
 */
private var REQUEST_ONREADPHONEPERMISSIONGOT = 8
private val PERMISSION_ONREADPHONEPERMISSIONGOT = arrayOf("android.permission.READ_PHONE_STATE")
private var REQUEST_ONSTORAGEPERMISSIONGOT = 9
private val PERMISSION_ONSTORAGEPERMISSIONGOT = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

fun SplashActivity.onReadPhonePermissionGotWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONREADPHONEPERMISSIONGOT)) {
        onReadPhonePermissionGot()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ONREADPHONEPERMISSIONGOT,
                REQUEST_ONREADPHONEPERMISSIONGOT)
    }
}

fun SplashActivity.onStoragePermissionGotWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONSTORAGEPERMISSIONGOT)) {
        onStoragePermissionGot()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ONSTORAGEPERMISSIONGOT,
                REQUEST_ONSTORAGEPERMISSIONGOT)
    }
}

fun SplashActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // The granted callback runs only if verifyPermissions accepts the grant results passed in.
        REQUEST_ONREADPHONEPERMISSIONGOT -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            onReadPhonePermissionGot()
        } else {
            // A denial with no rationale to show is handled as "never ask again", so it gets a
            // separate callback from a plain denial.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_ONREADPHONEPERMISSIONGOT)) {
                onReadPhonePermissionNeverAskedAgain()
            } else {
                onReadPhonePermissionDenied()
            }
        }
        REQUEST_ONSTORAGEPERMISSIONGOT -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            onStoragePermissionGot()
        } else {
            // The storage request follows the same rule as the phone-state request above.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_ONSTORAGEPERMISSIONGOT)) {
                onStoragePermissionNeverAskedAgain()
            } else {
                onStoragePermissionDenied()
            }
        }
        else -> {
        }
    }
}
