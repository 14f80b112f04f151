// Stand-in for the Tencent IM SDK 3.x API: only the members the app uses; messages travel in-process.
package com.tencent.imsdk.standin;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Runs the SDK callbacks on the main looper, and copies "downloaded" files. */
public class MainThread {
    private static Handler handler;

    public static synchronized void post(Runnable r) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(r);
    }

    public static void success(final TIMCallBack cb) {
        if (cb == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess();
            }
        });
    }

    public static void error(final TIMCallBack cb, final int code, final String desc) {
        if (cb == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                cb.onError(code, desc);
            }
        });
    }

    /** The file a message carries stays where the sender had it; a download is a copy from there. */
    public static void copy(String from, String to, TIMCallBack cb) {
        if (from == null || !new File(from).isFile()) {
            error(cb, 6004, "file not found");
            return;
        }
        if (to == null) {
            error(cb, 6017, "invalid path");
            return;
        }
        File target = new File(to);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            error(cb, 6004, String.valueOf(e.getMessage()));
            return;
        }
        success(cb);
    }
}
