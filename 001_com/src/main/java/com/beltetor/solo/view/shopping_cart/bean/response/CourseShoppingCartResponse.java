package com.beltetor.solo.view.shopping_cart.bean.response;

import java.io.Serializable;
import java.util.List;

public class CourseShoppingCartResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List expireList;
    private List normalList;
    private Long totalCount;

    public List getExpireList() {
        return expireList;
    }

    public void setExpireList(List expireList) {
        this.expireList = expireList;
    }

    public List getNormalList() {
        return normalList;
    }

    public void setNormalList(List normalList) {
        this.normalList = normalList;
    }

    public Long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
    }
}
