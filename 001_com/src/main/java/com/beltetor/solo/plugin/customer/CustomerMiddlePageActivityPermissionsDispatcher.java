/*
 * Routes the storage-permission request for CustomerMiddlePageActivity. If the permission is
 * already held, it calls the target directly. Otherwise it requests the permission with code 0 and
 * later maps the result to the grant, denial or never-ask-again method.
 */
package com.beltetor.solo.plugin.customer;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("all")
final class CustomerMiddlePageActivityPermissionsDispatcher {
  private static final int REQUEST_GETSTORAGEPERMISSION = 0;

  private static final String[] PERMISSION_GETSTORAGEPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  private CustomerMiddlePageActivityPermissionsDispatcher() {
  }

  static void getStoragePermissionWithPermissionCheck(CustomerMiddlePageActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSTORAGEPERMISSION)) {
      target.getStoragePermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETSTORAGEPERMISSION, REQUEST_GETSTORAGEPERMISSION);
    }
  }

  static void onRequestPermissionsResult(CustomerMiddlePageActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETSTORAGEPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getStoragePermission();
        } else {
          // After a refusal, the system no longer offering a rationale is taken to mean the user
          // chose not to be asked again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSTORAGEPERMISSION)) {
            target.neverAskAgainStoragePermission();
          } else {
            target.DeniedStoragePermission();
          }
        }
        break;
      // Results for any other request code are ignored.
      default:
        break;
    }
  }
}
