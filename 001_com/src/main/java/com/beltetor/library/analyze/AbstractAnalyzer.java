package com.beltetor.library.analyze;

/**
 * 统计平台接入的基类，另有上报用户信息时用的属性名。
 */
public abstract class AbstractAnalyzer extends Analyzer {

    /** 注册来源 */
    public static final String REGISTER_SOURCE = "REGISTER_SOURCE";
    /** 城市 */
    public static final String CITY = "CITY";
    /** 星座 */
    public static final String CONSTELLATION = "CONSTELLATION";
    /** 设备名称 */
    public static final String DEVICE_NAME = "DEVICE_NAME";
    /** 用户标签 */
    public static final String USER_TAGS = "USER_TAGS";
}
