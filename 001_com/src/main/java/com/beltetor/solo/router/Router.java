package com.beltetor.solo.router;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Route entry used by the plugins; the work is FRouter's.
 */
public class Router {

    public static Postcard build(String path) {
        return FRouter.build(path);
    }

    public static Postcard build(Uri uri) {
        return FRouter.build(uri);
    }

    public static Postcard buildByPath(String path) {
        return FRouter.build(path);
    }

    public static Postcard buildByUri(Uri uri) {
        return FRouter.build(uri);
    }

    public static void open(String url, Context context) {
        FRouter.startRouter(url, context);
    }
}
