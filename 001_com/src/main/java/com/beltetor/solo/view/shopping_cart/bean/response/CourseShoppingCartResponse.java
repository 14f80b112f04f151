package com.beltetor.solo.view.shopping_cart.bean.response;

import java.io.Serializable;
import java.util.List;

public class CourseShoppingCartResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<CourseShoppingCartGroupResponse> expireList;
    private List<CourseShoppingCartGroupResponse> normalList;
    private Long totalCount;

    public List<CourseShoppingCartGroupResponse> getExpireList() {
        return expireList;
    }

    public void setExpireList(List<CourseShoppingCartGroupResponse> expireList) {
        this.expireList = expireList;
    }

    public List<CourseShoppingCartGroupResponse> getNormalList() {
        return normalList;
    }

    public void setNormalList(List<CourseShoppingCartGroupResponse> normalList) {
        this.normalList = normalList;
    }

    public Long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
    }
}
