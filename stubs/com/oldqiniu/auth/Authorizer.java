// Stand-in for the repackaged old Qiniu upload SDK (com.oldqiniu.auth.Authorizer): holds the upload token.
package com.oldqiniu.auth;

public class Authorizer {
    private String uploadToken;

    public String getUploadToken() {
        return uploadToken;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }
}
