/*
 * Exit action for the class-ended dialog raised by HeartBeatCallback: an anchor posts a
 * LiveFinishEvent on the event bus, and anyone else leaves through the activity's exitLive.
 */
package com.beltetor.partner.live.activity

import android.view.View
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.partner.live.event.LiveFinishEvent

class HeartBeatExitClickListener : View.OnClickListener {

    private val outer: HeartBeatCallback

    constructor(onErrorFinishCallBack: HeartBeatCallback) {
        this.outer = onErrorFinishCallBack
    }

    override fun onClick(view: View?) {
        if (outer.outer.isAnchor) {
            EventBusUtil.post(LiveFinishEvent())
        } else {
            outer.outer.exitLive()
        }
    }


}
