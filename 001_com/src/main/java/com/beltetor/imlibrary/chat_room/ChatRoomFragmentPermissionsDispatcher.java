/*
 * Gates the chat room fragment's camera action behind the CAMERA runtime permission.
 * onCameraGrantedWithPermissionCheck calls onCameraGranted at once when the permission is held,
 * and otherwise requests it under code 0. The fragment must forward the permission result to
 * onRequestPermissionsResult, which then calls onCameraGranted or onCameraDenied.
 */
package com.beltetor.imlibrary.chat_room;

import permissions.dispatcher.PermissionUtils;

final class ChatRoomFragmentPermissionsDispatcher {
    private static final String[] PERMISSION_ONCAMERAGRANTED = new String[]{"android.permission.CAMERA"};

    private static final int REQUEST_ONCAMERAGRANTED = 0;

    private ChatRoomFragmentPermissionsDispatcher() {
    }

    static void onCameraGrantedWithPermissionCheck(ChatRoomFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONCAMERAGRANTED)) {
            target.onCameraGranted();
        } else {
            target.requestPermissions(PERMISSION_ONCAMERAGRANTED, REQUEST_ONCAMERAGRANTED);
        }
    }

    static void onRequestPermissionsResult(ChatRoomFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONCAMERAGRANTED:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onCameraGranted();
                } else {
                    target.onCameraDenied();
                }
                break;
            // Results for any other request code are ignored here.
            default:
                break;
        }
    }
}
