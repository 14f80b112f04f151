/*
 * Base for statistics events. The constructor snapshots values such as app key, install channel,
 * version, custom user id, a seconds timestamp and a static mid shared by all instances. b()
 * writes these into a JSON object and then hands it to the subclass's a(JSONObject) for
 * event-specific keys. g() runs that path on a fresh object and returns the resulting string.
 * Subclasses give the event kind through a(), which decides some keys and the index value.
 */
package com.tencent.wxop.stat.a;

import android.content.Context;

import com.tencent.wxop.stat.StatConfig;
import com.tencent.wxop.stat.StatSpecifyReportedInfo;
import com.tencent.wxop.stat.au;
import com.tencent.wxop.stat.common.q;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class e {

    protected static String j = null;

    protected Context l;

    protected String b;

    protected com.tencent.wxop.stat.common.a e;

    protected long c;

    protected String g;

    protected String h_4;

    protected String i;

    protected int f_3;

    protected boolean k_2;

    protected int d;

    private StatSpecifyReportedInfo a;

    /**
     * a() is called here before a subclass's own fields are assigned, so overrides must not depend
     * on them. reportedInfo replaces the app key, channel and version only where k.c accepts its
     * value, while isImportant is always copied.
     */
    e(Context context, int statsId, StatSpecifyReportedInfo reportedInfo) {
        this.b = null;
        this.e = null;
        this.g = null;
        this.h_4 = null;
        this.i = null;
        this.k_2 = false;
        this.a = null;
        this.l = context;
        // Stored in seconds: 1234567 ms becomes 1234.
        this.c = System.currentTimeMillis() / 1000;
        this.d = statsId;
        this.h_4 = StatConfig.getInstallChannel(context);
        this.i = com.tencent.wxop.stat.common.k.j(this.l);
        this.b = StatConfig.getAppKey(this.l);
        if (reportedInfo != null) {
            this.a = reportedInfo;
            if (com.tencent.wxop.stat.common.k.c(reportedInfo.getAppKey())) {
                this.b = reportedInfo.getAppKey();
            }
            if (com.tencent.wxop.stat.common.k.c(reportedInfo.getInstallChannel())) {
                this.h_4 = reportedInfo.getInstallChannel();
            }
            if (com.tencent.wxop.stat.common.k.c(reportedInfo.getVersion())) {
                this.i = reportedInfo.getVersion();
            }
            this.k_2 = reportedInfo.isImportant();
        }
        this.g = StatConfig.getCustomUserId(this.l);
        this.e = au.a(this.l).b(this.l);
        if (a() != f.NETWORK_DETECTOR) {
            this.f_3 = com.tencent.wxop.stat.common.k.s(this.l);
        } else {
            this.f_3 = -f.NETWORK_DETECTOR.a();
        }
        // Falls back to the locally stored mid, or "0" when none is available.
        if (!com.tencent.a.a.a.a.h.c(j) && !com.tencent.wxop.stat.common.k.c(j = StatConfig.getLocalMidOnly(this.l))) {
            j = "0";
        }
    }

    public abstract f a();

    public abstract boolean a(JSONObject jsonObj) throws JSONException;

    /**
     * Returns false when a() returns false or when any step throws, since every Throwable is
     * caught. "ia" is added only for user type 0 when k.w returns 1. "av" and "ch" are left out
     * for SESSION_ENV events.
     */
    public boolean b(JSONObject rootObj) {
        boolean success = false;
        try {
            q.a(rootObj, "ky", this.b);
            rootObj.put("et", a().a());
            if (this.e != null) {
                rootObj.put("ui", this.e.b());
                q.a(rootObj, "mc", this.e.c());
                int userType = this.e.d();
                rootObj.put("ut", userType);
                if (userType == 0 && com.tencent.wxop.stat.common.k.w(this.l) == 1) {
                    rootObj.put("ia", 1);
                }
            }
            q.a(rootObj, "cui", this.g);
            if (a() != f.SESSION_ENV) {
                q.a(rootObj, "av", this.i);
                q.a(rootObj, "ch", this.h_4);
            }
            if (this.k_2) {
                rootObj.put("impt", 1);
            }
            q.a(rootObj, "mid", j);
            rootObj.put("idx", this.f_3);
            rootObj.put("si", this.d);
            rootObj.put("ts", this.c);
            rootObj.put("dts", com.tencent.wxop.stat.common.k.a(this.l, false));
            success = a(rootObj);
        } catch (Throwable th) {
        }
        return success;
    }

    public long c() {
        return this.c;
    }

    public StatSpecifyReportedInfo d() {
        return this.a;
    }

    public Context e() {
        return this.l;
    }

    public boolean f() {
        return this.k_2;
    }

    public String g() {
        String jsonString = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // The result of b() is not checked, so the string holds whatever keys were added
            // before a failure. "" is returned only if something here throws.
            b(jsonObject);
            jsonString = jsonObject.toString();
        } catch (Throwable th) {
        }
        return jsonString;
    }
}
