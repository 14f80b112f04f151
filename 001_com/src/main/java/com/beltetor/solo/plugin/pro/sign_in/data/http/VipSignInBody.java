package com.beltetor.solo.plugin.pro.sign_in.data.http;

import java.io.Serializable;

/**
 * 打卡请求体
 */
public class VipSignInBody implements Serializable {
    private long planId;

    public VipSignInBody(long planId) {
        this.planId = planId;
    }

    public VipSignInBody() {
    }

    public long getPlanId() {
        return planId;
    }
}
