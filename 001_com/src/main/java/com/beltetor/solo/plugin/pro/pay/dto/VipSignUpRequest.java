package com.beltetor.solo.plugin.pro.pay.dto;

import java.io.Serializable;

/**
 * 报名预下单的请求体
 */
public class VipSignUpRequest implements Serializable {
}
