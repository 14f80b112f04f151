/*
 * Calls onCameraGranted on UserProfileEditActivity only once camera permission is held. If it is
 * already granted the call happens at once; otherwise permission is requested with code 9, and
 * onRequestPermissionsResult routes that result to onCameraGranted or onCameraDenied.
 */
package com.beltetor.solo.view.userdetail;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class UserProfileEditActivityPermissionsDispatcher {
  private static final int REQUEST_ONCAMERAGRANTED = 9;

  private static final String[] PERMISSION_ONCAMERAGRANTED = new String[]{"android.permission.CAMERA"};

  private UserProfileEditActivityPermissionsDispatcher() {
  }

  static void onCameraGrantedWithPermissionCheck(UserProfileEditActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONCAMERAGRANTED)) {
      target.onCameraGranted();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONCAMERAGRANTED, REQUEST_ONCAMERAGRANTED);
    }
  }

  /**
   * Results with any other request code are ignored, so only the code issued by
   * onCameraGrantedWithPermissionCheck leads to a callback.
   */
  static void onRequestPermissionsResult(UserProfileEditActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONCAMERAGRANTED:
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
