package com.beltetor.solo.js_bridge.dto;

import java.io.Serializable;
import java.util.List;

public class H5CallbackResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List status;
    private String msg;
    private List res;

    public List getStatus() {
        return status;
    }

    public void setStatus(List status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List getRes() {
        return res;
    }

    public void setRes(List res) {
        this.res = res;
    }
}
