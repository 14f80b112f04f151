package com.beltetor.solo.view.shopping_cart.bean.response;

import java.io.Serializable;
import java.util.List;

public class CourseShoppingCartGroupResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List shoppingCartItemList;
    private String teacherInfoResponse;

    public List getShoppingCartItemList() {
        return shoppingCartItemList;
    }

    public void setShoppingCartItemList(List shoppingCartItemList) {
        this.shoppingCartItemList = shoppingCartItemList;
    }

    public String getTeacherInfoResponse() {
        return teacherInfoResponse;
    }

    public void setTeacherInfoResponse(String teacherInfoResponse) {
        this.teacherInfoResponse = teacherInfoResponse;
    }
}
