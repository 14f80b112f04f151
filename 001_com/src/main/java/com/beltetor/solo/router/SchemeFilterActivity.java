/*
 * Forwards a deep-link URI into the app's normal launch flow. onCreate puts the incoming data URI
 * as an extra on the launch intent, starts it and finishes. parseSchemeIntent later reads that
 * extra and builds an ARouter intent for the URI.
 */
package com.beltetor.solo.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.solo.utils.IntentUtils;

/**
 * 过渡activity，将scheme的uri转交给应用入口
 */
public class SchemeFilterActivity extends Activity {

    public static final String EXTRA_SCHEME_URI = "EXTRA_SCHEME_URI";

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        Uri uri = getIntent().getData();
        Intent intent = IntentUtils.getLaunchIntent(this);
        // The URI is stored even when the activity was started without data, in which case it is
        // null.
        intent.putExtra(EXTRA_SCHEME_URI, uri);
        startActivity(intent);
        finish();
    }

    /**
     * 将包含原生SCHME信息的intent 转换为可识别的Intent
     */
    public static Intent parseSchemeIntent(Context context, Intent schemeIntent) {
        Intent intent = null;
        Bundle bundle = schemeIntent.getExtras();
        if (bundle != null && bundle.containsKey(EXTRA_SCHEME_URI)) {
            Uri uri = bundle.getParcelable(EXTRA_SCHEME_URI);
            intent = ARouter.getInstance().build(uri).getIntent(context);
        }
        // Returns null when the intent has no extras or no stored URI, so callers must check
        // before starting it.
        return intent;
    }
}
