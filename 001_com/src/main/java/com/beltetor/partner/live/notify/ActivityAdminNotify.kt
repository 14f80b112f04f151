/*
 * Opens a screen that hosts FragmentAdminNotify and passes a chat room id through the launching
 * intent, so the fragment can filter notice history by room.
 */
package com.beltetor.partner.live.notify

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment

import com.beltetor.solo.view.base.fragment.simple.SimpleActivity

class ActivityAdminNotify:SimpleActivity() {

    companion object {
        val EXTRA_KEY_ROOMID = "EXTRA_KEY_ROOMID"

        /**
         * roomId may be null; it is stored as-is and read back in getFragment.
         */
        fun startActivity(context: Context, roomId: String?) {
            val mIntent = Intent(context, ActivityAdminNotify::class.java)
            mIntent.putExtra(EXTRA_KEY_ROOMID, roomId)
            context.startActivity(mIntent)
        }
    }

    override fun getFragment(): Fragment {
        val roomId = intent.getStringExtra(EXTRA_KEY_ROOMID)
        return FragmentAdminNotify().apply {
            chatroomId = roomId
        }
    }

    override fun getCenterText(): String {
        return "教务提醒"
    }
}
