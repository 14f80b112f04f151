package com.example.flt_plugin_router;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.taobao.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.beltetor.library.utils.MLog;

import io.flutter.plugin.common.PluginRegistry;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Flutter container whose page name and params come from the intent built in
 * FPPageRouter.startActivity.
 */
public class FPFlutterActivity extends BoostFlutterActivity {

    private String page_name;
    private Map page_params;

    /**
     * Set by the host app. Plugins are registered in onRegisterPlugins only while this is
     * non-null.
     */
    public static IFPRegisterInterface register;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() after the default back handling makes sure the container closes.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        page_name = intent.getStringExtra("pageName");
        page_params = new HashMap();
        // "params" must be JSON with a "query" string, which is URL-decoded twice and then parsed
        // as a JSON object. On any failure page_params stays the empty map.
        try {
            String params_string = intent.getStringExtra("params");
            Gson gson = new Gson();
            Map<String,Object> map = new HashMap<String,Object>();
            JSONObject jobj = JSON.parseObject(URLDecoder.decode(URLDecoder.decode((String) gson.fromJson(params_string, map.getClass()).get("query"),"utf-8"),"utf-8"));
            page_params = JSONObject.toJavaObject(jobj, Map.class);
        } catch (Exception e) {
            MLog.e("FPFlutterActivity","tranform page params fail e : " + e.toString());
        }
    }

    @Override
    public Map getContainerParams() {
        return page_params;
    }

    @Override
    public String getContainerName() {
        return page_name;
    }

    @Override
    public void onRegisterPlugins(PluginRegistry registry){
        if (register != null) {
            register.regist(registry);
        }
    }
}
