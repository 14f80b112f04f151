/*
 * Gates the QR scan on the camera permission. The check starts the scan at once if the permission
 * is already held, and otherwise requests it with code 6. The result handler turns a grant into
 * the scan and a refusal into one of the two dialogs.
 */
package com.beltetor.partner.user.login

import android.support.v4.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private val REQUEST_GETCAMERAPERMISSION = 6

private val PERMISSION_GETCAMERAPERMISSION = arrayOf("android.permission.CAMERA")

/**
 * Opens the scanner right away when the camera permission is granted, otherwise requests it.
 */
fun LoginWelcomeActivity.getCameraPermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_GETCAMERAPERMISSION)) {
        getCameraPermission()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_GETCAMERAPERMISSION, REQUEST_GETCAMERAPERMISSION)
    }
}

fun LoginWelcomeActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_GETCAMERAPERMISSION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                getCameraPermission()
            } else {
                // After a refusal, no rationale means the user chose never ask again; otherwise it
                // is a plain denial.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_GETCAMERAPERMISSION)) {
                    neverAskAgainCameraPermission()
                } else {
                    deniedCameraPermission()
                }
            }
            return
        }
    }
}
