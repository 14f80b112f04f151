package com.beltetor.solo.dto;

import java.io.Serializable;

public class TencentTlsUser implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sig;

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }
}
