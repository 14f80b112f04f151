// Stand-in for the Flutter v1 embedding (io.flutter.plugin.common.PluginRegistry): where plug-ins get their registrar.
package io.flutter.plugin.common;

public interface PluginRegistry {

    /** The registrar for one plug-in, by its key (usually the plug-in's class name). */
    Registrar registrarFor(String pluginKey);

    /** Whether registrarFor was already asked for this key. */
    boolean hasPlugin(String pluginKey);

    interface Registrar {
        BinaryMessenger messenger();
    }
}
