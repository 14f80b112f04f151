package com.beltetor.solo.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额与百分比的显示
 */
public class NumberUtil {

    /** 保留两位小数(四舍五入) */
    public static String bigDecimal(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** current 占 total 的百分比, 如 "45%"; total 不大于 0 时为 "0%" */
    public static String percent(double current, double total) {
        if (total <= 0) {
            return "0%";
        }
        return (long) Math.min(100, current * 100 / total) + "%";
    }
}
