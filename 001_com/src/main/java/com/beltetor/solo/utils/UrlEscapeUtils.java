/*
 * Percent-encodes a fixed set of URL special characters by doing literal string replacement in a
 * fixed order. Single strings and lists are handled, and a null input is returned unchanged.
 */
package com.beltetor.solo.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * url特殊字符转码。
 *
 * 	0x25 -> %25
 * 	0x2b -> %2B
 * 	0x20 -> %20
 *  0x2f -> %2F
 * 	0x3f -> %3F
 * 	0x23 -> %23
 * 	0x26 -> %26
 * 	0x3d -> %3D
 * 	0x40 -> %40
 * 	0x7c -> %7C
 * 	0x5c -> %5C
 * 	0x28 -> %28
 * 	0x29 -> %29
 * 	0x3b -> %3B
 * 	0x2c -> %2C
 * 	0x3e -> %3E
 *  0x3c -> %3C
 *
 */
public class UrlEscapeUtils {
	/**
	 * LinkedHashMap keeps insertion order, and the escaping loop relies on that order.
	 */
	private static Map<String,String> urlSpeicalSignMap = new LinkedHashMap<String,String>();

    // 特殊字符编码
	static {
		// "%" must be replaced first. Otherwise the "%" in codes added later, like "%20", would be
		// turned into "%2520".
		urlSpeicalSignMap.put("%","%25");
		urlSpeicalSignMap.put("+","%2B");
		urlSpeicalSignMap.put(" ","%20");
        urlSpeicalSignMap.put("/","%2F");
		urlSpeicalSignMap.put("?","%3F");
		urlSpeicalSignMap.put("#","%23");
		urlSpeicalSignMap.put("&","%26");
		urlSpeicalSignMap.put("=","%3D");
		urlSpeicalSignMap.put("@","%40");
		urlSpeicalSignMap.put("|","%7C");
		urlSpeicalSignMap.put("\\","%5C");
		urlSpeicalSignMap.put("(","%28");
		urlSpeicalSignMap.put(")","%29");
		urlSpeicalSignMap.put(";","%3B");
		urlSpeicalSignMap.put(",","%2C");
		urlSpeicalSignMap.put(">","%3E");
        urlSpeicalSignMap.put("<","%3C");
	}

    /**
     * url特殊字符编码
     *
     * @param imageUrl
     * @return
     */
	public static String escapeUrlSpecialSignInName(String imageUrl){
        if( imageUrl != null) {
            String result = imageUrl;
            for(Map.Entry<String, String> specialSignEntry : urlSpeicalSignMap.entrySet()){
                // Example: "a b%" becomes "a b%25" at the "%" step, then "a%20b%25" at the space
                // step. A full URL would also have its "/", "?" and "&" escaped.
                if( result.contains(specialSignEntry.getKey())){
                    // 按字面替换，键中含有正则元字符
                    result = result.replace(specialSignEntry.getKey(), specialSignEntry.getValue());
                }
            }
            imageUrl = result;
        }
        return imageUrl;
	}

	public static List<String> escapeUrlSpecialSignInNames(List<String> imageUrls) {
		if( imageUrls != null) {
			// A new list is built, so the caller's list is not changed. Null elements stay null.
			List<String> newImageUrls = new ArrayList<String>(imageUrls.size());
			for(String imageUrl : imageUrls){
				newImageUrls.add(escapeUrlSpecialSignInName(imageUrl));
			}
			imageUrls = newImageUrls;
		}
		return imageUrls;
	}

}
