package com.beltetor.solo.plugin;

import android.os.Environment;

import java.io.File;

/**
 * Where plugin packages placed on the device are looked for. pluginDir ends with a separator.
 */
public class PluginPaths {
    public static final String pluginDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "solo" + File.separator + "plugins" + File.separator;
}
