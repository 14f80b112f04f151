/*
 * Fills CoursePlaybackActivity.url from the "url" string extra during router injection and logs an
 * error when that extra is missing.
 */
package com.beltetor.partner.course.activity

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CoursePlaybackActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CoursePlaybackActivity
        // No default is kept here, so a missing extra replaces the initial "" with null before
        // afterCreate runs.
        substitute.url = substitute.intent.getStringExtra("url")
        if (substitute.url == null) {
            Log.e("ARouter::", "The field 'url' is null, in class '" + CoursePlaybackActivity::class.java.getName() + "!")
        }
    }
}
