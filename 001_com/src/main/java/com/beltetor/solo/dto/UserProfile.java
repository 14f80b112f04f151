/*
 * Carries one user's profile data (user, relationship, role badges, level, VIP state, teacher
 * details, tags, selected categories and an extension map) and derives display objects and role
 * checks from it. parseToUserInfoWidgetVO builds on parseToUserIconWidgetVO, and both read the
 * same fields, so those fields should be filled before either is called. isTeacher, isOrganization
 * and isRole scan userRoleInfos for a badge type, while the icon widget takes its badge from
 * showUserRoleInfos. Setting the shield flag does more than set the field: it also stores the
 * value in preferences.
 */
package com.beltetor.solo.dto;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.live.models.http.UserTeacherMiniResponse;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.vip.dto.VipUserCategoryLevelResponse;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoWidgetVO;

import java.util.List;
import java.util.Map;

public class UserProfile extends WaterfallBaseResp {


    private List<MusicalPreferencesBaseResponse> userTags;

    private Long userAuthority;
    private UserRoleInfo userRoleInfo;
    private User user;
    private UserRelationship userRelation;

    private ImUser imUser;

    // 用户勋章信息
    private List<UserRoleInfos> userRoleInfos;

    // 显示的勋章数组信息
    private List<UserRoleInfos> showUserRoleInfos;

    private LevelResponse levelResponse;

    private UserTeacherMiniResponse userTeacherMiniResponse;

    private String vipIcon;

    /**
     * Holds one of the VIP_STATUS codes; null means no status was supplied, and isVip then reports
     * not VIP.
     */
    private Integer vipStatus;

    public Integer getVipStatus() {
        return vipStatus;
    }

    /**
     * True only for STATUS_EFFECTIVE (1). The null check must come first, because comparing a null
     * Integer with an int unboxes it and throws. Example: 0 (not bought) and 2 (invalid) both give
     * false.
     */
    public boolean isVip() {
        return vipStatus != null && vipStatus == VIP_STATUS.STATUS_EFFECTIVE;
    }

