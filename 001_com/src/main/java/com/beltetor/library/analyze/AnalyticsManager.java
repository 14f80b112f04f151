package com.beltetor.library.analyze;

import android.content.Context;

import com.beltetor.library.ActivityHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计入口：把页面和事件分发给 setAnalyzers 注册的所有 Analyzer。
 */
public class AnalyticsManager {

    private static final ArrayList<Analyzer> analyzers = new ArrayList<>();

    /**
     * 替换整个列表
     */
    public static void setAnalyzers(List<? extends Analyzer> list) {
        synchronized (analyzers) {
            analyzers.clear();
            if (list != null) {
                analyzers.addAll(list);
            }
        }
    }

    private static ArrayList<Analyzer> snapshot() {
        synchronized (analyzers) {
            return new ArrayList<>(analyzers);
        }
    }

    /**
     * 页面显示/隐藏
     */
    public static void trackPageView(String pageName, Context context, boolean isVisibleToUser) {
        for (Analyzer analyzer : snapshot()) {
            analyzer.sendPagePath(pageName, context, isVisibleToUser);
        }
    }

    /**
     * 当前页面显示
     */
    public static void trackPage(String pageName) {
        trackPageView(pageName, ActivityHolder.getContext(), true);
    }

    /**
     * 事件，参数为键值交替：key1, value1, key2, value2 ...
     */
    public static void trackEvent(Context context, Event event, Object... paramKeyAndValue) {
        for (Analyzer analyzer : snapshot()) {
            analyzer.sendEvent(context, event, paramKeyAndValue);
        }
    }

    /**
     * 带一个说明和一组属性的事件；属性按键值对传给各 Analyzer
     */
    public static void track(Context context, Event event, String desc, JSONObject properties) {
        ArrayList<Object> params = new ArrayList<>();
        params.add("desc");
        params.add(desc);
        if (properties != null) {
            java.util.Iterator<String> keys = properties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.add(key);
                params.add(properties.opt(key));
            }
        }
        trackEvent(context, event, params.toArray());
    }

    /**
     * 把名称列表做成属性：每个名称为 key，值为 true
     */
    public static JSONObject buildProperties(String... names) {
        JSONObject properties = new JSONObject();
        if (names != null) {
            for (String name : names) {
                try {
                    properties.put(name, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return properties;
    }

    /**
     * 多个页面名用 "|" 连接，如 "A|B"
     */
    public static String joinPageNames(String... names) {
        StringBuilder sb = new StringBuilder();
        if (names != null) {
            for (String name : names) {
                if (name == null || name.length() == 0) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('|');
                }
                sb.append(name);
            }
        }
        return sb.toString();
    }
}
