// Stand-in for the route request of arouter-api 1.5.2 (com.alibaba.android.arouter.facade.Postcard), replacing
// the served class in target/classes: it keeps the served class's public API (the served _ARouter, LogisticsCenter
// and InterceptorServiceImpl call its constructors, getters, setContext/setProvider/setTag, greenChannel and the
// with* methods) and adds getIntent(Context), which the app's ARouter fork had: it resolves the route and hands
// back the Intent that navigation would start, so the caller can add flags or start it for a result.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.ArrayList;

public final class Postcard extends RouteMeta {
    private Uri uri;
    private Object tag;
    /** The extras handed to the destination; never null. */
    private Bundle mBundle;
    private int flags;
    /** Seconds the interceptors may take. */
    private int timeout = 300;
    private IProvider provider;
    private boolean greenChannel;
    private SerializationService serializationService;
    private Context context;
    private String action;
    private Bundle optionsCompat;
    private int enterAnim = -1;
    private int exitAnim = -1;

    public Postcard() {
        this(null, null);
    }

    public Postcard(String path, String group) {
        this(path, group, null, null);
    }

    public Postcard(String path, String group, Uri uri, Bundle bundle) {
        setPath(path);
        setGroup(group);
        setUri(uri);
        this.mBundle = bundle == null ? new Bundle() : bundle;
    }

    public Bundle getOptionsBundle() {
        return optionsCompat;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public IProvider getProvider() {
        return provider;
    }

    public Postcard setProvider(IProvider provider) {
        this.provider = provider;
        return this;
    }

    public boolean isGreenChannel() {
        return greenChannel;
    }

    public Object getTag() {
        return tag;
    }

    public Postcard setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Bundle getExtras() {
        return mBundle;
    }

    public int getTimeout() {
        return timeout;
    }

    public Postcard setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public Uri getUri() {
        return uri;
    }

    public Postcard setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        return navigation(context, null);
    }

    public Object navigation(Context context, NavigationCallback callback) {
        return ARouter.getInstance().navigation(context, this, -1, callback);
    }

    public void navigation(Activity activity, int requestCode) {
        navigation(activity, requestCode, null);
    }

    public void navigation(Activity activity, int requestCode, NavigationCallback callback) {
        ARouter.getInstance().navigation(activity, this, requestCode, callback);
    }

    /**
     * The Intent that navigation would start for an activity route: the destination class, the extras, the
     * flags and the action. Interceptors do not run. Null when no route matches or the route is not an
     * activity.
     */
    public Intent getIntent(Context context) {
        try {
            LogisticsCenter.completion(this);
        } catch (NoRouteFoundException e) {
            return null;
        }
        if (getType() != RouteType.ACTIVITY) {
            return null;
        }
        Context from = context != null ? context : this.context;
        Intent intent = new Intent(from, getDestination());
        intent.putExtras(getExtras());
        if (flags != 0) {
            intent.setFlags(flags);
        }
        // started from outside an activity, as navigation does
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        return intent;
    }

    public Postcard greenChannel() {
        this.greenChannel = true;
        return this;
    }

    /** Replaces the extras; a null bundle keeps the present one. */
    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            mBundle = bundle;
        }
        return this;
    }

    public Postcard withFlags(int flag) {
        this.flags = flag;
        return this;
    }

    public Postcard addFlags(int flag) {
        this.flags |= flag;
        return this;
    }

    public int getFlags() {
        return flags;
    }

    /** Puts the object as JSON, written by the app's SerializationService. */
    public Postcard withObject(String key, Object value) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        mBundle.putString(key, serializationService.object2Json(value));
        return this;
    }

    public Postcard withString(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    public Postcard withShort(String key, short value) {
        mBundle.putShort(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    public Postcard withLong(String key, long value) {
        mBundle.putLong(key, value);
        return this;
    }

    public Postcard withDouble(String key, double value) {
        mBundle.putDouble(key, value);
        return this;
    }

    public Postcard withByte(String key, byte value) {
        mBundle.putByte(key, value);
        return this;
    }

    public Postcard withChar(String key, char value) {
        mBundle.putChar(key, value);
        return this;
    }

    public Postcard withFloat(String key, float value) {
        mBundle.putFloat(key, value);
        return this;
    }

    public Postcard withCharSequence(String key, CharSequence value) {
        mBundle.putCharSequence(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        mBundle.putParcelable(key, value);
        return this;
    }

    public Postcard withParcelableArray(String key, Parcelable[] value) {
        mBundle.putParcelableArray(key, value);
        return this;
    }

    public Postcard withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        mBundle.putParcelableArrayList(key, value);
        return this;
    }

    public Postcard withSparseParcelableArray(String key, SparseArray<? extends Parcelable> value) {
        mBundle.putSparseParcelableArray(key, value);
        return this;
    }

    public Postcard withIntegerArrayList(String key, ArrayList<Integer> value) {
        mBundle.putIntegerArrayList(key, value);
        return this;
    }

    public Postcard withStringArrayList(String key, ArrayList<String> value) {
        mBundle.putStringArrayList(key, value);
        return this;
    }

    public Postcard withCharSequenceArrayList(String key, ArrayList<CharSequence> value) {
        mBundle.putCharSequenceArrayList(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        mBundle.putSerializable(key, value);
        return this;
    }

    public Postcard withByteArray(String key, byte[] value) {
        mBundle.putByteArray(key, value);
        return this;
    }

    public Postcard withShortArray(String key, short[] value) {
        mBundle.putShortArray(key, value);
        return this;
    }

    public Postcard withCharArray(String key, char[] value) {
        mBundle.putCharArray(key, value);
        return this;
    }

    public Postcard withFloatArray(String key, float[] value) {
        mBundle.putFloatArray(key, value);
        return this;
    }

    public Postcard withCharSequenceArray(String key, CharSequence[] value) {
        mBundle.putCharSequenceArray(key, value);
        return this;
    }

    public Postcard withBundle(String key, Bundle value) {
        mBundle.putBundle(key, value);
        return this;
    }

    /** Enter and exit animations for an activity route. */
    public Postcard withTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    public Postcard withOptionsCompat(ActivityOptionsCompat compat) {
        if (compat != null) {
            this.optionsCompat = compat.toBundle();
        }
        return this;
    }

    @Override
    public String toString() {
        return "Postcard{uri=" + uri + ", tag=" + tag + ", mBundle=" + mBundle + ", flags=" + flags
                + ", timeout=" + timeout + ", provider=" + provider + ", greenChannel=" + greenChannel
                + ", optionsCompat=" + optionsCompat + ", enterAnim=" + enterAnim + ", exitAnim=" + exitAnim
                + "}\n" + super.toString();
    }

    public String getAction() {
        return action;
    }

    public Postcard withAction(String action) {
        this.action = action;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
