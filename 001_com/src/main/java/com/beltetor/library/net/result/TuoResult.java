package com.beltetor.library.net.result;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 服务端统一返回结构：status 为 0 表示业务成功，res 为业务数据。
 *
 * @param <T> 业务数据类型
 */
public class TuoResult<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 业务状态码，0 为成功 */
    private Integer status;
    /** 提示信息 */
    private String msg;
    /** 错误标识，如 invalid_token */
    private String error;
    /** 业务数据 */
    private T res;
    /** 服务端时间（毫秒） */
    private Long time;
    /** 附加信息，如积分、解锁课程 */
    private HashMap<String, String> extendInfo;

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

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public T getRes() {
        return res;
    }

    public void setRes(T res) {
        this.res = res;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public HashMap<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(HashMap<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    /**
     * 没有状态码或状态码不为 0 都算业务失败
     */
    public boolean isFailure() {
        return status == null || status != 0;
    }

    @Override
    public String toString() {
        return "TuoResult{status=" + status + ", msg=" + msg + ", error=" + error
                + ", res=" + res + ", time=" + time + ", extendInfo=" + extendInfo + "}";
    }
}
