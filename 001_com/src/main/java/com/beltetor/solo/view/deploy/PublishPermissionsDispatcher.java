/*
 * Runs Publish's onAudioGranted only when the record-audio permission is held, otherwise requests
 * it with code 5 and later routes the outcome to onAudioGranted or onAudioDenied.
 */
package com.beltetor.solo.view.deploy;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PublishPermissionsDispatcher {
  private static final String[] PERMISSION_ONAUDIOGRANTED = new String[]{"android.permission.RECORD_AUDIO"};
  /**
   * Results with any other request code are ignored.
   */
  private static final int REQUEST_ONAUDIOGRANTED = 5;

  private PublishPermissionsDispatcher() {
  }

  static void onAudioGrantedWithPermissionCheck(Publish target) {
    if(PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAUDIOGRANTED)) {
      target.onAudioGranted();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONAUDIOGRANTED, REQUEST_ONAUDIOGRANTED);
    }
  }

  /**
   * Must be called from Publish's permission-result callback; verifyPermissions judges success
   * from grantResults alone.
   */
  static void onRequestPermissionsResult(Publish target, int requestCode, int[] grantResults) {
    switch(requestCode) {
    case REQUEST_ONAUDIOGRANTED:
      if(PermissionUtils.verifyPermissions(grantResults)) {
        target.onAudioGranted();
      } else {
        target.onAudioDenied();
      }
    default:
      break;
    }
  }
}
