// Stand-in for the repackaged old Qiniu upload SDK (com.oldqiniu.io.IO): the upload server can't be had, so a
// put sends the file as the real client does (a multipart form with the token, the key and the file) to the
// upload address UP_HOST, which a run points at its own server; the answer comes back on a background thread.
package com.oldqiniu.io;

import com.oldqiniu.auth.Authorizer;
import com.oldqiniu.rs.CallBack;
import com.oldqiniu.rs.CallRet;
import com.oldqiniu.rs.UploadCallRet;
import com.oldqiniu.utils.InputStreamAt;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class IO {

    public static final int STATUS_NO_SERVER = 503;
    /**
     * The upload server's address.
     */
    public static String UP_HOST = "http://up.qiniu.com";

    public static void put(final Authorizer auth, final String key, final InputStreamAt isa,
                           final PutExtra extra, final CallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CallRet ret;
                if (auth == null || auth.getUploadToken() == null || auth.getUploadToken().length() == 0) {
                    ret = new CallRet(401, new IllegalArgumentException("no upload token"));
                } else if (isa == null || isa.length() <= 0) {
                    ret = new CallRet(400, new IOException("nothing to upload for key " + key));
                } else {
                    ret = upload(auth.getUploadToken(), key, (InputStreamAt.FileInput) isa, extra, callback);
                }
                if (isa != null) {
                    isa.close();
                }
                if (callback != null) {
                    if (ret.isOk()) {
                        callback.onSuccess(new UploadCallRet(ret));
                    } else {
                        callback.onFailure(ret);
                    }
                }
            }
        }, "oldqiniu-put").start();
    }

    private static CallRet upload(String token, String key, InputStreamAt.FileInput file, PutExtra extra, CallBack callback) {
        String boundary = "oldqiniu" + System.nanoTime();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(UP_HOST).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            field(out, boundary, "token", token);
            if (key != null) {
                field(out, boundary, "key", key);
            }
            if (extra != null) {
                for (Map.Entry<String, String> param : extra.params.entrySet()) {
                    field(out, boundary, param.getKey(), param.getValue());
                }
            }
            out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + file.getFile().getName() + "\"\r\nContent-Type: "
                    + (extra != null && extra.mimeType != null ? extra.mimeType : "application/octet-stream") + "\r\n\r\n");
            long total = file.length();
            long sent = 0;
            try (InputStream in = new FileInputStream(file.getFile())) {
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    out.write(chunk, 0, n);
                    sent += n;
                    if (callback != null) {
                        callback.onProcess(sent, total);
                    }
                }
            }
            out.writeBytes("\r\n--" + boundary + "--\r\n");
            out.close();
            int status = connection.getResponseCode();
            InputStream answer = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (answer != null) {
                byte[] chunk = new byte[4096];
                for (int n; (n = answer.read(chunk)) > 0; ) {
                    body.write(chunk, 0, n);
                }
                answer.close();
            }
            return new CallRet(status, body.toString("UTF-8"));
        } catch (IOException e) {
            return new CallRet(STATUS_NO_SERVER, e);
        }
    }

    private static void field(DataOutputStream out, String boundary, String name, String value) throws IOException {
        out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n");
        out.write(value.getBytes("UTF-8"));
        out.writeBytes("\r\n");
    }
}
