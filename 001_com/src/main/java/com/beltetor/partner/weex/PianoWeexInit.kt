/*
 * Configures the Weex engine for an Application with image, JavaScript-exception and HTTP
 * adapters. It then registers the app's native modules and one custom component under the names
 * that Weex pages use to reach them.
 */
package com.beltetor.partner.weex

import android.app.Application

import com.taobao.weex.InitConfig
import com.taobao.weex.WXSDKEngine
import com.taobao.weex.common.WXException
import com.beltetor.library.utils.MLog
import com.beltetor.partner.weex.commons.adapter.FrescoImageAdapter
import com.beltetor.partner.weex.component.TuoWXVideo
import com.beltetor.partner.weex.extend.module.AnalyseModule
import com.beltetor.partner.weex.extend.module.AppModule
import com.beltetor.partner.weex.module.LoadingModule
import com.beltetor.partner.weex.module.MediaModule
import com.beltetor.partner.weex.module.PayModule
import com.beltetor.partner.weex.module.PianoCallModule
import com.beltetor.partner.weex.module.PianoRouterModule
import com.beltetor.partner.weex.module.PianoUserModule
import com.beltetor.partner.weex.module.ShareModule

object PianoWeexInit {
    fun init(application: Application) {
        val wxInitConfig = InitConfig.Builder()
                .setImgAdapter(FrescoImageAdapter()) //图片能力
                .setJSExceptionAdapter(JSExceptionAdapter()) //JS异常处理  直接捕获js的异常
                .setHttpAdapter(PianoWeexOkHttpAdapter()) //网络请求能力
                .build()
        //初始化 weex 引擎
        WXSDKEngine.initialize(application, wxInitConfig)

        // All registrations share one try block, so a WXException from any of them skips the
        // remaining ones and the completion log, and only the cause is logged.
        try {
            //注册业务组件
            WXSDKEngine.registerModule("app",AppModule::class.java)

            WXSDKEngine.registerModule("user", PianoUserModule::class.java)
            // 注册路由
            WXSDKEngine.registerModule("router", PianoRouterModule::class.java)
            WXSDKEngine.registerModule("analyse", AnalyseModule::class.java)
            WXSDKEngine.registerModule("loading", LoadingModule::class.java)

            // PayModule is registered as "py", so pages must require it by that name.
            WXSDKEngine.registerModule("py", PayModule::class.java)
            WXSDKEngine.registerModule("media", MediaModule::class.java)

            WXSDKEngine.registerModule("share", ShareModule::class.java)
            WXSDKEngine.registerModule("call", PianoCallModule::class.java)
            // registerComponent makes "tuo-video" usable as an element tag in page templates,
            // unlike the modules above, which are called from script.
            WXSDKEngine.registerComponent("tuo-video", TuoWXVideo::class.java)
            MLog.d("TAG_WEEX", "WeexInit->init 结束")
        } catch (e: WXException) {
            MLog.d("TAG_WEEX", "WeexInit->init " + e.cause)
            e.printStackTrace()
        }
    }
}
