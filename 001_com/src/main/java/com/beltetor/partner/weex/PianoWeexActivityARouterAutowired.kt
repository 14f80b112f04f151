/*
 * Fills the injected fields of PianoWeexActivity from its launch intent, using the field names as
 * the extra keys. A missing url extra is logged and leaves url unchanged. weexId and
 * isHideNavigationBar fall back to their current values.
 */
package com.beltetor.partner.weex

import android.util.Log

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by its generated name
class `PianoWeexActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
       val substitute: com.beltetor.partner.weex.PianoWeexActivity = target as com.beltetor.partner.weex.PianoWeexActivity
       val url: String? = substitute.getIntent().getStringExtra("url")
        if (null == url) {
            Log.e("ARouter::", "The field 'url' is null, in class '" + PianoWeexActivity::class.java.name + "!")
        } else {
            substitute.url = url
        }
       // With no extra present, the fields keep 0L and -1, which handIntent treats as unset and
       // fills again from the EXTRA_ keys.
       substitute.weexId = substitute.getIntent().getLongExtra("weexId", substitute.weexId)
       substitute.isHideNavigationBar = substitute.getIntent().getIntExtra("isHideNavigationBar", substitute.isHideNavigationBar)
    }
}
