/*
 * Callback that receives an unread-message count wrapped in a CommonResult<Integer>.
 */
package com.beltetor.solo.plugin.customer.listener;

import com.beltetor.solo.plugin.customer.base.CommonResult;

public interface CustomerUnReadMsgListener {
    void getUnReadCount(CommonResult<Integer> result);
}
