package com.beltetor.library.net.result;

import java.io.Serializable;

/**
 * 分页返回结构：pageData 为当前页数据（通常是列表），pagination 为分页信息。
 *
 * @param <T> 当前页数据类型
 */
public class PaginationResult<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private T pageData;
    private Pagination pagination;

    public T getPageData() {
        return pageData;
    }

    public void setPageData(T pageData) {
        this.pageData = pageData;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
