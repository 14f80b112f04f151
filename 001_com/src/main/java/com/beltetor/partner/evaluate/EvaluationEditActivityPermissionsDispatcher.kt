/*
 * Wraps the activity's audio-recording and external-storage actions in runtime permission checks.
 * Each WithPermissionCheck call runs its action at once if the permission is already held;
 * otherwise it requests the permission under its own request code. The activity must forward its
 * permission results to onRequestPermissionsResult. That function matches the request code and
 * runs the action when all grant results are positive; otherwise it picks between the
 * never-ask-again handler and the plain-denied handler.
 */
package com.beltetor.partner.evaluate

import android.support.v4.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Request codes 3 and 4 tell the two prompts apart in onRequestPermissionsResult, and any other
 * code is ignored there.
 */
private val REQUEST_GETAUDIOPERMISSION = 3

private val PERMISSION_GETAUDIOPERMISSION = arrayOf(android.Manifest.permission.RECORD_AUDIO)

private val REQUEST_GETSTORAGEPERMISSION = 4

private val PERMISSION_GETSTORAGEPERMISSION = arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

internal fun EvaluationEditActivity.getAudioPermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_GETAUDIOPERMISSION)) {
        getAudioPermission()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_GETAUDIOPERMISSION, REQUEST_GETAUDIOPERMISSION)
    }
}

internal fun EvaluationEditActivity.getStoragePermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_GETSTORAGEPERMISSION)) {
        getStoragePermission()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_GETSTORAGEPERMISSION, REQUEST_GETSTORAGEPERMISSION)
    }
}

internal fun EvaluationEditActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_GETAUDIOPERMISSION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                getAudioPermission()
            } else {
                // 权限获取失败
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_GETAUDIOPERMISSION)) {
                    neverAskedAgainAudioPermission()
                } else {
                    deniedAudioPermission()
                }
            }
        }
        REQUEST_GETSTORAGEPERMISSION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                getStoragePermission()
            } else {
                // 权限获取失败
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_GETSTORAGEPERMISSION)) {
                    neverAskedAgainWriteExternalStorage()
                } else {
                    deniedWriteExternalStorage()
                }
            }
        }
    }
}
