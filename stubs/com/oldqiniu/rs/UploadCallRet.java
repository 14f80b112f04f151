// Stand-in for the repackaged old Qiniu upload SDK (com.oldqiniu.rs.UploadCallRet): result of an upload.
package com.oldqiniu.rs;

public class UploadCallRet extends CallRet {
    protected String hash;
    protected String key;

    public UploadCallRet(CallRet ret) {
        super(ret);
    }

    public String getHash() { return hash; }
    public String getKey() { return key; }
}
