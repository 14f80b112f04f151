package com.beltetor.solo.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.beltetor.solo.plugin.PluginManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 开发者页面：列出宿主内置的插件，以及各插件入口页面能否从 PluginManager 取到
 */
public class PluginManagerActivity extends Activity {

    /**
     * 宿主编进来的插件及其入口页面的 key
     */
    private static final String[][] PLUGINS = {
            {"partner", "flavor_splash_fragment"},
            {"score", "plugin.score.trackpagefragment"},
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, PluginManagerActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("插件管理");
        ListView listView = new ListView(this);
        List<String> rows = new ArrayList<>();
        for (String[] plugin : PLUGINS) {
            rows.add(plugin[0] + "    " + (isLoaded(plugin[1]) ? "已加载" : "未加载"));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(listView);
    }

    private boolean isLoaded(String fragmentKey) {
        try {
            Fragment fragment = PluginManager.getInstance().createFragment(fragmentKey);
            return fragment != null;
        } catch (Exception e) {
            return false;
        }
    }
}
