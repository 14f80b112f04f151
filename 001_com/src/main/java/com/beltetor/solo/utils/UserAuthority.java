/*
 * Checks permission bits in the current user's profile authority value. A flag is held when its
 * bit is set.
 */
package com.beltetor.solo.utils;

import com.beltetor.solo.view.base.AccountManager;

public class UserAuthority {
	public static final long AUTHORITY_ANCHOR = 1;//主播
	public static final long AUTHORITY_MANAGE_ENTERTAINMENT = 2;

	/**
	 * Equals 3, meaning both flags. Example: authority 2 passes the entertainment-manage check but
	 * fails the anchor check, while 3 passes both.
	 */
	public static final long AUTHORITY_ALL = AUTHORITY_ANCHOR|AUTHORITY_MANAGE_ENTERTAINMENT;

	public static boolean hasAuthorityManageEntertainment(){
		return (AccountManager.getInstance().getUserProfile().getUserAuthority()&AUTHORITY_MANAGE_ENTERTAINMENT)
				==AUTHORITY_MANAGE_ENTERTAINMENT;
	}

	public static boolean hasAuthorityAnchor(){
		return (AccountManager.getInstance().getUserProfile().getUserAuthority()&AUTHORITY_ANCHOR)
				==AUTHORITY_ANCHOR;
	}
}
