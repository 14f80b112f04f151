/*
 * Declares a single completion callback that reports whether a plugin action succeeded.
 */
package com.beltetor.solo.plugin;

public interface FPluginActionCallback {
    void finish(boolean isSuccess);
}
