package com.example.flt_plugin_router;

import android.os.Build;
import android.os.Bundle;

import com.beltetor.solo.router.FRouter;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** FltPluginRouterPlugin */
public class FltPluginRouterPlugin implements MethodChannel.MethodCallHandler {
  private static Bundle toBundle(Map<?, ?> map) {
    if (map == null) {
      return null;
    }
    Bundle bundle = new Bundle();
    for (Map.Entry<?, ?> entry : map.entrySet()) {
      String key = String.valueOf(entry.getKey());
      Object value = entry.getValue();
      if (value instanceof Map) {
        bundle.putBundle(key, toBundle((Map<?, ?>) value));
      } else if (value == null || value instanceof Serializable) {
        bundle.putSerializable(key, (Serializable) value);
      }
    }
    return bundle;
  }

  /** Plugin registration. */
  public static void registerWith(PluginRegistry.Registrar registrar) {
    // The same channel goes to TuoFlutterAppRouterConfig, so native code can call into Dart over
    // it.
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "flt_plugin_router");
    channel.setMethodCallHandler(new FltPluginRouterPlugin());
    TuoFlutterAppRouterConfig.getInstance().updateChannel(channel);
  }
  
  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    if (call.method.equals("getPlatformVersion")) {
      result.success("Android " + Build.VERSION.RELEASE);
    } else if (call.method.equals("openUrlFromNative")){
      try {
        // The argument maps are converted to Bundles. A bad cast or a missing "query" throws, and the call is
        // answered as an error whose code is the exception message.
        Bundle arguments = toBundle((Map<?, ?>) call.arguments());
        Bundle query = toBundle((Map<?, ?>) call.argument("query"));
        // Only the string "true", in any letter case, sends the call through Flutter.
        boolean isFlutter = Boolean.valueOf((String) query.get("flutter"));
        if (!isFlutter) {
          // The extras merge the top-level arguments first, then the "params" entries, which
          // overwrite keys with the same name, and finally "target" is set to the url.
          Bundle extra = new Bundle();
          extra.putAll(arguments != null ? arguments : new Bundle());
          extra.putAll(arguments.get("params") != null ? ((Bundle) arguments.get("params")) : new Bundle());

          extra.putString("target", (String) arguments.get("url"));
          FRouter.build((String) extra.get("target")).with(extra).navigation();
        } else {
          //use channel
          TuoFlutterAppRouterConfig.getInstance().openURLFromFlutter(call.arguments());
        }
        result.success(new Integer(1));
      } catch (Exception e) {
        e.printStackTrace();
        String code = e.getMessage();
        String msg = null;
        Object details = null;
        result.error(code,msg,details);
      }

    } else if(call.method.equals("updateCurFlutterRoute")) {

      // Acknowledged with 1 and nothing else is done.
      result.success(new Integer(1));

    } else if (call.method.equals("popCurPage")) {
      result.success(new Integer(1));
    } else if(call.method.equals("getMainEntryParams")) {
      result.success(new HashMap<String, Object>());
    } else if(call.method.equals("excuteAction")) {
      result.success(new Integer(1));
    } else if(call.method.equals("openUrl")) {
      FRouter.startRouter((String) call.arguments(),null);
      result.success(new Integer(1));
    } else if(call.method.equals("popToRoot")) {
      // Reports success even when no pageRoot is registered.
      if (FPPageRouter.pageRoot != null){
        FPPageRouter.pageRoot.popToRoot((Map)call.arguments());
      }
      result.success(1);
    } else {
      result.notImplemented();
    }
  }
}
