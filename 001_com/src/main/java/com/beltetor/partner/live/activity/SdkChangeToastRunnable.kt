/*
 * Runnable singleton that shows a fixed big toast when run.
 */
package com.beltetor.partner.live.activity

import com.beltetor.solo.utils.ToastUtil

object SdkChangeToastRunnable : Runnable {
    override fun run() {
        ToastUtil.showBigToast("老师正在为您切换更流畅的上课线路", true)
    }
}
