/*
 * Static hub that forwards analytics calls to each analyzer given to init and keeps two pieces of
 * shared state: a trail of visited page paths, newest first, and a Bundle of parameters. Each
 * forwarding method loops over the list in order. sendPagePath also pushes visible pages onto the
 * trail, capped at 30 entries; pathFilter searches that trail and fills its placeholders from the
 * Bundle. onSaveParam and onRestoreParam carry both across saved instance state.
 */
package com.beltetor.library.analyze;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.beltetor.library.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AnalyzeUtil {

    private static final String KEY_OF_PARAM = "analyzerParamKey";
    private static final String KEY_OF_PATH = "analyzerPathKey";

    /**
     * Filled by init; each forwarding method walks it in insertion order, so analyzers receive
     * calls in the order they were passed in.
     */
    private static ArrayList<AbstractAnalyzer> analyzerList = new ArrayList<>();

    private static final int MAX_PATH_LENGTH = 30;
    /**
     * addFirst puts each new entry at index 0 and trimming drops from the end, so the oldest path
     * is the one removed.
     */
    private static LinkedList<String> pathList = new LinkedList<>();
    private static Bundle analyzerParam = new Bundle();

    private static String analyseEntryData;

    /**
     * Replaces the previous list rather than adding to it, so calling init twice keeps only the
     * second list.
     */
    public static void init(ArrayList<AbstractAnalyzer> analyzers) {
        analyzerList.clear();
        analyzerList.addAll(analyzers);
    }

    /**
     * Every analyzer receives the path, visible or not, but only visible pages join the trail.
     * With 30 entries stored, a 31st visible page goes to the front and the oldest is removed.
     */
    public static void sendPagePath(String pagePath, Context context, boolean isVisibleToUser){
        for (AbstractAnalyzer analyzer : analyzerList) {
            analyzer.sendPagePath(pagePath, context, isVisibleToUser);
        }
        if (isVisibleToUser){
            pathList.addFirst(pagePath);
        }
        while(pathList.size() > MAX_PATH_LENGTH) {
            pathList.removeLast();
        }
    }

    /**
     * Adds without trimming; the trail returns to at most 30 entries only on the next sendPagePath
     * call.
     */
    public static void addAnalyzePath(String pagePath) {
        pathList.addFirst(pagePath);
    }

    public static String getPathListStr() {
        return JSON.toJSONString(pathList);
    }

    public static void onSaveParam(Bundle outState) {
        outState.putSerializable(KEY_OF_PATH, new ArrayList<>(pathList));
        outState.putParcelable(KEY_OF_PARAM, analyzerParam);
    }

    public static void onRestoreParam(Bundle savedInstanceState) {
        LogUtils.e(KEY_OF_PATH,"--onRestoreParam--");
        // Both keys must be present; if either is missing, the current trail and parameters are
        // left as they are.
        if (savedInstanceState != null && savedInstanceState.get(KEY_OF_PARAM) != null && savedInstanceState.get(KEY_OF_PATH) != null) {
            analyzerParam = (Bundle) savedInstanceState.get(KEY_OF_PARAM);
            pathList = new LinkedList<String>((ArrayList<String>) savedInstanceState.get(KEY_OF_PATH));
        }
    }

    /**
     * Passing removeIt as true makes the value one-shot: a later call with the same key returns
     * null.
     */
    public static Object getAnalyzerParam(String key, boolean removeIt) {
        Object value = analyzerParam.get(key);
        if (removeIt) {
            analyzerParam.remove(key);
        }
        return value;
    }

    public static void putAnalyzerParam(String key, Serializable value) {
        analyzerParam.putSerializable(key, value);
    }

    /**
     * Walks the trail from newest to oldest and returns the first stored path equal to any
     * argument, with its placeholders filled in. An empty string means nothing matched. The
     * comparison uses the raw stored path, so callers pass it with placeholders, e.g.
     * "detail/#{id}".
     */
    public static String pathFilter(String... paths) {
        for (String path : pathList) {
            for (String p : paths) {
                if (p.equals(path)) {
                    return getKeyOfPath(path);
                }
            }
        }
        return "";
    }

    // 把路径中的 #{key} 替换为 analyzerParam 中对应的值
    private static String getKeyOfPath(String path) {
        String key = path;
        // The reluctant .*? stops at the first closing brace, so "a/#{x}/#{y}" yields two separate
        // matches.
        Pattern pattern = Pattern.compile("#\\{.*?\\}");
        Matcher matcher = pattern.matcher(path);
        while (matcher.find()) {
            String paramKey =matcher.group(0);
            String keyClean = paramKey.replace("#{","").replace("}","");
            // Replaced as literal text, so no character needs escaping; an unknown key keeps its
            // placeholder. For example, "detail/#{id}" with id "42" becomes "detail/42".
            String value = analyzerParam.getString(keyClean);
            if (value != null) {
                key = key.replace(paramKey, value);
            }
        }
        return key;
    }

    public static void sendEvent(Context context, Event event, Object... params){
        for (AbstractAnalyzer analyzer : analyzerList) {
            analyzer.sendEvent(context, event, params);
        }
    }

    public static void onActivityOrFragmentResume(Context context) {
        for (AbstractAnalyzer analyzer : analyzerList) {
            analyzer.onActivityOrFragmentResume(context);
        }
    }

    public static void onActivityOrFragmentDestroy(Context context) {
        for (AbstractAnalyzer analyzer : analyzerList) {
            analyzer.onActivityOrFragmentStop(context);
        }
    }

    public static void updateUserInfo(Context context, String userId, JSONObject userObject) {
        for (AbstractAnalyzer analyzer : analyzerList) {
            analyzer.updateUserInfo(context, userId, userObject);
        }
    }

    public static void userLogout(Context context) {
        for (AbstractAnalyzer analyzer : analyzerList) {
            analyzer.userLogout(context);
        }
    }

    public static void userLogin(Context context, String userId, JSONObject userObject) {
        for (AbstractAnalyzer analyzer : analyzerList) {
            analyzer.userLogin(context, userId, userObject);
        }
    }

    @Deprecated
    public static String getAnalyseEntryData() {
        return analyseEntryData;
    }

    @Deprecated
    public static void setAnalyseEntryData(String analyseEntryData) {
        AnalyzeUtil.analyseEntryData = analyseEntryData;
    }
}
