package com.beltetor.partner;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
	public static final class permission {
		public static final String partner="getui.permission.GetuiService.com.beltetor.partner";
	}
}
