package com.example.flt_plugin_request;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.AppHolder;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** FltPluginRequestPlugin */
public class FltPluginRequestPlugin implements MethodChannel.MethodCallHandler {
  /** Plugin registration. */
  public static void registerWith(PluginRegistry.Registrar registrar) {
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "flt_plugin_request");
    channel.setMethodCallHandler(new FltPluginRequestPlugin());
  }

  public static final TypeReference<TuoResult<HashMap<String, Object>>> HashMapTypeRef = new TypeReference<TuoResult<HashMap<String, Object>>>(){};

  @Override
  public void onMethodCall(MethodCall call, final MethodChannel.Result fltResult) {
    if (call.method.equals("getPlatformVersion")) {
      fltResult.success("Android " + Build.VERSION.RELEASE);
    }else if (call.method.equals("tuoGet")) {

      String url_seg = call.argument("url");
      String url_version = call.argument("version");
      // The URL is built as the server base plus "/api/<version>/<url>". For example, version "v1"
      // and url "user/info" give "<base>/api/v1/user/info".
      String url_final = ResStringUtil.getServerBuilder().append("/api/"+url_version+"/"+url_seg).toString();
      // 请求方式
      String requestMethodParamsFinal = getRequestMethod(call.<Integer>argument("method"));
      // 请求参数
      Object object = call.argument("params");
      // For GET, params go into the query string and are then dropped as a body. The first pair
      // gets "?" unless the URL already has one, so {a:1, b:2} gives "?a=1&b=2". If the loop
      // throws, the pairs already added stay and the params are still passed on.
      if (requestMethodParamsFinal.equals("GET") && object != null) {
        try {
          Map<String, Object> map = (Map<String, Object>) object;
          Set<Map.Entry<String, Object>> entrySet = map.entrySet();
          for (Map.Entry<String, Object> ele : entrySet) {
            if (url_final.contains("?")) {
              url_final += "&" + ele.getKey() + "=" + URLEncoder.encode(ele.getValue().toString(), "UTF-8");
            } else {
              url_final += "?" + ele.getKey() + "=" + URLEncoder.encode(ele.getValue().toString(), "UTF-8");
            }
          }
          object = null;
        } catch (Exception e) {

        }
      }

      new OkHttpUtils();
      // Every outcome reaches Dart through success() with a JSON string. Dart tells the outcomes
      // apart by the "status" and "error" keys, not by a platform error.
      OkHttpRequestCallBack<Object> okhttpCallBack = new OkHttpRequestCallBack<Object>() {
        @Override
        public void onBizSuccess(Object bizData) {
          HashMap<String, Object> resMap = new HashMap<>();
          resMap.put("status", 0);
          // On success the status is 0, and "res" is never null because a missing body becomes an
          // empty map.
          resMap.put("res", bizData == null ? new HashMap<String, Object>() : bizData);
          fltResult.success(JSON.toJSONString(resMap));
        }

        @Override
        public void onBizFailure(TuoResult tuoResult) {
          HashMap<String, Object> res = new HashMap<>();
          String msg = null;
          Integer code = null;

          // Error info from the callback, when present, wins over the server result's msg and
          // status. Its code is parsed from a string into an Integer.
          if (getErrorInfo() != null) {
            msg = getErrorInfo().getErrorMessage();
            code = Integer.valueOf(getErrorInfo().getErrorCode());
          } else {
            msg = tuoResult.getMsg();
            code = tuoResult.getStatus();
          }
          res.put("status", code);
          res.put("msg", msg);
          res.put("error", true);
          fltResult.success(JSON.toJSONString(res));
        }

        @Override
        public void onSystemFailure(String uri, String message) {
          HashMap<String, Object> res = new HashMap<>();
          // A status of -1 marks a transport-level failure, as opposed to a business failure.
          res.put("status", -1);
          res.put("msg", message == null ? "unknow msg" : message);
          res.put("error", true);
          fltResult.success(JSON.toJSONString(res));
        }
      };

      OkHttpUtils.getInstance().sendAsync(requestMethodParamsFinal, url_final, object, okhttpCallBack, AppHolder.getApplication(), new TypeReference<TuoResult<Object>>() {
      });
    } else {
      fltResult.notImplemented();
    }
  }

  /**
   * Maps the Dart-side code 0 to 5 to an HTTP verb. Any other value falls back to GET.
   */
  public String getRequestMethod(Integer argument) {
    String methodStr = "GET";
    switch (argument == null ? -1 : argument) {
      case 0:
        methodStr = "GET";
        break;
      case 1:
        methodStr = "POST";
        break;
      case 2:
        methodStr = "HEAD";
        break;
      case 3:
        methodStr = "PUT";
        break;
      case 4:
        methodStr = "DELETE";
        break;
      case 5:
        methodStr = "PATCH";
    }
    return methodStr;
  }
}
