/*
 * Shows the notification history of one chat room as a single list with no paging. Loading the
 * first page sends no network request; it starts an IM history query, and the result arrives later
 * as a HistoryEvent that onEvent feeds to the inner list. assembly then wraps each item in a
 * VHLiveAdminNotify row.
 */
package com.beltetor.solo.plugin.partner.live.notify

import android.os.Bundle
import android.view.View
import com.beltetor.library.utils.EventBusUtils
import com.beltetor.solo.plugin.partner.R
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject

class FragmentAdminNotify : SimpleFragment() {

    var chatroomId: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering lets onEvent receive the HistoryEvent that the history query posts.
        EventBusUtils.register(this)
    }

    override fun getFirstPageNetwork(): INetwork? {
        // Returning null gives the base class no request, so data reaches the list only through
        // onEvent.
        LiveRingView.MessageHelper.queryHistory(chatroomId)
        return null
    }

    fun onEvent(event: HistoryEvent) {
        // An event built with the no-arg constructor has a null list and is ignored, but an empty
        // list is still passed on.
        if (event.list != null) {
            innerFragment?.receiveData(event.list, true, true)
            innerFragment?.recyclerView?.setBackgroundResource(R.color.white_three)
            disablePull()
        }
    }

    override fun getMorePageNetwork(): INetwork? {
        // There are no further pages, because the history query is the only load.
        return null
    }

    override fun assembly(input: Any?, outputs: ArrayList<WaterfallViewDataObject>?, isLast: Boolean, isFirst: Boolean, pageDescription: String?) {
        super.assembly(input, outputs, isLast, isFirst, pageDescription)
        // Each input item gets its own row, bound by VHLiveAdminNotify.
        outputs?.add(WaterfallViewDataObject(VHLiveAdminNotify::class.java, input))
    }
}
