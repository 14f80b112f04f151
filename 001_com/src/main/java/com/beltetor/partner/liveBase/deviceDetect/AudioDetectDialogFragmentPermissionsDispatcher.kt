/*
 * Routes runtime permission checks for AudioDetectDialogFragment. Each *WithPermissionCheck
 * extension calls the fragment's handler right away when the permission is already held. Otherwise
 * it asks the system, tagging the request with a request code. onRequestPermissionsResult maps
 * that code back to the granted, never-ask-again or denied handler. The fragment's own permission
 * result has to be forwarded to that extension, or a pending request never reaches any handler.
 */
package com.beltetor.partner.liveBase.deviceDetect

import permissions.dispatcher.PermissionUtils

/**
 * Request code 0 tags the audio request. onRequestPermissionsResult compares against it, so it
 * must stay distinct from the storage code 1.
 */
private val REQUEST_GETAUDIOPERMISSION = 0

private val PERMISSION_GETAUDIOPERMISSION = arrayOf("android.permission.RECORD_AUDIO")

fun AudioDetectDialogFragment.getAudioPermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_GETAUDIOPERMISSION)) {
        getAudioPermission()
    } else {
        requestPermissions(PERMISSION_GETAUDIOPERMISSION, REQUEST_GETAUDIOPERMISSION)
    }
}

private var REQUEST_GETSTORAGEPERMISSION = 1

private val PERMISSION_GETSTORAGEPERMISSION = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

fun AudioDetectDialogFragment.getStoragePermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_GETSTORAGEPERMISSION)) {
        getStoragePermission()
    } else {
        requestPermissions(PERMISSION_GETSTORAGEPERMISSION, REQUEST_GETSTORAGEPERMISSION)
    }
}

fun AudioDetectDialogFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == REQUEST_GETAUDIOPERMISSION) {
        // verifyPermissions checks the granted results passed in, and the handler runs only when
        // it reports them granted.
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            getAudioPermission()
        } else {

            // The request was refused. If the system would no longer show a rationale, the
            // never-ask-again handler runs; otherwise this counts as a plain denial.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_GETAUDIOPERMISSION)) {
                neverAskedAgainAudioPermission()
            } else {
                deniedAudioPermission()
            }
        }
    } else if (requestCode == REQUEST_GETSTORAGEPERMISSION) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            getStoragePermission()
        } else {

            if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_GETSTORAGEPERMISSION)) {
                neverAskedAgainWriteExternalStorage()
            } else {
                deniedWriteExternalStorage()
            }
        }
    }
}
