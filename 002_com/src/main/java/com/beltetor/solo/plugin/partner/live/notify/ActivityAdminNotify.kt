/*
 * Hosts a single FragmentAdminNotify screen and passes it the room id that start put into the
 * launching Intent under the companion's extra key.
 */
package com.beltetor.solo.plugin.partner.live.notify

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity

class ActivityAdminNotify : SimpleActivity() {

    override fun getFragment(): Fragment {
        // This is null when the Intent lacks the extra, and the history callback then filters out
        // every entry.
        val roomId = intent.getStringExtra(getExtraKeyRoomId())
        return FragmentAdminNotify().apply {
            chatroomId = roomId
        }
    }

    override fun getCenterText(): String {
        return "教务提醒"
    }

    companion object {

        private var EXTRA_KEY_ROOMID = "EXTRA_KEY_ROOMID"

        fun getExtraKeyRoomId(): String {
            return EXTRA_KEY_ROOMID
        }

        /**
         * A null roomId is still stored, so getFragment reads it back as null.
         */
        fun start(context: Context, roomId: String?) {
            Intent(context, ActivityAdminNotify::class.java).apply {
                putExtra(getExtraKeyRoomId(), roomId)
                context.startActivity(this)
            }
        }

    }
}
