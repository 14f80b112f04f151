// Stand-in for the repackaged old Qiniu upload SDK (com.oldqiniu.rs.CallBack): upload callbacks.
package com.oldqiniu.rs;

public abstract class CallBack {
    public abstract void onProcess(long current, long total);

    public abstract void onSuccess(UploadCallRet ret);

    public abstract void onFailure(CallRet ret);
}
