/*
 * Checks or requests storage write permission for the image download screen and routes the outcome
 * to one of its three handlers.
 */
package com.beltetor.solo.view;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ImageViewPagerViewDownLoadActivityPermissionsDispatcher {
  private static final int REQUEST_GOTSTORAGEPERMISSION = 1;

  private static final String[] PERMISSION_GOTSTORAGEPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private ImageViewPagerViewDownLoadActivityPermissionsDispatcher() {
  }

  /**
   * Calls the save step at once when permission is already held; otherwise it asks the system
   * under request code 1.
   */
  static void gotStoragePermissionWithPermissionCheck(ImageViewPagerViewDownLoadActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GOTSTORAGEPERMISSION)) {
      target.gotStoragePermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GOTSTORAGEPERMISSION, REQUEST_GOTSTORAGEPERMISSION);
    }
  }

  static void onRequestPermissionsResult(ImageViewPagerViewDownLoadActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GOTSTORAGEPERMISSION:
      // Granted goes to the save step. A denial with no rationale to show means the user chose not
      // to be asked again; a denial with a rationale goes to the ordinary denied handler.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.gotStoragePermission();
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GOTSTORAGEPERMISSION)) {
        target.neverAskedAgainStoragePermission();
      } else {
        target.deniedStoragePermission();
      }
      break;
      default:
      break;
    }
  }
}
