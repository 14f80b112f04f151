/*
 * Copies the intent extras named after AssistLiveActivity's Autowired fields into those fields
 * when ARouter injects into an activity of that type.
 */
package com.beltetor.partner.liveBase

import android.util.Log

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this class by name, so it has to keep the generated form
class `AssistLiveActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not an AssistLiveActivity makes this cast throw.
        val substitute = target as AssistLiveActivity
        // The field's current value is the default, so a missing liveId extra leaves -1 in place.
        substitute.liveId =
                (substitute.intent.getLongExtra("liveId", substitute.liveId) as java.lang.Long).toLong()
        substitute.chatRoomId = substitute.intent.getStringExtra("chatRoomId")
        // A missing string extra is only logged as an error; injection continues with the
        // remaining fields.
        if (substitute.chatRoomId == null) {
            Log.e(
                "ARouter::",
                "The field 'chatRoomId' is null, in class '" + AssistLiveActivity::class.java.getName() + "!"
            )
        }
        substitute.streamId = substitute.intent.getStringExtra("streamId")
        if (substitute.streamId == null) {
            Log.e(
                "ARouter::",
                "The field 'streamId' is null, in class '" + AssistLiveActivity::class.java.getName() + "!"
            )
        }
        // Same default rule as liveId: without the extra, streamUserId keeps -1.
        substitute.streamUserId =
                (substitute.intent.getLongExtra("streamUserId", substitute.streamUserId) as java.lang.Long).toLong()
    }
}
