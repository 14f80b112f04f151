package com.beltetor.solo.plugin;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Xml;

import com.beltetor.library.utils.Logger;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Loads the plugins built into the app: reads each plugin's manifest, runs its Application and
 * keeps the fragments it exports by id.
 */
public class PluginManager {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Manifests of the built-in plugins, packaged on the class path.
     */
    private static final String[] PLUGIN_MANIFESTS = {"plugins/partner/AndroidManifest.xml"};

    private static final PluginManager INSTANCE = new PluginManager();

    private final HashMap<String, String> exportedFragments = new HashMap<>();
    private boolean loaded;

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Loads every plugin once; callback.finish runs on the main thread afterwards, with false if a
     * plugin could not be read or started.
     */
    public void loadPlugins(Context context, final FPluginActionCallback callback) {
        boolean success = true;
        synchronized (this) {
            if (!loaded) {
                for (String manifest : PLUGIN_MANIFESTS) {
                    try {
                        loadPlugin(manifest);
                    } catch (Exception e) {
                        Logger.log("TAG_PLUGIN", "PluginManager->loadPlugins " + manifest + " " + android.util.Log.getStackTraceString(e));
                        success = false;
                    }
                }
                loaded = success;
            }
        }
        final boolean result = success;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.finish(result);
            }
        });
    }

    private void loadPlugin(String manifest) throws Exception {
        InputStream in = PluginManager.class.getClassLoader().getResourceAsStream(manifest);
        if (in == null) {
            throw new IllegalStateException("no plugin manifest " + manifest);
        }
        String applicationClass = null;
        HashMap<String, String> fragments = new HashMap<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("application".equals(parser.getName())) {
                    applicationClass = parser.getAttributeValue(ANDROID_NS, "name");
                } else if ("exported-fragment".equals(parser.getName())) {
                    fragments.put(parser.getAttributeValue(ANDROID_NS, "name"), parser.getAttributeValue(ANDROID_NS, "value"));
                }
            }
        } finally {
            in.close();
        }
        if (applicationClass != null) {
            Application application = (Application) Class.forName(applicationClass).newInstance();
            application.onCreate();
        }
        exportedFragments.putAll(fragments);
    }

    /**
     * A new instance of the fragment a loaded plugin exports under this id, or null.
     */
    public Fragment getFragment(String id) {
        return createFragment(id);
    }

    public Fragment createFragment(String id) {
        String className;
        synchronized (this) {
            className = exportedFragments.get(id);
        }
        if (className == null) {
            return null;
        }
        try {
            return (Fragment) Class.forName(className).newInstance();
        } catch (Exception e) {
            Logger.log("TAG_PLUGIN", "PluginManager->createFragment " + id + " " + e);
            return null;
        }
    }

    /**
     * Plugins are built into the app, so their resources are the app's own.
     */
    public Context getPluginContext(Context context, String className) {
        return context;
    }
}
