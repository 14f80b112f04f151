/*
 * When run, shows a big toast announcing a switch of lesson line.
 */
package com.beltetor.partner.live.activity

import com.beltetor.solo.utils.ToastUtil

internal object SdkChangeRunnable : Runnable {

    override fun run() {
        ToastUtil.showBigToast("老师正在为您切换更流畅的上课线路", true)
    }
}
