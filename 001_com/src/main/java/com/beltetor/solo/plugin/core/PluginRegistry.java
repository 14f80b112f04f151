package com.beltetor.solo.plugin.core;

import java.util.HashMap;

/**
 * A plugin's table of actions. Subclasses add theirs in registerActions, which runs once when the
 * registry is handed to PluginManager.register.
 */
public abstract class PluginRegistry {
    private final HashMap<String, PluginAction> actions = new HashMap<>();
    private boolean registered;

    protected abstract void registerActions();

    protected void register(String actionName, PluginAction action) {
        actions.put(actionName, action);
    }

    synchronized PluginAction getAction(String actionName) {
        if (!registered) {
            registered = true;
            registerActions();
        }
        return actions.get(actionName);
    }
}
