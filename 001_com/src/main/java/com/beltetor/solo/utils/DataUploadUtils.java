/*
 * Formats text for data upload, substituting a fixed placeholder for empty input.
 */
package com.beltetor.solo.utils;

import android.text.TextUtils;

import com.beltetor.library.utils.ListUtils;

import java.util.Collection;

public class DataUploadUtils {

	public static String generateNullStringIfStringEmpty(String originString) {
		return TextUtils.isEmpty(originString) ? "无内容" : originString;
	}

	/**
	 * Joins tokens in iteration order with "&", e.g. a, b, c gives a&b&c; a null or empty
	 * collection gives the placeholder.
	 */
	public static String generateTokenString(Collection<String> tokenList) {
		String result = "";
		if (ListUtils.isEmpty(tokenList)) {
			result = "无内容";
		} else {
			Object[] tokensObjects = tokenList.toArray();
			for (int i = 0; i < tokenList.size(); i++) {
				result += tokensObjects[i];
				if (i != tokenList.size() - 1) {
					result += "&";
				}
			}
		}
		return result;
	}
}
