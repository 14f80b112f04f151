/*
 * Describes one chapter of a training plan for the app, layered on TrainingBaseInfo with teachers,
 * lessons, devices, a category pair, a chat room and participation data. The constructor fixes the
 * level at 2. The category id and name are kept twice: once in the IdNamePair and once in their
 * own fields. Setters write both places, while getters fill a field lazily from the pair the first
 * time it is empty and then keep returning that cached value.
 */
package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 训练计划中的课时信息，可供app展示使用。
 */
public class TrainingChapterInfo extends TrainingBaseInfo {

    //训练关联的教师信息。
    private List<UserOutlineResponse> teacherOutlineResponseList;
    //训练课时列表
    private List<TrainingLessonInfo> trainingLessonInfoList;
    //训练使用的设备资源列表
    private List<DeviceResource> deviceResourceList;
    //训练所属课程分类
    private IdNamePair trainingCategoryMiniResponse;
    //训练课时了解图
    private String coursePic;
    //训练课时关联群
    private ChatRoomResponse chatRoomResponse;
    //当前用户参与状态:参与未完成，参与完成
    private Integer participateStatus;

    /**
     * Primitive int, so it reads 0 rather than null until it is set.
     */
    private int feedBackCount;
    //对应的品类id
    private Long categoryId = null;
    //对应的品类名
    private String categoryName = null;

    private ArrayList<TrainingItemDeviceResponse> trainingItemDeviceResponseList;

    //推荐课程
    private CourseItemListLayout recommendCourseLayout;


    public TrainingChapterInfo() {
        super();
        // 课时层级
        super.setLevel(2);
    }

    public List<UserOutlineResponse> getTeacherOutlineResponseList() {
        return teacherOutlineResponseList;
    }

    public void setTeacherOutlineResponseList(List<UserOutlineResponse> teacherOutlineResponseList) {
        this.teacherOutlineResponseList = teacherOutlineResponseList;
    }


    public List<TrainingLessonInfo> getTrainingLessonInfoList() {
        return trainingLessonInfoList;
    }

    public void setTrainingLessonInfoList(List<TrainingLessonInfo> trainingLessonInfoList) {
        this.trainingLessonInfoList = trainingLessonInfoList;
    }

    public List<DeviceResource> getDeviceResourceList() {
        return deviceResourceList;
    }

    public void setDeviceResourceList(List<DeviceResource> deviceResourceList) {
        this.deviceResourceList = deviceResourceList;
    }

    public IdNamePair getTrainingCategoryMiniResponse() {
        return trainingCategoryMiniResponse;
    }

    /**
     * Replacing the pair does not reset the cached categoryId or categoryName, so a getter that
     * has already cached a value keeps returning the old one.
     */
    public void setTrainingCategoryMiniResponse(IdNamePair trainingCategoryMiniResponse) {
        this.trainingCategoryMiniResponse = trainingCategoryMiniResponse;
    }

    public String getCoursePic() {
        return coursePic;
    }

    public void setCoursePic(String coursePic) {
        this.coursePic = coursePic;
    }

    public ChatRoomResponse getChatRoomResponse() {
        return chatRoomResponse;
    }

    public void setChatRoomResponse(ChatRoomResponse chatRoomResponse) {
        this.chatRoomResponse = chatRoomResponse;
    }

    public Integer getParticipateStatus() {
        return participateStatus;
    }

    public void setParticipateStatus(Integer participateStatus) {
        this.participateStatus = participateStatus;
    }

    /**
     * fastjson skips this getter when serializing, so chatRoomId is not written as a separate
     * property. It returns an empty string rather than null when no chat room is attached;
     * otherwise it returns the room's group id.
     */
    @JSONField(serialize = false)
    public String getChatRoomId() {
        return this.chatRoomResponse == null ? "" : this.chatRoomResponse.getGroupId();
    }

    public int getFeedBackCount() {
        return feedBackCount;
    }

    @JSONField(serialize = false)
    public void setFeedBackCount(int feedBackCount) {
        this.feedBackCount = feedBackCount;
    }

    public Long getCategoryId() {
        // The pair is consulted only while categoryId is null, and the copied value is then
        // cached. For example, with a pair of id 7, the first call stores and returns 7, and after
        // setTrainingCategoryMiniResponse is given a pair with id 9, this still returns 7.
        if (  this.categoryId == null && this.trainingCategoryMiniResponse != null) {
            this.categoryId = this.trainingCategoryMiniResponse.getId();
        }
        return categoryId;
    }

    @JSONField(serialize = false)
	public void setCategoryId(Long categoryId) {
        // Creates the pair if it is absent so that the id is mirrored into it. Passing null clears
        // both copies, so the next getCategoryId returns null.
        if (this.trainingCategoryMiniResponse == null) {
            this.trainingCategoryMiniResponse = new IdNamePair();
        }
        this.trainingCategoryMiniResponse.setId(categoryId);
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
        // Unlike the id getter, this refills whenever StringUtils.isEmpty reports the cached name
        // as empty, so an empty cached name is replaced by the pair's name on each call.
        if (StringUtils.isEmpty(this.categoryName) && this.trainingCategoryMiniResponse != null) {
            this.categoryName  = this.trainingCategoryMiniResponse.getName();
        }
        return categoryName;
    }

    @JSONField(serialize = false)
    public void setCategoryName(String categoryName) {
        if (this.trainingCategoryMiniResponse == null) {
            this.trainingCategoryMiniResponse = new IdNamePair();
        }
        this.trainingCategoryMiniResponse.setName(categoryName);
        this.categoryName = categoryName;
	}

    public ArrayList<TrainingItemDeviceResponse> getTrainingItemDeviceResponseList() {
        return trainingItemDeviceResponseList;
    }

    public void setTrainingItemDeviceResponseList(ArrayList<TrainingItemDeviceResponse> trainingItemDeviceResponseList) {
        this.trainingItemDeviceResponseList = trainingItemDeviceResponseList;
    }

    public CourseItemListLayout getRecommendCourseLayout() {
        return recommendCourseLayout;
    }

    public void setRecommendCourseLayout(CourseItemListLayout recommendCourseLayout) {
        this.recommendCourseLayout = recommendCourseLayout;
    }
}
