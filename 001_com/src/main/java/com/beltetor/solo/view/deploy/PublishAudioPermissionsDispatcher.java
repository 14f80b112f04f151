/*
 * Routes the RECORD_AUDIO check for PublishAudio. If the permission is already held,
 * onAudioGranted runs at once; otherwise a system request is made, and its result comes back
 * through onRequestPermissionsResult, which calls the granted or denied callback.
 */
package com.beltetor.solo.view.deploy;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PublishAudioPermissionsDispatcher {

    private static final String[] PERMISSION_ONAUDIOGRANTED = new String[] {"android.permission.RECORD_AUDIO"};


    /**
     * Results with any other request code are ignored.
     */
    private static final int REQUEST_ONAUDIOGRANTED = 6;

    private PublishAudioPermissionsDispatcher() {
    }

    static void onAudioGrantedWithPermissionCheck(PublishAudio target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAUDIOGRANTED)) {
            target.onAudioGranted();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONAUDIOGRANTED, REQUEST_ONAUDIOGRANTED);
        }
    }

    static void onRequestPermissionsResult(PublishAudio target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONAUDIOGRANTED:
                // All entries in grantResults must be granted for the granted path to run.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onAudioGranted();
                } else {
                    target.onAudioDenied();
                }
                break;
            default:
                break;
        }
    }
}
