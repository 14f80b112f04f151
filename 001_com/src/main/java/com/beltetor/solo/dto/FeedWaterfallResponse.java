package com.beltetor.solo.dto;

import com.beltetor.library.dto.WaterfallBaseResp;

import java.io.Serializable;
import java.util.Date;

/**
 * 关注页信息流的一条, gmtCreate 用作下一页的游标
 */
public class FeedWaterfallResponse extends WaterfallBaseResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private Date gmtCreate;

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
