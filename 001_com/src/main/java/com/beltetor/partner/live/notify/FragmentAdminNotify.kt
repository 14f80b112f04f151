/*
 * Lists notice history for one chat room. Instead of a network request, the first page starts an
 * async load whose result arrives as an EventAdminNotifyHistory event, and each item becomes a
 * VHLiveAdminNotify row.
 */
package com.beltetor.partner.live.notify

import android.os.Bundle
import android.view.View

import com.beltetor.library.utils.EventBusUtil
import com.beltetor.partner.R
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject

import java.util.ArrayList

class FragmentAdminNotify : SimpleFragment() {

    var chatroomId: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here lets onEvent receive the history posted by AdminNotifyHelper.
        EventBusUtil.register(this)
    }

    override fun getFirstPageNetwork(): INetwork? {
        AdminNotifyHelper.loadAdminNotifyHistory(chatroomId)
        return null
    }

    fun onEvent(event: EventAdminNotifyHistory) {
        // Events with null history are ignored; the whole list arrives in one batch, so paging is
        // turned off.
        if (event.history != null) {
            innerFragment?.receiveData(event.history, true, true)
            innerFragment?.recyclerView?.setBackgroundResource(R.color.white_three)
            // 不显示分页
            disablePull()
        }
    }

    override fun getMorePageNetwork(): INetwork? {
        return null
    }

    override fun assembly(input: Any?, outputs: ArrayList<WaterfallViewDataObject>?, isLast: Boolean, isFirst: Boolean, pageDescription: String?) {
        super.assembly(input, outputs, isLast, isFirst, pageDescription)
        outputs?.add(WaterfallViewDataObject(VHLiveAdminNotify::class.java, input))
    }
}
