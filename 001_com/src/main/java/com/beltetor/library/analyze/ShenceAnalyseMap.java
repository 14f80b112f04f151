package com.beltetor.library.analyze;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 神策上报前的处理表：oldData 中的事件不再上报；chineseToEnglishMap 把中文参数名换成上报用的英文名。
 * 两张表都由接入方在启动时填写，默认为空。
 */
public class ShenceAnalyseMap {

    public static final HashSet<String> oldData = new HashSet<>();

    public static final HashMap<String, String> chineseToEnglishMap = new HashMap<>();
}
