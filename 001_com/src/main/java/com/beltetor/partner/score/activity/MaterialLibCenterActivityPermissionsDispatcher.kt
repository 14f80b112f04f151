/*
 * Requests the camera permission for MaterialLibCenterActivity. The check runs getCameraPermission
 * directly when the permission is already held; otherwise it asks the system with request code 7.
 * The result handler then picks the scan action or one of the two refusal callbacks.
 */
package com.beltetor.partner.score.activity

import android.Manifest
import android.support.v4.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private val REQUEST_GETCAMERAPERMISSION = 7

private val PERMISSION_GETCAMERAPERMISSION = arrayOf(Manifest.permission.CAMERA)

fun MaterialLibCenterActivity.getCameraPermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_GETCAMERAPERMISSION)) {
        getCameraPermission()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_GETCAMERAPERMISSION, REQUEST_GETCAMERAPERMISSION)
    }
}

fun MaterialLibCenterActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Results carrying any other request code fall through and do nothing.
    when (requestCode) {
        REQUEST_GETCAMERAPERMISSION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                getCameraPermission()
            } else {
                // After a refusal, a false rationale flag means the user chose not to be asked
                // again, so the never-ask-again callback runs; otherwise it is treated as an
                // ordinary denial.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_GETCAMERAPERMISSION)) {
                    neverAskAgainCameraPermission()
                } else {
                    deniedCameraPermission()
                }
            }
        }
    }
}
