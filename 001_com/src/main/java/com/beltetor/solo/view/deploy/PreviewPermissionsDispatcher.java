/*
 * Runs Preview's camera action only once CAMERA is granted, requesting it with code 4 otherwise.
 * Preview must pass its permission results to onRequestPermissionsResult, which calls
 * onCameraGranted or onCameraDenied. Other codes are ignored.
 */
package com.beltetor.solo.view.deploy;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PreviewPermissionsDispatcher {
  private static final int REQUEST_ONCAMERAGRANTED = 4;

  private static final String[] PERMISSION_ONCAMERAGRANTED = new String[] {"android.permission.CAMERA"};

  private PreviewPermissionsDispatcher() {
  }

  static void onCameraGrantedWithPermissionCheck(Preview target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONCAMERAGRANTED)) {
      target.onCameraGranted();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONCAMERAGRANTED, REQUEST_ONCAMERAGRANTED);
    }
  }

  static void onRequestPermissionsResult(Preview target, int requestCode, int[] grantResults) {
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
