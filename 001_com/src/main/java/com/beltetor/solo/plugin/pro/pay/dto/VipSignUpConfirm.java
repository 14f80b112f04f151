package com.beltetor.solo.plugin.pro.pay.dto;

import java.io.Serializable;

/**
 * 报名支付确认的请求体
 */
public class VipSignUpConfirm implements Serializable {
}
