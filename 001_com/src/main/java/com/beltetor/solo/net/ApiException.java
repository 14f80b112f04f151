package com.beltetor.solo.net;

/**
 * 交给界面的请求错误: 错误码和可以直接提示给用户的文字
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
