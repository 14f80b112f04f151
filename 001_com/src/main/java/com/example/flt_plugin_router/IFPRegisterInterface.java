package com.example.flt_plugin_router;

import io.flutter.plugin.common.PluginRegistry;

/**
 * Set on FPFlutterActivity.register to add plugins to each new container's registry.
 */
public interface IFPRegisterInterface {
    void regist(PluginRegistry registry);
}
