/*
 * Copies the launch intent's extras into BookTypeSelectActivity's @Autowired fields when the
 * router injects that activity.
 */
package com.beltetor.partner.course.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BookTypeSelectActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is any other type.
        val substitute = target as BookTypeSelectActivity
        // Each field's current value is passed as the default, so a missing extra leaves the
        // initial -1 or false in place; afterCreate's fallback depends on this.
        substitute.goodsAuthorityId = substitute.intent.getLongExtra("goodsAuthorityId", substitute.goodsAuthorityId)
        substitute.goodsAuthorityType = substitute.intent.getIntExtra("goodsAuthorityType", substitute.goodsAuthorityType)
        substitute.isSupportStorePerform = substitute.intent.getBooleanExtra("isSupportStorePerform", substitute.isSupportStorePerform)
    }
}
