package com.beltetor.library.net.query;

import java.io.Serializable;

/**
 * 列表请求的公共查询参数，由各处拼进请求地址。
 */
public class BaseQuery implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 页码，从 1 开始 */
    public int pageIndex = 1;
    /** 每页条数 */
    public int pageSize = 20;
    /** 偏移量 */
    public int cursor = 0;
    /** 查询的用户 */
    public long userId;
    /** 类型 */
    public int type;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }
}
