/*
 * Holds one schedulable class of a course on top of the schedule request fields it extends. It
 * adds screen-side state: a list index, select and edit flags, picked and candidate dates, and
 * several preformatted schedule labels. The select and edit flags implement
 * BaseOperateViewHolder.IOperate, so an operate view holder can read and toggle them. Identity
 * rests on the index alone, since equals and hashCode both use it. Two models with the same index
 * therefore match in List.contains or remove and in hash sets, whatever their dates or names.
 */
package com.beltetor.solo.live.models.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.solo.live.models.http.CourseItemScheduleOperateBaseRequest;
import com.beltetor.solo.viewholder.BaseOperateViewHolder;

import java.util.Date;
import java.util.List;

/**
 * 课程
 */

public class CourseItemClassModel extends CourseItemScheduleOperateBaseRequest implements BaseOperateViewHolder.IOperate {
    /**
     * The only value that equals and hashCode read, so two entries with the same index count as
     * the same class. Changing it while the model sits in a hash set strands it under its old
     * hash.
     */
    private int index;

    private int soldOutQuantity;

    private boolean isSelect;
    /**
     * 选中的日期
     */
    private Date pickDate;
    /**
     * 总的日期列表
     */
    private List<Date> totalDateBatch;

    /**
     * 格式为“学习时间 周天 19:00-21:00”
     */
    private String scheduleReadableName;

    /**
     * 格式为"时间 周天 19:00-21:00"
     */
    private String scheduleAliasName;

    /**
     * 格式为"批次 时间（周几 时分 班级数）"
     */
    private String scheduleName;

    /**
     * 0, 1, 2, 3, 4，第几阶段课
     * 0第几节课也是这样的
     * 要在大纲里按钮上显示这个
     */
    private List<Integer> outlinePositions;

    /**
     * Boxed Integer, so null is a possible value distinct from every option number.
     */
    private Integer weekSwitchOption;

    /**
     * 班级里课的节次数
     */
    private int courseItemContentCount;


    private List<Date> periodDates;

    /**
     * 是否是要编辑的
     */
    private boolean isEdit;

    private List<String> skuNotEditFields;

    /**
     * 不能编辑的sku字段
     */
    public List<String> getSkuNotEditFields() {
        return skuNotEditFields;
    }

    public String getScheduleAliasName() {
        return scheduleAliasName;
    }

    public void setScheduleAliasName(String scheduleAliasName) {
        this.scheduleAliasName = scheduleAliasName;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public String getScheduleReadableName() {
        return scheduleReadableName;
    }

    public void setScheduleReadableName(String scheduleReadableName) {
        this.scheduleReadableName = scheduleReadableName;
    }

    public void setSkuNotEditFields(List<String> skuNotEditFields) {
        this.skuNotEditFields = skuNotEditFields;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSoldOutQuantity() {
        return soldOutQuantity;
    }

    public void setSoldOutQuantity(int soldOutQuantity) {
        this.soldOutQuantity = soldOutQuantity;
    }

    public Date getPickDate() {
        return pickDate;
    }

    public void setPickDate(Date pickDate) {
        this.pickDate = pickDate;
    }

    public List<Date> getTotalDateBatch() {
        return totalDateBatch;
    }

    public void setTotalDateBatch(List<Date> totalDateBatch) {
        this.totalDateBatch = totalDateBatch;
    }

    /**
     * The edit and select flags fulfil the IOperate contract. They are plain view state and are
     * not derived from any schedule field.
     */
    @Override
    public boolean isEdit() {
        return isEdit;
    }

    @Override
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * 是否是单节课
     */
    @JSONField(serialize = false)
    public boolean isSingleClass() {
        // Derived from the content count rather than stored. A count of 1 gives true, while 0 or 3
        // give false. The annotation keeps fastjson from writing it out as a field.
        return getCourseItemContentCount() == 1;
    }

    public int getCourseItemContentCount() {
        return courseItemContentCount;
    }

    public void setCourseItemContentCount(int courseItemContentCount) {
        this.courseItemContentCount = courseItemContentCount;
    }

    public List<Date> getPeriodDates() {
        return periodDates;
    }

    public void setPeriodDates(List<Date> periodDates) {
        this.periodDates = periodDates;
    }

    public List<Integer> getOutlinePositions() {
        return outlinePositions;
    }

    public void setOutlinePositions(List<Integer> outlinePositions) {
        this.outlinePositions = outlinePositions;
    }

    public Integer getWeekSwitchOption() {
        return weekSwitchOption;
    }

    public void setWeekSwitchOption(Integer weekSwitchOption) {
        this.weekSwitchOption = weekSwitchOption;
    }

    @Override
    public boolean equals(Object o) {
        // Compares index values only and ignores dates, labels and flags. A model with index 2
        // equals any other model with index 2.
        return index == ((CourseItemClassModel) o).getIndex();
    }

    @Override
    public int hashCode() {
        // Returns the index itself, so index 5 hashes to 5. Models that equals treats as the same
        // therefore share a hash.
        return index;
    }
}
