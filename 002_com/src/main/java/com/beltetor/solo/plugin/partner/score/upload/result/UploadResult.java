/*
 * Mutable pair of a success flag and a message for an upload outcome; both are set in the
 * constructor, and the package-private fields can also be changed later.
 */
package com.beltetor.solo.plugin.partner.score.upload.result;

public class UploadResult {
    boolean success;
    String message;

    public UploadResult(boolean success, String msg) {
        this.success = success;
        message = msg;
    }


    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String msg) {
        message = msg;
    }
}
