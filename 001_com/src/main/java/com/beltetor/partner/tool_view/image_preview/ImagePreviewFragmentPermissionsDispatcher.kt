package com.beltetor.partner.tool_view.image_preview

import permissions.dispatcher.PermissionUtils

/**
 * Must match the code checked in onRequestPermissionsResult and differ from this fragment's other
 * permission requests.
 */
private var REQUEST_GOTWRITEEXTERNALSTORAGE = 5

private val PERMISSION_GOTWRITEEXTERNALSTORAGE = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

/**
 * Sets up / executes the action that has been requested in the method using the
 * '[NeedsPermission]' annotation. This checks for permission and
 * requests it if necessary.
 */
fun ImagePreviewFragment.gotWriteExternalStorageWithPermissionCheck() {
    // If the permission is already granted, the action runs at once with no prompt.
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_GOTWRITEEXTERNALSTORAGE)) {
        gotWriteExternalStorage()
    } else {
        requestPermissions(PERMISSION_GOTWRITEEXTERNALSTORAGE, REQUEST_GOTWRITEEXTERNALSTORAGE)
    }
}

/**
 * Calls the method that has been annotated with
 * '[NeedsPermission]'. However, before calling this event,
 * this method checks first, whether the given permissions have been granted and triggers the relevant
 * '[OnPermissionDenied]' or '[OnNeverAskAgain]' event
 * if appropriate.
 */
fun ImagePreviewFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Results for other request codes are ignored.
    when (requestCode) {
        REQUEST_GOTWRITEEXTERNALSTORAGE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                gotWriteExternalStorage()
            } else {
                // After a denial, no rationale means the user chose never ask again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_GOTWRITEEXTERNALSTORAGE)) {
                    neverAskedAgainWriteExternalStorage()
                } else {
                    deniedWriteExternalStorage()
                }
            }
        }
    }
}
