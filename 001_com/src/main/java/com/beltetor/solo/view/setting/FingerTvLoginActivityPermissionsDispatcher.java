/*
 * Routes the camera permission check for FingerTvLoginActivity. If the permission is already held,
 * it calls onCameraGranted at once; otherwise it requests the permission under code 0. When that
 * result arrives, it calls onCameraGranted or onCameraDenied.
 */
package com.beltetor.solo.view.setting;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class FingerTvLoginActivityPermissionsDispatcher {
  private FingerTvLoginActivityPermissionsDispatcher() {
  }

  private static final int REQUEST_ONCAMERAGRANTED = 0;

  private static final String[] PERMISSION_ONCAMERAGRANTED = new String[]{"android.permission.CAMERA"};

  static void onCameraGrantedWithPermissionCheck(FingerTvLoginActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONCAMERAGRANTED)) {
      target.onCameraGranted();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONCAMERAGRANTED, REQUEST_ONCAMERAGRANTED);
    }
  }

  static void onRequestPermissionsResult(FingerTvLoginActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONCAMERAGRANTED:
        // verifyPermissions decides the outcome from the grant results; results for any other
        // request code are ignored.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onCameraGranted();
        } else {
          target.onCameraDenied();
        }
        break;
      default:
        break;
    }
  }
}
