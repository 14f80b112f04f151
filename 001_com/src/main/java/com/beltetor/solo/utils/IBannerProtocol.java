/*
 * Accessors for a banner's protocol title, type code, value and extra string-keyed info.
 */
package com.beltetor.solo.utils;

import java.util.Map;

public interface IBannerProtocol {

    String getProtocolTitle();

    Integer getProtocolType();

    String getProtocolValue();

    Map<String, String> getExtendInfo();
}
