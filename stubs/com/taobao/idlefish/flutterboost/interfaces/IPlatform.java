// Stand-in for flutter_boost, old API (com.taobao.idlefish.flutterboost.interfaces.IPlatform): what the host app tells FlutterBoost.
package com.taobao.idlefish.flutterboost.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.Map;

public interface IPlatform {

    Application getApplication();

    Activity getMainActivity();

    boolean isDebug();

    /** Opens the page at url; true when handled. */
    boolean startActivity(Context context, String url, int requestCode);

    Map getSettings();
}
