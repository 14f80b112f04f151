package com.beltetor.partner.live.activity

import com.beltetor.library.utils.MLog
import com.beltetor.solo.utils.OkHttpRequestCallBack

/**
 * 上报切换sdk
 */
class ChangeLiveSdkCallBack : OkHttpRequestCallBack<Void>() {
    /**
     * Only success is overridden; failures are left to the base OkHttpRequestCallBack.
     */
    override fun onBizSuccess(aVoid: Void?) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onBizSuccess 上报切换sdk成功")
    }
}
