/*
 * Callback that receives the outcome of an init call as a CommonResult.
 */
package com.beltetor.solo.plugin.customer.listener;

import com.beltetor.solo.plugin.customer.base.CommonResult;

public interface CustomerInitListener {
    void initCallback(CommonResult result);
}
