/*
 * Groups a course item's spec types with two separate SKU lists, plus cover, name, price range,
 * content count and item type; @Data generates the accessors.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;

import lombok.Data;

import java.util.List;

@Data
public class CourseItemSpecsResponse {
    private List<CourseItemSpecsTypeResponse>  specTypes;
    private List<CourseItemSkuSpecsResponse> itemSkuList;
    private List<CourseItemSkuSpecsResponse> contentItemSkuList;
    //课程信息:视频数量,直播或者周课场数
    private Integer   contentCount;

    private String cover;
    private String name;
    /**
     * minPrice and maxPrice are set on their own; nothing here derives them from the SKU lists.
     */
    private Money minPrice;   //最低价
    private Money maxPrice;   //最高价
    private Long courseItemId;
    private Integer courseItemType;

}
