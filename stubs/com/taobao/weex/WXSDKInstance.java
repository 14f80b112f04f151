// Stand-in for the Weex SDK (com.taobao.weex.WXSDKInstance): one Weex page. Plain stand-in of a renderer: with no JS engine
// a bundle cannot be run, so every render ends in IWXRenderListener.onException (posted to the caller's looper), never in a view.
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.ui.component.WXComponent;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {

    /** Error code sent when a bundle would need the JS engine. */
    public static final String ERR_NO_JS_ENGINE = "wx_no_js_engine";
    /** Error code sent when there is no bundle (empty URL or template). */
    public static final String ERR_EMPTY_BUNDLE = "wx_empty_bundle";

    private static final AtomicInteger sNextId = new AtomicInteger(1);

    private final Context mContext;
    private final String mInstanceId;
    private final Handler mHandler;
    private IWXRenderListener mRenderListener;
    private String mBundleUrl;
    private boolean mDestroyed;

    public WXSDKInstance(Context context) {
        mContext = context;
        mInstanceId = String.valueOf(sNextId.getAndIncrement());
        Looper looper = Looper.myLooper();
        mHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public Context getContext() {
        return mContext;
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public String getBundleUrl() {
        return mBundleUrl;
    }

    /** The root of the rendered component tree; null, since nothing is rendered. */
    public WXComponent getRootComponent() {
        return null;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        mBundleUrl = url;
        if (TextUtils.isEmpty(url)) {
            reportException(ERR_EMPTY_BUNDLE, "No bundle URL for page " + pageName);
        } else {
            reportException(ERR_NO_JS_ENGINE, "No JS engine to run the bundle " + url);
        }
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        if (options != null && options.get("bundleUrl") instanceof String) {
            mBundleUrl = (String) options.get("bundleUrl");
        }
        if (TextUtils.isEmpty(template)) {
            reportException(ERR_EMPTY_BUNDLE, "Empty template for page " + pageName);
        } else {
            reportException(ERR_NO_JS_ENGINE, "No JS engine to run the template of page " + pageName);
        }
    }

    /** Global events go to the page script; with none running they reach no one. */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
    }

    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        destroy();
    }

    /** True when the page handled the back key; a page that does not run never does. */
    public boolean onActivityBack() {
        return false;
    }

    public void destroy() {
        mDestroyed = true;
        mRenderListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    private void reportException(final String errCode, final String msg) {
        if (mDestroyed) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                IWXRenderListener listener = mRenderListener;
                if (!mDestroyed && listener != null) {
                    listener.onException(WXSDKInstance.this, errCode, msg);
                }
            }
        });
    }
}
