/*
 * Handles the camera permission check for RegisterEditActivity. If the permission is already held,
 * onCameraGranted runs at once; otherwise the permission is requested with request code 7. The
 * activity must pass its permission results to onRequestPermissionsResult, which calls
 * onCameraGranted or onCamaraDenied.
 */
package com.beltetor.solo.view.welcome;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * 已使用：
 * onCameraGranted
 */
final class RegisterEditActivityPermissionsDispatcher {
    private static final int REQUEST_ONCAMERAGRANTED = 7;

    private static final String[] PERMISSION_ONCAMERAGRANTED = new String[] {"android.permission.CAMERA"};

    private RegisterEditActivityPermissionsDispatcher() {
    }

    static void onCameraGrantedWithPermissionCheck(RegisterEditActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONCAMERAGRANTED)) {
            target.onCameraGranted();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONCAMERAGRANTED, REQUEST_ONCAMERAGRANTED);
        }
    }

    /**
     * Result codes other than REQUEST_ONCAMERAGRANTED are ignored, so results of other requests
     * pass through untouched.
     */
    static void onRequestPermissionsResult(RegisterEditActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONCAMERAGRANTED:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onCameraGranted();
                } else {
                    target.onCamaraDenied();
                }
                break;
            default:
                break;
        }
    }
}
