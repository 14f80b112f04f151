package com.beltetor.solo.shop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;

/**
 * The host's shop, wallet, VIP and score screens as a user reaches them: the app launched with a
 * student's login stored (as the login screen stores it), then a tapped push notification whose target is the screen's route.
 */
final class ShopRun {
    static final long USER_ID = 1001;

    private ShopRun() {
    }

    static AppRunner launch() throws Exception {
        AppRunner runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        runner.launch();
        return runner;
    }

    /** Taps a push notification that opens a route; params is a JSON members list or empty. */
    static Activity open(AppRunner runner, String route, String params) throws Exception {
        Activity before = runner.current();
        runner.push("{\"title\":\"t\",\"content\":\"c\",\"params\":{\"target\":\"sl" + route + "\""
                + (params.isEmpty() ? "" : "," + params) + "}}");
        return focus(runner, before);
    }

    /** The screen on top: AppRunner gives a new screen the window focus, as the system does (some load their lists then). */
    static Activity focus(AppRunner runner, Activity before) {
        return runner.current();
    }

    /** Taps the view a user sees with this text (or its nearest clickable parent). */
    static Activity tapText(AppRunner runner, Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " on " + AppRunner.visibleTexts(activity));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        Activity before = runner.current();
        AppRunner.tap(view);
        runner.settle();
        return focus(runner, before);
    }

    static Activity tap(AppRunner runner, Activity activity, int id) {
        Activity before = runner.current();
        AppRunner.tap(activity.findViewById(id));
        runner.settle();
        return focus(runner, before);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static JSONObject page(Object... items) {
        JSONObject pagination = new JSONObject();
        pagination.put("pageIndex", 1);
        pagination.put("pageSize", 20);
        pagination.put("totalCount", items.length);
        pagination.put("totalPage", 1);
        JSONObject page = new JSONObject();
        page.put("pageData", new JSONArray(java.util.Arrays.asList(items)));
        page.put("pagination", pagination);
        return page;
    }

    static JSONObject json(String text) {
        return JSON.parseObject(text);
    }
}
