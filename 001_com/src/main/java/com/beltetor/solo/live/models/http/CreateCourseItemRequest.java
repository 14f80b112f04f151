/*
 * Request body for creating or updating a course item: ids and owner, name and type text,
 * category, cover and video, tags and services, stage and study text, equipment, nested lists for
 * contents, descriptions, Q&A, weekly schedules and single-schedule SKUs, publish and Q&A flags,
 * and an extend_info string map. Two fields carry initial values: operateType starts at 0 and
 * isAutoAddSchedule at 1. An instance made with new and left unset therefore holds those values
 * rather than null. @Data generates the accessors.
 */
package com.beltetor.solo.live.models.http;

import lombok.Data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

@Data
public class CreateCourseItemRequest implements Serializable {
    /**
     * 课程品名ID
     */
    private Long courseItemId;
    /**
     * 用户ID
     */
    private Long userId;
    /**
     * 课程名称
     */
    private String name;
    private String courseTypeDes;
    /**
     * 分类id
     */
    private Long courseCategoryId;

    /**
     * 封面图片
     */
    private String cover;

    /**
     * 预览视频
     */
    private String video;

    /**
     * 学习方向
     */
    private String learningDirection;

    /**
     * A plain list of strings with no format rule here, as are the services.
     */
    private List<String> tags;

    private List<String> services;

    /**
     * 阶段标题
     */
    private String stageTitle;

    /**
     * 阶段内容
     */
    private String stageContent;

    /**
     * 学习目标
     */
    private String studyTarget;

    /**
     * 所需乐器（英文逗号分隔）
     */
    private String equipment;

    /**
     * 重要备注
     */
    private String keyNote;

    /**
     * 课程类型UGC/PGC
     */
    private Integer type;

    /**
     * This list of content requests has no doc comment, unlike the lists that follow it.
     */
    private List<CourseItemContentRequest> courseItemContentList;

    /**
     * 教学信息描述
     */
    private List<CourseItemDescriptionRequest> courseItemDescriptionList;

    /**
     * 师生问答
     */
    private List<TeacherQARequest> teacherQAList;

    /**
     * 问答开关
     */
    private Integer isShowQa;

    /**
     * 周课规划
     */
    private List<CourseItemPeriodScheduleOperateRequest> courseItemPeriodScheduleOperateList;

    //操作1新增0更新
    private Integer operateType = 0;
    /**
     * 发布状态 0:草稿；1:发布；2:仅自己可见
     */
    private Integer isPublish;
    /**
     * 是否在 创建/更新 一口价sku时 自动调整排期
     */
    private Integer isAutoAddSchedule = 1;

    //单场直播sku
    private List<CourseItemSingleScheduleOperateRequest> courseItemSingleScheduleOperateList;

    /**
     * 扩展信息
     */
    private HashMap<String, String> extend_info;
}
