package com.beltetor.solo.view.account;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.host.R;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;
import com.beltetor.solo.view.base.AccountManager;

import org.robolectric.shadows.ShadowToast;

/**
 * The host's screens as a user reaches them: the app launched with a student's login stored (in the
 * plug-in's session and in the host's own, as the host's login screen saves it), then a tapped push
 * notification whose target is the screen's route.
 */
final class HostRun {
    static final long USER_ID = 1001;

    private HostRun() {
    }

    static AppRunner launch(boolean hostLogin) throws Exception {
        AppRunner runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        if (!hostLogin) {
            AccountManager.getInstance().removeOauth();
        }
        runner.launch();
        return runner;
    }

    /** The host's profile of user 1001 as /userInfo answers it. */
    static JSONObject hostProfile(String nick) {
        JSONObject user = new JSONObject();
        user.put("userId", USER_ID);
        user.put("userNick", nick);
        JSONObject profile = new JSONObject();
        profile.put("user", user);
        return profile;
    }

    /** Taps a push notification that opens a route; params is a JSON members list or empty. */
    static Activity open(AppRunner runner, String route, String params) throws Exception {
        Activity before = runner.current();
        // a tapped notification is gone (auto-cancel), so the next push is the one on top
        ((android.app.NotificationManager) runner.application().getSystemService(android.content.Context.NOTIFICATION_SERVICE)).cancelAll();
        runner.push("{\"title\":\"t\",\"content\":\"c\",\"params\":{\"target\":\"sl/" + route + "\""
                + (params.isEmpty() ? "" : "," + params) + "}}");
        return focus(runner, before);
    }

    /** The screen on top: AppRunner gives a new screen the window focus, as the system does (some load their lists then). */
    static Activity focus(AppRunner runner, Activity before) {
        return runner.current();
    }

    static void tap(AppRunner runner, Activity activity, int id) {
        Activity before = runner.current();
        AppRunner.tap(activity.findViewById(id));
        runner.settle();
        focus(runner, before);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The views with an id on a screen, in the order a user sees them (list rows included). */
    static java.util.List<View> findAll(View root, int id, java.util.List<View> into) {
        if (root.getId() == id) {
            into.add(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                findAll(((android.view.ViewGroup) root).getChildAt(i), id, into);
            }
        }
        return into;
    }

    /** The text of the last toast; the app's own toasts carry it in their view. */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null && toast.getView().findViewById(R.id.tv_message) != null) {
            return ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
