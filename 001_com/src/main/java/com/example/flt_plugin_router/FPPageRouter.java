package com.example.flt_plugin_router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.taobao.idlefish.flutterboost.FlutterBoostPlugin;
import com.taobao.idlefish.flutterboost.interfaces.IPlatform;
import com.beltetor.media.utils.MLog;
import com.beltetor.solo.router.FRouter;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * IPlatform implementation given to FlutterBoost. The host app supplies the activity and
 * application through the static setters.
 */
public class FPPageRouter implements IPlatform {

    private static FPPageRouter sInstance = null;
    /**
     * A weak reference so the router does not keep the main activity alive. getMainActivity
     * returns null after collection or after destroyActivity.
     */
    private static WeakReference<Activity> sRef;
    private static Application application;
    private String applicationScheme;

    public static IFPPageRoot pageRoot;

    /**
     * Only the first call's scheme is kept. Later calls do nothing, so FlutterBoostPlugin.init
     * runs once.
     */
    public static synchronized void init(String scheme){
        if (sInstance == null) {
            sInstance = new FPPageRouter(scheme);
            FlutterBoostPlugin.init(sInstance);
        }
    }

    FPPageRouter(String scheme){
        this.applicationScheme = scheme;
    }

    @Override
    public Activity getMainActivity() {
        if(sRef!=null){
            return sRef.get();
        }
        return null;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public boolean isDebug() {
        return true;
    }

    @Override
    public Map getSettings() {
        return null;
    }

    private String routerScheme(){
       // Used when init was given a null scheme.
       return applicationScheme != null ? applicationScheme : "ttpl";
    }

    /**
     * Always returns true. Only a query of flutter=true opens a Flutter page, so
     * "a/b?flutter=true&x=1" starts FPFlutterActivity with pageName "a/b".
     */
    @Override
    public boolean startActivity(Context context, String url, int requestCode) {
        MLog.d("FPPageRouter","start url "+url);
        UrlEntity entry = FPUrlUtil.parse(url);
        // urls without a query or without a "flutter" flag are native pages
        Object flutterFlag = entry.params != null ? entry.params.get("flutter") : null;
        boolean isFlutter = flutterFlag != null && flutterFlag.toString().equals("true");
        if (!isFlutter) {
            if (url.contains("://")) {
                FRouter.build(Uri.parse(url)).navigation();
            } else {
                FRouter.build(Uri.parse(routerScheme()+"://" + url)).navigation();
            }
        }else{
            Intent intent = new Intent(context, FPFlutterActivity.class);
            intent.putExtra("pageName",entry.baseUrl);
            intent.putExtra("flutter",isFlutter);
            String params = "";
            if (entry.params!=null) {
                // The extra is the map's toString() text, or "" when the URL has no query.
                params = entry.params.toString();
            }
            intent.putExtra("params",params);
            MLog.d("FPPageRouter","start params "+params);
            context.startActivity(intent);
        }
        return true;
    }

    public static void setApplication(Application application) {
        MLog.d("FPPageRouter",application != null ? "application":"null");
        FPPageRouter.application = application;
    }

    public static void setWeekActivity(Activity activity) {
        sRef = new WeakReference<Activity>(activity);
    }

    public static void destroyActivity() {
        if (sRef != null) {
            sRef.clear();
            sRef = null;
        }
    }
}
