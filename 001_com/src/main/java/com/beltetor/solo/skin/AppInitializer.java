package com.beltetor.solo.skin;

import com.beltetor.library.utils.Logger;

/**
 * Skin entry for plugin packages. Plugins are built into the app, so their resources are already
 * the app's own and there is nothing to load from the package.
 */
public class AppInitializer {

    public static void loadSkin(String skinPath) {
        Logger.log("TAG_SKIN", "AppInitializer->loadSkin " + skinPath);
    }
}
