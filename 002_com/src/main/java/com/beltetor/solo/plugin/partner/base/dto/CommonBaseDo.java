package com.beltetor.solo.plugin.partner.base.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 服务端实体的公共字段。
 */
public class CommonBaseDo implements Serializable {
    /**
     * 创建时间
     */
    private Date gmtCreate;

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
