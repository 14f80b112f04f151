package com.beltetor.uploader.util.network.http;

import java.io.Serializable;

/**
 * 服务端接口的统一返回：status 为 0 表示成功，res 为数据
 */
public class HttpResult<T> implements Serializable {
    private Integer status;
    private String msg;
    private T res;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getRes() {
        return res;
    }

    public void setRes(T res) {
        this.res = res;
    }

    public boolean isSuccess() {
        return status != null && status == 0;
    }
}
