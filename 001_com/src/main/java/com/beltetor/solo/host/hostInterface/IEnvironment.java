/*
 * Environment contract: a callback for when an activity switches environment, plus string getters
 * for online, dev, stable and preview values.
 */
package com.beltetor.solo.host.hostInterface;

import android.app.Activity;

public interface IEnvironment {

    void onEnvironmentSwitched(Activity activity);

    String getShenceOnline();

    String getShenceConfigOnline();

    String getShenceDev();

    String getShenceConfigDev();

    String getServerOnline();

    String getServerStable();

    String getServerPreview();

}
