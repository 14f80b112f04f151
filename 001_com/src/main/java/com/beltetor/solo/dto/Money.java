package com.beltetor.solo.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class Money implements Serializable {
    private static final long serialVersionUID = 1L;


    private Double value;
    private ItemPriceMeasure measure;
    private String priceDesc;
    private String priceDescD2;
    private String price;
    private String priceByMax;

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public ItemPriceMeasure getMeasure() {
        return measure;
    }

    public void setMeasure(ItemPriceMeasure measure) {
        this.measure = measure;
    }

    /**
     * 价格文字, 如 "¥ 12.5"; 服务端没有给出时按 value 和计量单位算出
     */
    public String getPriceDesc() {
        if (priceDesc != null) {
            return priceDesc;
        }
        String desc = "¥ " + format(value, false);
        if (measure != null && measure.getTypeName() != null && measure.getTypeName().length() > 0) {
            desc += "/" + measure.getTypeName();
        }
        return desc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    /**
     * 保留两位小数的价格文字, 如 "¥ 12.50"
     */
    public String getPriceDescD2() {
        if (priceDescD2 != null) {
            return priceDescD2;
        }
        return "¥ " + format(value, true);
    }

    public void setPriceDescD2(String priceDescD2) {
        this.priceDescD2 = priceDescD2;
    }

    /**
     * 不带货币符号的价格数字
     */
    public String getPrice() {
        if (price != null) {
            return price;
        }
        return format(value, false);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * 换算到最大计量单位的价格数字, 不带货币符号 (余额页按数字解析)
     */
    public String getPriceByMax() {
        if (priceByMax != null) {
            return priceByMax;
        }
        double v = value == null ? 0 : value;
        if (measure != null && measure.getRateToMax() != null) {
            v = v * measure.getRateToMax();
        }
        return format(v, false);
    }

    public void setPriceByMax(String priceByMax) {
        this.priceByMax = priceByMax;
    }

    private static String format(Double v, boolean twoDigits) {
        BigDecimal d = BigDecimal.valueOf(v == null ? 0 : v).setScale(2, RoundingMode.HALF_UP);
        if (twoDigits) {
            return d.toPlainString();
        }
        d = d.stripTrailingZeros();
        return d.scale() < 0 ? d.setScale(0).toPlainString() : d.toPlainString();
    }

    /**
     * 金额数值, 没有金额时为 0
     */
    public double getPriceValue() {
        return value == null ? 0 : value;
    }

    /**
     * 课程价格文字, withSymbol 为 true 时带 "¥"
     */
    public String getCourseItemPrice(boolean withSymbol) {
        String price = format(value, false);
        return withSymbol ? "¥" + price : price;
    }

    /**
     * 收支金额文字, 保留两位小数; withSign 为 true 时正数前加 "+", 负数前加 "-", 为 false 时只有数字
     */
    public String getExchangeDesc(boolean withSign) {
        double v = value == null ? 0 : value;
        if (!withSign) {
            return format(Math.abs(v), true);
        }
        return (v < 0 ? "-" : "+") + format(Math.abs(v), true);
    }
}
