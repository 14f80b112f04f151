package com.beltetor.solo.plugin.pro.pay.dto;

import java.io.Serializable;

/**
 * 购买成功页的数据
 */
public class VipItemPurchaseSuccessResponse implements Serializable {
}
