/*
 * Provides a blocking HTTP GET that returns the response body as bytes or as a string. It also
 * offers helpers that post work to the main thread or run it in the background. The GET methods do
 * their network I/O on the calling thread.
 */
package com.beltetor.library.net.utils;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class Util {

    /**
     * Byte limit used both for the largest declared content length accepted and for the size of
     * the read buffer.
     */
    private static final int Max = 65536;

    static String httpGetString(String url) throws IOException {
        byte[] data = httpGet(url);
        // Decodes with the platform default charset, and a null body stays null.
        return data == null ? null : new String(data);
    }

    static byte[] httpGet(String url) throws IOException {
        byte[] bs = null;

        URL target = new URL(url);
        HttpURLConnection httpConn = (HttpURLConnection) target.openConnection();
        httpConn.setConnectTimeout(10000);
        httpConn.setReadTimeout(20000);
        // Any status other than 200 returns null without reading the body.
        if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            int length = httpConn.getContentLength();
            // An unknown length (-1) is treated as Max so that the body is still read.
            if (length < 0)
                length = Max;
            // A declared length above 65536 makes the method return null.
            if (length <= Max) {
                InputStream is = httpConn.getInputStream();
                byte[] data = new byte[Max];
                // read until the buffer is full or the stream ends
                int read = 0;
                int count;
                try {
                    // Keeps at most 65536 bytes and stops reading once the buffer is full.
                    while (read < data.length && (count = is.read(data, read, data.length - read)) > 0) {
                        read += count;
                    }
                } catch (IOException e) {
                    // On a read failure the connection is dropped and the exception rethrown, and
                    // the finally block still closes the stream.
                    httpConn.disconnect();
                    throw e;
                } finally {
                    is.close();
                }
                // An empty body leaves bs null, and a short body is copied into an array of exact
                // size.
                if (read > 0) {
                    if (read < data.length) {
                        bs = new byte[read];
                        System.arraycopy(data, 0, bs, 0, read);
                    } else {
                        bs = data;
                    }
                }
            }
        }
        return bs;
    }

    static void runInMain(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    static void runInBack(Runnable runnable) {
        // From HONEYCOMB on, AsyncTask.execute runs tasks one at a time on a shared executor,
        // while older versions start a new thread per call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            AsyncTask.execute(runnable);
        } else {
            new Thread(runnable).start();
        }
    }
}
