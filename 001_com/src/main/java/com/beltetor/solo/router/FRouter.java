/*
 * Opens screens from url strings and sets up ARouter. startRouter sends http and https links to
 * Html5Activity and routes the app scheme through ARouter, falling back to kedouinc when no route
 * matches. kedouinc links go to an H5 intent, and anything else is tried with ARouter, with the
 * update dialog shown when no route matches. init runs ARouter's setup once and then loads route
 * groups shared by several modules; the inject methods call it if it has not run.
 */
package com.beltetor.solo.router;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.ClassUtils;
import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.MLog;
import com.beltetor.solo.utils.H5Helper;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.RouterName;
import com.beltetor.solo.view.discover.Html5Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FRouter {

    /**
     * Set only after ARouter.init and the shared group loading both return; init and both inject
     * methods check it so setup runs once.
     */
    private static boolean HAS_INIT = false;

    private static final String PROTOCOL_HTTP = "http://";
    private static final String PROTOCOL_HTTPS = "https://";
    private static final String PROTOCOL_KEDOUINC = "kedouinc://";

    /**
     * Prefixes are checked in order, so an http or https url never reaches ARouter; a null or
     * empty url is only logged.
     */
    public static final void startRouter(final String url, final Context context) {
        if (TextUtils.isEmpty(url)) {
            MLog.d("TAG_ROUTE", "FRouter->startRouter 空路由");
        } else {
            if (url.startsWith(PROTOCOL_HTTP) || url.startsWith(PROTOCOL_HTTPS)) {
                Html5Activity.startH5(url);
            } else if (url.startsWith(RouterName.getScheme())) {
                build(Uri.parse(url)).navigation(context, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        super.onLost(postcard);
                        // No ARouter route matched, so the url is retried with its leading app
                        // scheme replaced by kedouinc.
                        startWithKedouinc(context, PROTOCOL_KEDOUINC + url.substring(RouterName.getScheme().length()));
                    }
                });
            } else if (url.startsWith(PROTOCOL_KEDOUINC)) {
                startWithKedouinc(context, url);
            } else {
                // An exception thrown while parsing or navigating is caught, and the call ends
                // with no dialog.
                try {
                    build(Uri.parse(url)).navigation(context, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {

                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                            IntentUtils.showUpDateDlg(context);
                        }
                    });
                } catch (Exception exception) {
                }
            }
        }
    }

    /**
     * H5Helper decides whether the url maps to an intent; a null result means the link can't be
     * opened, so the update dialog is shown instead.
     */
    private static void startWithKedouinc(Context context, String url) {
        Intent i = H5Helper.getH5Intent(url, context);
        if (i != null) {
            context.startActivity(i);
        } else {
            IntentUtils.showUpDateDlg(context);
        }
    }

    /**
     * Later calls do nothing once setup has finished.
     */
    public static final void init(Application application) {
        if (!HAS_INIT) {
            ARouter.init(application);
            loadSharedGroups(application);
            HAS_INIT = true;
        }
    }

    /**
     * ARouter keeps one table per group name, that of the module it reads last. Where several modules fill
     * one group (app, user, live, lesson, member...), every module's table is loaded here in ARouter's own
     * order, so that each path resolves and a path held by two tables keeps the class of the one read last.
     */
    private static void loadSharedGroups(Context context) {
        try {
            // LinkedHashMap keeps group names in the order their first table was found, and each
            // list keeps tables in the order their root classes were listed.
            Map<String, List<IRouteGroup>> tables = new LinkedHashMap<>();
            for (String name : ClassUtils.getFileNameByPackageName(context, "com.alibaba.android.arouter.routes")) {
                // Only generated root classes are read; each one maps group names to the group
                // table classes of one module.
                if (name.startsWith("com.alibaba.android.arouter.routes.ARouter$$Root$$")) {
                    Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                    ((IRouteRoot) Class.forName(name).getConstructor().newInstance()).loadInto(groups);
                    for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                        List<IRouteGroup> list = tables.get(group.getKey());
                        if (list == null) {
                            tables.put(group.getKey(), list = new ArrayList<>());
                        }
                        // A new table instance is made for each module, so a group named by three
                        // modules ends up with three entries.
                        list.add(group.getValue().getConstructor().newInstance());
                    }
                }
            }
            for (Map.Entry<String, List<IRouteGroup>> group : tables.entrySet()) {
                // Groups with a single table are skipped, as ARouter already resolves them from
                // that one module.
                if (group.getValue().size() > 1) {
                    for (IRouteGroup table : group.getValue()) {
                        LogisticsCenter.addRouteGroupDynamic(group.getKey(), table);
                    }
                }
            }
        } catch (Exception e) {
            // A reflection failure is logged and stops the loading; groups added before it stay
            // registered.
            MLog.e("TAG_ROUTE", "FRouter->loadSharedGroups " + e);
        }
    }

    /**
     * Falls back to the application held by AppHolder, so injection works even if init was never
     * called.
     */
    public static final void inject(Object obj, ClassLoader classLoader) {
        if (!HAS_INIT) {
            FRouter.init(AppHolder.getApplication());
        }
        ARouter.getInstance().inject(obj);
    }

    public static final void inject(Object obj) {
        if (!HAS_INIT) {
            FRouter.init(AppHolder.getApplication());
        }
        ARouter.getInstance().inject(obj);
    }

    /**
     * Navigates without a context or callback, so a lost route gets no fallback here, unlike in
     * startRouter.
     */
    public static final void navigation(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    public static final Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    public static final Postcard build(Uri url) {
        return ARouter.getInstance().build(url);
    }
}
