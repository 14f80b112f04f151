// Stand-in for the NetEase NIM SDK (IM, chat room, AVChat): only the members the app uses; messages travel in-process.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A file sent with a message. On sending there is no server to upload to: the stand-in fills url
 * with the local file's URI and md5 with the file's digest.
 */
public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String md5;
    protected String url;
    protected String displayName;

    public FileAttachment() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        File file = path == null ? null : new File(path);
        this.size = file != null && file.exists() ? file.length() : 0;
        if (displayName == null && file != null) {
            displayName = file.getName();
        }
    }

    public long getSize() {
        return size;
    }

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Called by the stand-in when the message carrying this attachment is sent. */
    public void prepareForSend() {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return;
        }
        if (url == null) {
            url = file.toURI().toString();
        }
        if (md5 == null) {
            md5 = digest(file);
        }
    }

    private static String digest(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            if (!send && path != null) {
                json.put("path", path);
            }
            json.put("size", size);
            if (md5 != null) {
                json.put("md5", md5);
            }
            if (url != null) {
                json.put("url", url);
            }
            if (displayName != null) {
                json.put("name", displayName);
            }
        } catch (JSONException e) {
            // values are plain strings and numbers
        }
        return json.toString();
    }
}
