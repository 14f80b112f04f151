// Stand-in for flutter_boost, old API (com.taobao.idlefish.flutterboost.containers.BoostFlutterActivity): the Activity that
// hosts one Flutter page. Plain stand-in of a renderer: plug-ins are registered, but the page area stays empty (no engine).
package com.taobao.idlefish.flutterboost.containers;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.taobao.idlefish.flutterboost.FlutterBoostPlugin;

import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;

public abstract class BoostFlutterActivity extends Activity implements PluginRegistry {

    private final java.util.Set<String> pluginKeys = new java.util.HashSet<>();

    private final Registrar registrar = new Registrar() {
        @Override
        public BinaryMessenger messenger() {
            return FlutterBoostPlugin.messenger();
        }
    };

    /** Name of the Flutter page this container shows. */
    public abstract String getContainerName();

    /** Parameters handed to the Flutter page. */
    public abstract Map getContainerParams();

    /** Called once from onCreate so the subclass can register its plug-ins. */
    public abstract void onRegisterPlugins(PluginRegistry registry);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        onRegisterPlugins(this);
    }

    @Override
    public Registrar registrarFor(String pluginKey) {
        pluginKeys.add(pluginKey);
        return registrar;
    }

    @Override
    public boolean hasPlugin(String pluginKey) {
        return pluginKeys.contains(pluginKey);
    }
}
