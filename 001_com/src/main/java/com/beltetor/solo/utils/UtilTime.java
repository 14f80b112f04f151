/*
 * Formats a minute count as hours and minutes, e.g. 125 gives "2h5min" and 45 gives "45min".
 */
package com.beltetor.solo.utils;

public class UtilTime {

	public static String minToHour(long mins) {
		long hour = mins / 60;
		long min = mins % 60;
		String res;
		if (hour > 0) {
			res = String.format("%dh%dmin", hour, min).toString();
		} else {
			res = String.format("%dmin", min).toString();
		}
		return res;
	}

}
