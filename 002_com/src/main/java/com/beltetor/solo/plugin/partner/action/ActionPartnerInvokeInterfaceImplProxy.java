/*
 * Plugin action that returns a new HostImpl to the host as the data of a PluginResult with code 0.
 * It runs synchronously and ignores the context and parameters it receives.
 */
package com.beltetor.solo.plugin.partner.action;

import com.beltetor.library.utils.Logger;
import com.beltetor.solo.plugin.core.PluginAction;
import com.beltetor.solo.plugin.core.PluginResult;
import com.beltetor.solo.plugin.partner.hostimpl.HostImpl;

import java.util.HashMap;

/**
 * 向宿主提供接口实现
 */
public class ActionPartnerInvokeInterfaceImplProxy extends PluginAction {

    @Override
    public boolean isAsync() {
        // Returning false makes the invocation synchronous, so the caller gets the HostImpl in the
        // returned result.
        return false;
    }

    @Override
    public PluginResult invoke(Object appContext, HashMap<String, String> params) {
        Logger.debug("TAG_PLUGIN", "ActionPartnerInvokeInterfaceImplProxy->invoke ");
        PluginResult.Builder builder = new PluginResult.Builder();
        // Each call builds a new HostImpl; no instance is cached or shared between calls.
        return builder
                .setCode(0)
                .setData(new HostImpl())
                .build();
    }
}
