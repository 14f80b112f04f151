package com.beltetor.library.net.result;

import java.io.Serializable;

/**
 * 请求的业务错误信息：错误码和给用户看的提示。
 */
public class ErrorInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int errorCode;
    private String errorMessage;

    public ErrorInfo() {
    }

    public ErrorInfo(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
