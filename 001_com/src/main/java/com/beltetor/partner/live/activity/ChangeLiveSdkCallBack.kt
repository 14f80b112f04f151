/*
 * Reacts to the SDK-switch report; a successful reply only writes a debug log and changes no
 * activity state.
 */
package com.beltetor.partner.live.activity

import com.beltetor.library.utils.MLog
import com.beltetor.solo.utils.OkHttpRequestCallBack

internal class ChangeLiveSdkCallBack : OkHttpRequestCallBack<Void>() {
    override fun onBizSuccess(void: Void?) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onBizSuccess 上报切换sdk成功")
    }
}
