// Stand-in for the repackaged old Qiniu upload SDK (com.oldqiniu.rs.CallRet): result of a call.
package com.oldqiniu.rs;

public class CallRet {
    protected int statusCode;
    protected String response;
    protected Exception exception;

    public CallRet(int statusCode, String response) {
        this.statusCode = statusCode;
        this.response = response;
    }

    public CallRet(int statusCode, Exception exception) {
        this.statusCode = statusCode;
        this.exception = exception;
    }

    public CallRet(CallRet ret) {
        this.statusCode = ret.statusCode;
        this.response = ret.response;
        this.exception = ret.exception;
    }

    public int getStatusCode() { return statusCode; }
    public String getResponse() { return response; }
    public Exception getException() { return exception; }

    public boolean isOk() {
        return statusCode / 100 == 2 && exception == null;
    }

    @Override
    public String toString() {
        return "CallRet{statusCode=" + statusCode + ", response=" + response + ", exception=" + exception + "}";
    }
}