    public void setVipStatus(Integer vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getVipIcon() {
        return vipIcon;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }

    //修炼门路信息列表
    private List<VipUserCategoryLevelResponse> vipUserCategoryLevelResponseList;

    public List<VipUserCategoryLevelResponse> getVipUserCategoryLevelResponseList() {
        return vipUserCategoryLevelResponseList;
    }

    public void setVipUserCategoryLevelResponseList(List<VipUserCategoryLevelResponse> vipUserCategoryLevelResponseList) {
        this.vipUserCategoryLevelResponseList = vipUserCategoryLevelResponseList;
    }

    //扩展字段
    private Map<String, String> extendInfo;

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    private Integer livingEntertainmentCourseId;

    public Integer getLivingEntertainmentCourseId() {
        return livingEntertainmentCourseId;
    }

    public void setLivingEntertainmentCourseId(Integer livingEntertainmentCourseId) {
        this.livingEntertainmentCourseId = livingEntertainmentCourseId;
    }

    public List<TrainingCategoryMiniResponse> getSelectedCategoryList() {
        return selectedCategoryList;
    }

    public void setSelectedCategoryList(List<TrainingCategoryMiniResponse> selectedCategoryList) {
        this.selectedCategoryList = selectedCategoryList;
    }

    //用户自选分类列表
    private List<TrainingCategoryMiniResponse> selectedCategoryList;

    /**
     * The 0/1 values for isShielded; the same pair is declared again further down as the final
     * constants NO_SHIELDED and IS_SHIELDED.
     */
    public static int USER_PROFILE_UNSHIELD = 0; //未屏蔽
    public static int USER_PROFILE_SHILED = 1;  //屏蔽

    private Integer isShielded; //是否屏蔽对方消息

    /**
     * Every other field stays null, so the widget builders fall back to null or empty values for
     * them.
     */
    public UserProfile(User user) {
        this.user = user;
    }

    public UserProfile() {
    }


    public UserProfile(UserRelationship userRelation, User user) {
        this.userRelation = userRelation;
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public UserRelationship getUserRelation() {
        return userRelation;
    }

    public void setUserRelation(UserRelationship userRelation) {
        this.userRelation = userRelation;
    }

    public Integer getIsShielded() {
        return isShielded;
    }

    /**
     * Besides setting the field, this writes the value to a user-related preference under
     * "userProfileShiled". Any code that fills the object through setters therefore also updates
     * that preference.
     */
    public void setIsShielded(Integer isShielded) {
        this.isShielded = isShielded;
        PrefUtils.saveIntegerWithUserRelate("userProfileShiled", isShielded);
    }

    public Long getUserAuthority() {
        return userAuthority;
    }

    public void setUserAuthority(Long userAuthority) {
        this.userAuthority = userAuthority;
    }

    public UserRoleInfo getUserRoleInfo() {
        return userRoleInfo;
    }

    public void setUserRoleInfo(UserRoleInfo userRoleInfo) {
        this.userRoleInfo = userRoleInfo;
    }

    public ImUser getImUser() {
        return imUser;
    }

    public void setImUser(ImUser imUser) {
        this.imUser = imUser;
    }

    public List<MusicalPreferencesBaseResponse> getUserTags() {
        return userTags;
    }

    public void setUserTags(List<MusicalPreferencesBaseResponse> userTags) {
        this.userTags = userTags;
    }

    public List<UserRoleInfos> getUserRoleInfos() {
        return userRoleInfos;
    }

    public void setUserRoleInfos(List<UserRoleInfos> userRoleInfos) {
        this.userRoleInfos = userRoleInfos;
    }

    /**
     * A null user or userRoleInfo gives a null key, medal icon or user icon rather than an
     * exception.
     */
    @JSONField(serialize = false)
    public UserIconWidgetVO parseToUserIconWidgetVO() {
        UserIconWidgetVO userIconWidgetVO = new UserIconWidgetVO();
        userIconWidgetVO.setKey(user == null ? null : user.getUserId());
        userIconWidgetVO.setMedalIconPath(userRoleInfo == null ? null : userRoleInfo.getRoleIcon());
        userIconWidgetVO.setUserIconPath(user == null ? null : user.getIconPath());
        // Tag icon priority: start from an empty string, take the level icon if there is one, then
        // let the first shown badge's icon override it when non-empty. Example: level icon "a" and
        // badge icon "b" give "b"; an empty badge icon keeps "a"; with neither the path is "".
        String path = "";
        if (levelResponse != null && levelResponse.getIconPath() != null) {
            path = levelResponse.getIconPath();
        }
        // Only index 0 is read, so the order of showUserRoleInfos decides which badge is shown.
        if (ListUtils.isNotEmpty(showUserRoleInfos)) {
            String rolePath = showUserRoleInfos.get(0).getRoleIcon();
            if (!TextUtils.isEmpty(rolePath)) {
                path = rolePath;
            }
        }
        userIconWidgetVO.setTagIconPath(path);
        userIconWidgetVO.setVipStatus(vipStatus);
        return userIconWidgetVO;
    }

    /**
     * Reuses the icon widget built above and adds the user's nick and description. It also passes
     * the level icon path on its own, and that path stays the level icon even when the tag icon
     * was replaced by a badge icon.
     */
    @JSONField(serialize = false)
    public UserInfoWidgetVO parseToUserInfoWidgetVO() {
        UserInfoWidgetVO userInfoWidgetVO = new UserInfoWidgetVO(parseToUserIconWidgetVO(), getUser() == null ? null : getUser().getUserNick(),
            getUser() == null ? null : getUser().getUserDesc(), getLevelResponse() == null ? null : getLevelResponse().getIconPath());
        return userInfoWidgetVO;
    }

    public LevelResponse getLevelResponse() {
        return levelResponse;
    }

    public void setLevelResponse(LevelResponse levelResponse) {
        this.levelResponse = levelResponse;
    }

    public UserTeacherMiniResponse getUserTeacherMiniResponse() {
        return userTeacherMiniResponse;
    }

    public void setUserTeacherMiniResponse(UserTeacherMiniResponse userTeacherMiniResponse) {
        this.userTeacherMiniResponse = userTeacherMiniResponse;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    private String backgroundPic;

    /**
     * Excluded from fastjson output so this derived boolean is not written as a field. A teacher
     * badge (type 4) counts only while the teacher-home module flag in ServiceConfig is 1; with
     * any other flag value the result is false whatever the badges. A null or empty role list also
     * gives false.
     */
    @JSONField(serialize = false)
    public boolean isTeacher() {
        boolean isTeacher = false;
        List<UserRoleInfos> userRoleInfos = getUserRoleInfos();
        if (ListUtils.isNotEmpty(userRoleInfos)) {
            int length = userRoleInfos.size();
            for (int i = 0; i < length; i++) {
                if (ServiceConfig.getInstance().getModule_teacher_home_show() == 1 && userRoleInfos.get(i).getType() != null && userRoleInfos.get(i)
                    .getType() == UserRoleInfos.type.TYPE_TEACHER) {
                    isTeacher = true;
                    break;
                }
            }
        }
        return isTeacher;
    }

    /**
     * Looks for a badge of type 5 in userRoleInfos, not in showUserRoleInfos, and no config flag
     * is checked. Entries with a null type are skipped, and a null or empty list gives false.
     */
    @JSONField(serialize = false)
    public boolean isOrganization() {
        boolean isOrganization = false;
        List<UserRoleInfos> userRoleInfos = getUserRoleInfos();
        if (ListUtils.isNotEmpty(userRoleInfos)) {
            int length = userRoleInfos.size();
            for (int i = 0; i < length; i++) {
                if (userRoleInfos.get(i).getType() != null && userRoleInfos.get(i).getType() == UserRoleInfos.type.TYPE_ORGNIZATION) {
                    isOrganization = true;
                    break;
                }
            }
        }
        return isOrganization;
    }

    /**
     * General form of the two checks above: true when any badge in userRoleInfos has the given
     * type. Example: badges of types [0, 4] give true for 4 and false for 5. Unlike isTeacher, it
     * ignores the teacher module flag.
     */
    @JSONField(serialize = false)
    public boolean isRole(int roleType) {
        boolean isOrganization = false;
        List<UserRoleInfos> userRoleInfos = getUserRoleInfos();
        if (ListUtils.isNotEmpty(userRoleInfos)) {
            int length = userRoleInfos.size();
            for (int i = 0; i < length; i++) {
                if (userRoleInfos.get(i).getType() != null && userRoleInfos.get(i).getType() == roleType) {
                    isOrganization = true;
                    break;
                }
            }
        }
        return isOrganization;
    }

    /**
     * Codes for vipStatus. isVip accepts only STATUS_EFFECTIVE, so both a never-bought status and
     * an invalid status read as not VIP.
     */
    public interface VIP_STATUS {
        public static final int STATUS_NOT_BOUGHT = 0;
        public static final int STATUS_EFFECTIVE = 1;
        public static final int STATUS_INVALID = 2;
    }

    public static final int NO_SHIELDED = 0;
    public static final int IS_SHIELDED = 1;

    public List<UserRoleInfos> getShowUserRoleInfos() {
        return showUserRoleInfos;
    }

    public void setShowUserRoleInfos(List<UserRoleInfos> showUserRoleInfos) {
        this.showUserRoleInfos = showUserRoleInfos;
    }
}
