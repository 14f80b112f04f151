package com.beltetor.partner.flutter;

import com.example.flt_plugin_request.FltPluginRequestPlugin;
import com.example.flt_plugin_router.FltPluginRouterPlugin;

import io.flutter.plugin.common.PluginRegistry;

/**
 * 向 Flutter 容器注册本应用的原生插件（路由、网络请求），每个 registry 只注册一次。
 */
public final class GeneratedPluginRegistrant {

    public static void registerWith(PluginRegistry registry) {
        if (alreadyRegisteredWith(registry)) {
            return;
        }
        FltPluginRouterPlugin.registerWith(registry.registrarFor("com.example.flt_plugin_router.FltPluginRouterPlugin"));
        FltPluginRequestPlugin.registerWith(registry.registrarFor("com.example.flt_plugin_request.FltPluginRequestPlugin"));
    }

    private static boolean alreadyRegisteredWith(PluginRegistry registry) {
        final String key = GeneratedPluginRegistrant.class.getCanonicalName();
        if (registry.hasPlugin(key)) {
            return true;
        }
        registry.registrarFor(key);
        return false;
    }
}
