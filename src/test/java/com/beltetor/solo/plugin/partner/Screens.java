package com.beltetor.solo.plugin.partner;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the partner tests look for on a screen: a shown text, a list row holding it, the views of an id;
 * and the one-page list answer the app's paged lists parse.
 */
final class Screens {
    private Screens() {
    }

    static TextView text(View root, String text) {
        for (View view : all(root)) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
                return (TextView) view;
            }
        }
        throw new AssertionError("no \"" + text + "\" shown");
    }

    static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** The list row that shows the text. */
    static View row(Activity activity, String text) {
        View view = text(activity, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static List<View> withId(View root, int id) {
        List<View> found = new ArrayList<>();
        for (View view : all(root)) {
            if (view.getId() == id && view.isShown()) {
                found.add(view);
            }
        }
        return found;
    }

    static List<View> withId(Activity activity, int id) {
        return withId(activity.getWindow().getDecorView(), id);
    }

    private static List<View> all(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) views.get(i);
                for (int c = 0; c < group.getChildCount(); c++) {
                    views.add(group.getChildAt(c));
                }
            }
        }
        return views;
    }

    /** The text of the last toast; the app's own toasts carry it in their own view. */
    static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        View message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_message);
        return message instanceof TextView ? ((TextView) message).getText().toString()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The newer partner code's session, which the login screen saves beside the plug-in's (LoginHelper). */
    static void storePartnerLogin() {
        com.beltetor.solo.plugin.partner.user.UserSession session = com.beltetor.solo.plugin.partner.user.UserSession.getInstance();
        com.beltetor.partner.user.AccountManagerPartner.getInstance().initOauth(com.alibaba.fastjson.JSON.parseObject(
                com.alibaba.fastjson.JSON.toJSONString(session.getOAuthUser()), com.beltetor.partner.user.dto.OAuthUserResponse.class));
        com.beltetor.partner.user.AccountManagerPartner.getInstance().setUserProfile(session.getUserProfile(), true);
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

    static JSONObject json(Object... pairs) {
        JSONObject object = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.put((String) pairs[i], pairs[i + 1]);
        }
        return object;
    }

    /** Local time in milliseconds, as the server sends dates. */
    static long at(int year, int month, int day, int hour, int minute) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTimeInMillis();
    }
}
