/*
 * Controls the CAMERA permission flow for the dialog. If the permission is already held,
 * getCameraPermission runs immediately; otherwise the permission is requested with code 2. The
 * fragment's result callback is then routed to the grant, never-ask-again or denied handler.
 */
package com.beltetor.partner.liveBase.deviceDetect

import android.Manifest

import permissions.dispatcher.PermissionUtils

private var REQUEST_GETCAMERAPERMISSION = 2

private val PERMISSION_GETCAMERAPERMISSION = arrayOf(Manifest.permission.CAMERA)

fun DetectStartHintDialogFragment.getCameraPermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_GETCAMERAPERMISSION)) {
        getCameraPermission()
    } else {
        requestPermissions(PERMISSION_GETCAMERAPERMISSION, REQUEST_GETCAMERAPERMISSION)
    }
}

/**
 * A grant is checked first. A refusal with no rationale to show counts as never-ask-again, and any
 * other request code is ignored.
 */
fun DetectStartHintDialogFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_GETCAMERAPERMISSION -> {
            when {
                PermissionUtils.verifyPermissions(*grantResults) ->
                {
                    getCameraPermission()
                }
                !PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_GETCAMERAPERMISSION) ->
                {
                    // 不在询问
                    neverAskedAgainCameraPermission()
                }
                else -> {
                    deniedCameraPermission()
                }
            }
        }
    }
}
