/*
 * Starts the Weex engine for the app and then registers the native modules and components that
 * Weex pages reach by name. The engine is built with the Fresco image adapter, the JS exception
 * logger and the OkHttp network adapter, and registration runs only after initialize, as the class
 * comment requires.
 */
package com.beltetor.partner.weex;

import android.app.Application;

import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;
import com.beltetor.library.utils.MLog;
import com.beltetor.partner.weex.commons.adapter.FrescoImageAdapter;
import com.beltetor.partner.weex.commons.adapter.okhttp.OkHttpAdapter;
import com.beltetor.partner.weex.extend.component.CourseItem;
import com.beltetor.partner.weex.extend.component.RefreshComponent;
import com.beltetor.partner.weex.extend.module.AnalyseModule;
import com.beltetor.partner.weex.extend.module.AppModule;
import com.beltetor.partner.weex.extend.module.RouterModule;
import com.beltetor.partner.weex.extend.module.UserModule;

/**
 * Description: 初始化完成后可以调用 {@link com.taobao.weex.WXSDKEngine#registerModule(String, Class)} 注册module
 */
public class WeexInit {
    public static final void init(Application context) {
        InitConfig config = new InitConfig.Builder()
                .setImgAdapter(new FrescoImageAdapter())
                .setJSExceptionAdapter(new JSExceptionAdapter())
                .setHttpAdapter(new OkHttpAdapter()).build();
        WXSDKEngine.initialize(context, config);
        // A WXException from any registration skips every later one in this block and is only
        // logged, so init still returns normally.
        try {
            // These names are what page scripts call, e.g. the "user" module maps to UserModule.
            WXSDKEngine.registerModule("app", AppModule.class);
            WXSDKEngine.registerModule("user", UserModule.class);
            WXSDKEngine.registerModule("router", RouterModule.class);
            WXSDKEngine.registerModule("analyse", AnalyseModule.class);
            // "course-item" and "ttrefresh" become component tags in page markup, backed by
            // CourseItem and RefreshComponent.
            WXSDKEngine.registerComponent("course-item", CourseItem.class);
            WXSDKEngine.registerComponent("ttrefresh", RefreshComponent.class);
            MLog.d("TAG_WEEX", "WeexInit->init 结束");
        } catch (WXException e) {
            MLog.d("TAG_WEEX", "WeexInit->init " + e.getCause());
            e.printStackTrace();
        }
    }
}
