package com.beltetor.solo.view.shopping_cart.bean.response;

import com.beltetor.solo.dto.Money;
import java.io.Serializable;
import java.util.List;

public class CourseShoppingCartItemResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long courseItemId;
    private Money price;
    private Money umpPrice;
    private String cover;
    private Money depreciate;
    private String name;
    private Integer status;
    private Integer type;
    private Long courseItemSkuId;
    private long id;
    private String scheduleName;

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public Money getPrice() {
        return price;
    }

    public void setPrice(Money price) {
        this.price = price;
    }

    public Money getUmpPrice() {
        return umpPrice;
    }

    public void setUmpPrice(Money umpPrice) {
        this.umpPrice = umpPrice;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Money getDepreciate() {
        return depreciate;
    }

    public void setDepreciate(Money depreciate) {
        this.depreciate = depreciate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getCourseItemSkuId() {
        return courseItemSkuId;
    }

    public void setCourseItemSkuId(Long courseItemSkuId) {
        this.courseItemSkuId = courseItemSkuId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }
}
