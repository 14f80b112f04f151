/*
 * Gates VipHomeWorkFragment's camera action on the camera permission.
 * onCameraGrantedWithPermissionCheck calls onCameraGranted at once if the permission is held, and
 * otherwise requests it with request code 0. The fragment forwards its permission results here,
 * and for code 0 this calls onCameraGranted when the grants verify, or onCameraDenied otherwise.
 */
package com.beltetor.solo.plugin.pro.homework;

import permissions.dispatcher.PermissionUtils;

final class VipHomeWorkFragmentPermissionsDispatcher {
  private static final int REQUEST_ONCAMERAGRANTED = 0;

  private static final String[] PERMISSION_ONCAMERAGRANTED = new String[] {"android.permission.CAMERA"};

  private VipHomeWorkFragmentPermissionsDispatcher() {
  }

  static void onCameraGrantedWithPermissionCheck(VipHomeWorkFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONCAMERAGRANTED)) {
      target.onCameraGranted();
    } else {
      target.requestPermissions(PERMISSION_ONCAMERAGRANTED, REQUEST_ONCAMERAGRANTED);
    }
  }

  static void onRequestPermissionsResult(VipHomeWorkFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONCAMERAGRANTED:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onCameraGranted();
      } else {
        target.onCameraDenied();
      }
      break;
      // Other request codes are ignored.
      default:
      break;
    }
  }
}
