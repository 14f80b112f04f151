// Stand-in for the repackaged old Qiniu upload SDK (com.oldqiniu.io.IO): the upload server can't be had
// and the callers give no upload address, so every put answers on a background thread with a failure
// callback (after checking the token and the file as the real client does).
package com.oldqiniu.io;

import com.oldqiniu.auth.Authorizer;
import com.oldqiniu.rs.CallBack;
import com.oldqiniu.rs.CallRet;
import com.oldqiniu.utils.InputStreamAt;

import java.io.IOException;

public class IO {

    public static final int STATUS_NO_SERVER = 503;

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
                    ret = new CallRet(STATUS_NO_SERVER, new IOException("upload server not available"));
                }
                if (isa != null) {
                    isa.close();
                }
                if (callback != null) {
                    callback.onFailure(ret);
                }
            }
        }, "oldqiniu-put").start();
    }
}
