/*
 * Runs PostPublishActivity's camera and video actions only once the CAMERA permission is held.
 * Each check method calls the handler at once when the permission is granted, or else requests it
 * with its own request code, 2 or 3. The activity must pass its permission results to
 * onRequestPermissionsResult, which maps the code back to the grant handler or to onCameraDenied.
 */
package com.beltetor.solo.view.deploy;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PostPublishActivityPermissionsDispatcher {
    private static final int REQUEST_ONCAMERAGRANTED = 2;

    private static final String[] PERMISSION_ONCAMERAGRANTED = new String[]{"android.permission.CAMERA"};

    private static final int REQUEST_ONVIDEOGRANTED = 3;

    /**
     * The video action needs the same CAMERA permission as the camera action. Only its request
     * code differs.
     */
    private static final String[] PERMISSION_ONVIDEOGRANTED = new String[]{"android.permission.CAMERA"};

    private PostPublishActivityPermissionsDispatcher() {
    }

    static void onCameraGrantedWithPermissionCheck(PostPublishActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONCAMERAGRANTED)) {
            target.onCameraGranted();
        }
        else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONCAMERAGRANTED, REQUEST_ONCAMERAGRANTED);
        }
    }

    static void onVideoGrantedWithPermissionCheck(PostPublishActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONVIDEOGRANTED)) {
            target.onVideoGranted();
        }
        else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONVIDEOGRANTED, REQUEST_ONVIDEOGRANTED);
        }
    }

    /**
     * Codes other than 2 and 3 are ignored, so they must not clash with other permission requests
     * in the activity. A denial on either code goes to onCameraDenied.
     */
    static void onRequestPermissionsResult(PostPublishActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONCAMERAGRANTED:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onCameraGranted();
                }
                else {
                    target.onCameraDenied();
                }
                break;
            case REQUEST_ONVIDEOGRANTED:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onVideoGranted();
                }
                else {
                    target.onCameraDenied();
                }
                break;
            default:
                break;
        }
    }
}
