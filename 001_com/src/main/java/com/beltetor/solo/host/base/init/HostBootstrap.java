package com.beltetor.solo.host.base.init;

import android.app.Application;

import com.beltetor.solo.host.BaseHost;
import com.beltetor.solo.host.config.HostConfig;
import com.beltetor.solo.plugin.pro.input.ProInputTool;
import com.beltetor.solo.plugin.score.input.ScoreInputTool;

/**
 * Installs the host's configuration into HostConfig. The server list comes later from the product
 * plugin (EnvironmentUtils.setEnvironment), so the environment group is not set here.
 */
public class HostBootstrap {
    private static HostConfigImpl config;

    public static void init(Application application) {
        HostConfig hostConfig = HostConfig.getInstance();
        config = new HostConfigImpl();
        hostConfig.setConfigRouter(config);
        hostConfig.setConfigAppId(config);
        hostConfig.setConfigAnalyze(config);
        hostConfig.setConfigHttp(config);
        hostConfig.setConfigLogin(config);
        hostConfig.setConfigMain(config);
        hostConfig.setConfigForum(config);
        // the VIP and score plug-ins ask the host for their server paths and hooks
        PluginInputImpl pluginInput = new PluginInputImpl();
        ProInputTool.getInstance().init(pluginInput);
        ScoreInputTool.getInstance().init(pluginInput);
    }

    /**
     * The product plugin's implementations (push, 401...), or null before init or without the plugin.
     */
    public static BaseHost getProductHost() {
        return config == null ? null : config.getProductHost();
    }
}
