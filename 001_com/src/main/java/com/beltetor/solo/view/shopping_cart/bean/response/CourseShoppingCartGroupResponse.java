package com.beltetor.solo.view.shopping_cart.bean.response;

import com.beltetor.solo.dto.UserOutlineResponse;
import java.io.Serializable;
import java.util.List;

public class CourseShoppingCartGroupResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<CourseShoppingCartItemResponse> shoppingCartItemList;
    private UserOutlineResponse teacherInfoResponse;

    public List<CourseShoppingCartItemResponse> getShoppingCartItemList() {
        return shoppingCartItemList;
    }

    public void setShoppingCartItemList(List<CourseShoppingCartItemResponse> shoppingCartItemList) {
        this.shoppingCartItemList = shoppingCartItemList;
    }

    public UserOutlineResponse getTeacherInfoResponse() {
        return teacherInfoResponse;
    }

    public void setTeacherInfoResponse(UserOutlineResponse teacherInfoResponse) {
        this.teacherInfoResponse = teacherInfoResponse;
    }
}
