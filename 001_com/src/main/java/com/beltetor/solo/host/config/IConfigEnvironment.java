/*
 * Host-supplied server and Shence addresses for each environment, plus a callback taking an
 * activity for environment switches.
 */
package com.beltetor.solo.host.config;

import android.app.Activity;

public interface IConfigEnvironment {
    String getServerStable();

    String getServerPreview();

    String getServerOnline();

    String getShenceDev();

    String getShenceOnline();

    String getShenceConfigDev();

    String getShenceConfigOnline();

    void onEnvironmentSwitched(Activity context);
}
