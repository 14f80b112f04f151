package com.beltetor.solo.net;

/**
 * 服务端返回了失败状态(TuoResult 的 status 和 msg)
 */
public class ServerException extends RuntimeException {

    private final int status;

    public ServerException(Integer status, String msg) {
        super(msg);
        this.status = status == null ? 0 : status;
    }

    public int getStatus() {
        return status;
    }
}
