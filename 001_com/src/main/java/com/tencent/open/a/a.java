/*
 * Collects formatted log lines on the calling thread and writes them to a file on a dedicated
 * HandlerThread. Lines go into the g object held by g. Once its a() reaches the config's d(),
 * message 1024 makes the handler thread swap roles with h_4 and write h_4 through a FileWriter.
 * That FileWriter is reopened whenever the config's a() names another file.
 */
package com.tencent.open.a;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class a extends i implements Handler.Callback {

    private HandlerThread j;
    private Handler k;
    private b a;
    private File c_4;
    private FileWriter b;
    private volatile g e;
    private volatile g f;
    private volatile g h_4;
    private volatile g g;
    private char[] d;
    private volatile boolean i = false;

    public a(b config) {
        this(c.b, true, h.a, config);
    }

    /**
     * d is sized from config.d() and is handed to every write. g() opens the writer once here,
     * before the thread starts.
     */
    public a(int level, boolean enabled, h formatter, b config) {
        super(level, enabled, formatter);
        a(config);
        e = new g();
        f = new g();
        g = e;
        h_4 = f;
        d = new char[config.d()];
        g();
        j = new HandlerThread(config.c(), config.f());
        if (j != null) {
            j.start();
        }
        if (j.isAlive() && j.getLooper() != null) {
            k = new Handler(j.getLooper(), this);
        }
    }

    /**
     * Removing a pending 1024 first keeps at most one write request queued, however often the
     * threshold is hit.
     */
    public void a() {
        if (k.hasMessages(1024)) {
            k.removeMessages(1024);
        }
        k.sendEmptyMessage(1024);
    }

    /**
     * Flushes and closes the writer before the thread quits. HandlerThread.quit drops messages
     * that are still queued.
     */
    public void b() {
        h();
        j.quit();
    }

    @Override
    protected void a(int level, Thread thread, long timeMillis, String TAG, String content, Throwable th) {
        a((e().a(level, thread, timeMillis, TAG, content, th)));
    }

    protected void a(String log) {
        g.a(log);
        if (g.a() >= c().d()) {
            a();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1024:
                f();
                break;
        }
        return true;
    }

    // Writes the buffer that is not being filled to the log file, on the handler thread only.
    private void f() {
        // Swapping first lets callers keep adding lines to the other object while h_4 is written.
        // h_4.b() runs even when the write throws.
        if (Thread.currentThread() == j) {
            if (!i) {
                i = true;
                i();
                try {
                    h_4.a(g(), d);
                } catch (IOException e) {
                } finally {
                    h_4.b();
                }
                i = false;
            }
        }
    }

    // Reopens the writer when the target file changed or no writer is open yet.
    private Writer g() {
        File file = c().a();

        // Example: if config.a() now returns a new file, the old writer is flushed and closed, and
        // a new one opens in append mode. If opening fails, b becomes null and null is returned.
        if (file != null && !file.equals(c_4) || b == null && file != null) {
            c_4 = file;
            h();
            try {
                b = new FileWriter(c_4, true);
            } catch (IOException e) {
                b = null;
                return null;
            }
        }
        return b;
    }

    private void h() {
        try {
            if (b != null) {
                b.flush();
                b.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Swaps the buffer being filled with the one to be written out.
    private void i() {
        synchronized (this) {
            if (g == e) {
                g = f;
                h_4 = e;
            } else {
                g = e;
                h_4 = f;
            }
        }
    }

    public b c() {
        return a;
    }

    public void a(b config) {
        a = config;
    }

}
