package com.beltetor.solo.plugin.core;

import java.util.HashMap;

/**
 * One action a plugin offers under a name; PluginManager.execute runs it for a matching request.
 */
public abstract class PluginAction {

    /**
     * Whether invoke finishes its work later instead of inside the call.
     */
    public abstract boolean isAsync();

    public abstract PluginResult invoke(Object appContext, HashMap<String, String> params);
}
