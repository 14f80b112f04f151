/*
 * Runs onLocationGranted on a SelectAddressActivity right away when fine location is already
 * granted. Otherwise it asks for the permission with request code 8 and later sends the answer to
 * onLocationGranted or onLocationDenied.
 */
package com.beltetor.solo.view.welcome;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SelectAddressActivityPermissionsDispatcher {
	private static final String[] PERMISSION_ONLOCATIONGRANTED = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

	private static final int REQUEST_ONLOCATIONGRANTED = 8;

	private SelectAddressActivityPermissionsDispatcher() {
	}

	static void onLocationGrantedWithPermissionCheck(SelectAddressActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONLOCATIONGRANTED)) {
			target.onLocationGranted();
		} else {
			ActivityCompat.requestPermissions(target, PERMISSION_ONLOCATIONGRANTED, REQUEST_ONLOCATIONGRANTED);
		}
	}

	static void onRequestPermissionsResult(SelectAddressActivity target, int requestCode, int[] grantResults) {
		switch (requestCode) {
			// Only request code 8 is handled; any other code falls through to the default, which
			// does nothing.
			case REQUEST_ONLOCATIONGRANTED:
				if (PermissionUtils.verifyPermissions(grantResults)) {
					target.onLocationGranted();
				} else {
					target.onLocationDenied();
				}
				break;
			default:
				break;
		}
	}
}
