// Stand-in for the repackaged old Qiniu upload SDK (com.oldqiniu.rs.UploadCallRet): result of an upload.
package com.oldqiniu.rs;

public class UploadCallRet extends CallRet {
    protected String hash;
    protected String key;

    public UploadCallRet(CallRet ret) {
        super(ret);
        // the upload server answers {"hash":...,"key":...}
        try {
            org.json.JSONObject answer = new org.json.JSONObject(String.valueOf(response));
            hash = answer.optString("hash", null);
            key = answer.optString("key", null);
        } catch (org.json.JSONException e) {
            exception = e;
        }
    }

    public String getHash() { return hash; }
    public String getKey() { return key; }
}
