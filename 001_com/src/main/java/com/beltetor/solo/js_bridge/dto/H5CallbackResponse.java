package com.beltetor.solo.js_bridge.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class H5CallbackResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer status;
    private String msg;
    private Map<String, String> res;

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

    public Map<String, String> getRes() {
        return res;
    }

    public void setRes(Map<String, String> res) {
        this.res = res;
    }
}
