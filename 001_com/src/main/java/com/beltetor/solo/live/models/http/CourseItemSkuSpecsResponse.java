/*
 * Describes one SKU of a course item for HTTP responses: its spec names and ids, two Money prices
 * (price and umpPrice), stock and sold-out counts, content count, schedule details, SKU type and
 * linked promotions. Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@Data
public class CourseItemSkuSpecsResponse implements Serializable{
    private String  specNames;
    private String  specIds;
    private Long skuId;
    private String  aliasSpecNames;
    private Long courseItemId;
    private Money price;
    private Money umpPrice;
    //库存
    private Integer limitQuantity;
    private Integer soldOutQuantity;
    //课程信息, 视频数量/直播场数
    private Integer contentCount;
    private String scheduleName;
    /**
     * A list of dates, kept apart from the string scheduleAliasName; nothing here keeps the two in
     * step.
     */
    private List<Date> scheduleAlias;
    //specstruct key
    private String specsKey;
    /**
     * 直播时间别名
     */
    private String scheduleAliasName;
    /**
     * 直播时间可读名称
     */
    private String scheduleReadableName;
    private Integer skuType;
    /**
     * sku对应的优惠券信息
     */
    private List<LivePromotionResponse> promotions;
    /**
     * sku对应的优惠券id
     */
    private List<Long> promotionIds;
    /**
     * 直播过程描述
     */
    private String liveProcessDesc;
}
