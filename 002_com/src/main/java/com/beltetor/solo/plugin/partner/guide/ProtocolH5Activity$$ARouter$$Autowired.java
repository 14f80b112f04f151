/*
 * Casts the target to ProtocolH5Activity and copies the string intent extra stored under URL_EXTRA
 * into its urlExtra field. The target must be that activity type.
 */
package com.beltetor.solo.plugin.partner.guide;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProtocolH5Activity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        ProtocolH5Activity substitute = (ProtocolH5Activity) target;
        // urlExtra ends up null when the intent has no such extra.
        substitute.urlExtra = substitute.getIntent().getStringExtra(ProtocolH5Activity.URL_EXTRA);

    }
}
