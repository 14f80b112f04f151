/*
 * Fills PostPublishActivity's routed fields from its launching Intent. The two ids keep their
 * current field values when their extras are missing. forumName is read as a plain string, and a
 * missing one is only logged.
 */
package com.beltetor.solo.view.deploy;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PostPublishActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PostPublishActivity substitute = (PostPublishActivity)target;
        // getLongExtra falls back to the field's own value, so a missing extra leaves the field
        // unchanged, normally 0.
        substitute.forumId = substitute.getIntent().getLongExtra("forumId", substitute.forumId);
        substitute.forumName = substitute.getIntent().getStringExtra("forumName");
        if (null == substitute.forumName) {
            Log.e("ARouter::", "The field 'forumName' is null, in class '" + PostPublishActivity.class.getName() + "!");
        }

        substitute.fatherForumId = substitute.getIntent().getLongExtra("fatherForumId", substitute.fatherForumId);
    }
}
