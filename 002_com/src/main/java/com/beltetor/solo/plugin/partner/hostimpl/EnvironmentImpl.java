/*
 * Host environment settings for this plugin: three fixed server base URLs for the stable, preview
 * and online environments. It has no endpoints or configs for the Shence entries, so those four
 * methods return null. A switch of environment is only logged.
 */
package com.beltetor.solo.plugin.partner.hostimpl;

import android.app.Activity;

import com.beltetor.library.utils.Logger;
import com.beltetor.solo.host.hostInterface.IEnvironment;

public class EnvironmentImpl implements IEnvironment {

    @Override
    public String getServerStable() {
        return "http://stable-server.example";
    }


    @Override
    public String getServerPreview() {
        return "http://preview-server.example";
    }

    @Override
    public String getServerOnline() {
        return "https://online-server.example";
    }

    /**
     * Null here and in the three methods below, so callers must treat the Shence values as absent.
     */
    @Override
    public String getShenceDev() {
        return null;

    }

    @Override
    public String getShenceOnline() {
        return null;
    }

    @Override
    public String getShenceConfigDev() {
        return null;
    }

    @Override
    public String getShenceConfigOnline() {
        return null;
    }

    @Override
    public void onEnvironmentSwitched(Activity currentActivity) {
        // Only logs; nothing is reset or reloaded when the environment changes.
        Logger.log("TAG_ENV", "EnvironmentPartnerImpl->onEnvironmentSwitched ");
    }
}
