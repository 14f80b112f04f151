/*
 * Holds a summary of one user as exchanged through fastjson, and turns it into the view objects
 * used by the user icon, user info and relation-button widgets. Several constructors fill
 * different subsets of the fields, so fields the chosen constructor does not set stay null, apart
 * from isSelect, which starts false. The parse methods check for null level, role and relationship
 * data before reading it. The two role lists drive display: userRoleInfos decides isTeacher and
 * getPriorityIdentity, while showUserRoleInfos picks the tag icon. Members marked serialize =
 * false are left out of JSON output.
 */
package com.beltetor.solo.dto;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.utils.AtUser;
import com.beltetor.solo.widgetlibrary.relationbutton.RelationButtonVO;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoWidgetVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserOutlineResponse extends WaterfallBaseResp {
    private Long          userId;
    private String        userNick;
    private String        userDesc;
    private Integer       sex;
    private String        iconPath;
    private UserRelationship relationship;
    private UserRoleInfo userRoleInfo;
    /**
     * Client-side selection flag, kept out of JSON output and false unless set; isSelect and
     * getIsSelect both read it.
     */
    @JSONField(serialize = false)
    private Boolean       isSelect = false;

    private ArrayList<PostWaterfallResponse>  postsInfos;
    private LevelResponse levelResponse;

    private List<TrainingCategoryMiniResponse> selectedCategoryList;//已经选择的标签

    public UserOutlineResponse() {
    }

    /**
     * 创建一个简洁的用户信息
     *
     * @param userId
     * @param userNick
     * @param iconPath
     */
    public UserOutlineResponse(Long userId, String userNick, String iconPath) {
        this.userId = userId;
        this.userNick = userNick;
        this.iconPath = iconPath;
    }

    /**
     * Copies field references, so the copy shares the same posts list, relationship, role info and
     * level objects with src; isSelect, userRoleInfos, showUserRoleInfos and selectedCategoryList
     * are not copied, leaving isSelect false and the rest null.
     */
    public UserOutlineResponse(UserOutlineResponse src) {
        this.userId = src.getUserId();
        this.userNick = src.getUserNick();
        this.userDesc = src.getUserDesc();
        this.sex = src.getSex();
        this.iconPath = src.getIconPath();
        this.userRoleInfo = src.getUserRoleInfo();
        this.postsInfos = src.getPostsInfos();
        this.relationship = src.getRelationship();
        this.levelResponse = src.getLevelResponse();
    }

    /**
     * Fills only the icon, relationship, sex, id and nick from user; description, level and role
     * data stay null, and a null user fails with NullPointerException.
     */
    public UserOutlineResponse(User user, UserRelationship userRelationship) {
        this.setIconPath(user.getIconPath());
        this.setRelationship(userRelationship);
        this.setSex(user.getSex());
        this.setUserId(user.getUserId());
        this.setUserNick(user.getUserNick());
    }

    /**
     * Reuses the User-based constructor with the profile's user and relation, then adds the single
     * role info that supplies the medal icon.
     */
    public UserOutlineResponse(UserProfile userProfile) {
        this(userProfile.getUser(), userProfile.getUserRelation());
        this.userRoleInfo =  userProfile.getUserRoleInfo();
    }

    public UserOutlineResponse(Long userId, String userNick, String iconPath, LevelResponse levelResponse) {
        this.setUserId(userId);
        this.setUserNick(userNick);
        this.setIconPath(iconPath);
        this.setLevelResponse(levelResponse);
    }

    /**
     * Wraps levelPath in a new LevelResponse that holds only the icon path, so
     * parseToUserInfoWidgetVO and parseToUserInfoWidgetTagVO can read it through levelResponse as
     * they would a full level.
     */
    public UserOutlineResponse(Long userId, String userNick, String iconPath, String levelPath) {
        this.setUserId(userId);
        this.setUserNick(userNick);
        this.setIconPath(iconPath);
        LevelResponse response = new LevelResponse();
        response.setIconPath(levelPath);
        this.setLevelResponse(response);
    }

    public List<TrainingCategoryMiniResponse> getSelectedCategoryList() {
        return selectedCategoryList;
    }

    public void setSelectedCategoryList(List<TrainingCategoryMiniResponse> selectedCategoryList) {
        this.selectedCategoryList = selectedCategoryList;
    }

    public LevelResponse getLevelResponse() {
        return levelResponse;
    }

    public void setLevelResponse(LevelResponse levelResponse) {
        this.levelResponse = levelResponse;
    }

    public ArrayList<PostWaterfallResponse> getPostsInfos() {
        return postsInfos;
    }

    public void setPostsInfos(ArrayList<PostWaterfallResponse> postsInfos) {
        this.postsInfos = postsInfos;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public Boolean isSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    @Override
    public String getIconPath() {
        return iconPath;
    }

    @Override
    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public UserRelationship getRelationship() {
        return relationship;
    }

    public void setRelationship(UserRelationship relationship) {
        this.relationship = relationship;
    }

    public UserRoleInfo getUserRoleInfo() {
        return userRoleInfo;
    }

    public void setUserRoleInfo(UserRoleInfo userRoleInfo) {
        this.userRoleInfo = userRoleInfo;
    }

    public Boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Builds a fresh instance instead of calling super.clone, carrying only the select flag, icon,
     * relationship, sex, id and nick; description, level, posts and role lists are not carried
     * over, and the relationship object is shared.
     */
    @Override
    public UserOutlineResponse clone() throws CloneNotSupportedException {
        UserOutlineResponse response = new UserOutlineResponse();
        response.setSelect(this.isSelect());
        response.setIconPath(this.getIconPath());
        response.setRelationship(this.getRelationship());

        response.setSex(this.getSex());
        response.setUserId(this.getUserId());
        response.setUserNick(this.getUserNick());
        return response;
    }

    @JSONField(serialize = false)
    public AtUser parseToAtUserObj() {
        AtUser atUserObj = new AtUser();
        atUserObj.setUserId(userId);
        atUserObj.setUserNick(userNick);
        return atUserObj;
    }

    @JSONField(serialize = false)
    public UserIconWidgetVO parseToUserIconWidgetVO() {
        UserIconWidgetVO vo = new UserIconWidgetVO();
        vo.setKey(this.getUserId());
        // The medal icon comes from userRoleInfo's role icon, or is null when no role info was
        // set.
        vo.setMedalIconPath(this.userRoleInfo == null? null:this.userRoleInfo.getRoleIcon());
        vo.setUserIconPath(this.getIconPath());
        return vo;
    }

    @JSONField(serialize = false)
    @Deprecated
    public UserInfoWidgetVO parseToUserInfoWidgetVO() {
        // When the description is null or empty, placeholder text is written into userDesc itself,
        // so later getUserDesc calls return that text too; the last constructor argument is the
        // level icon, or null without a level.
        if (StringUtils.isEmpty(userDesc)) {
            userDesc = "灵感尚未迸发,信息懒得去发";
        }
        return new UserInfoWidgetVO(
                this.parseToUserIconWidgetVO(),
                this.userNick,
                this.userDesc,
                this.levelResponse == null?null:this.levelResponse.getIconPath());
    }

    @JSONField(serialize = false)
    public UserInfoWidgetVO parseToUserInfoWidgetTagVO() {
        // Same placeholder handling as parseToUserInfoWidgetVO: an empty description is replaced
        // in the field before the widget is built.
        if (StringUtils.isEmpty(userDesc)) {
            userDesc = "灵感尚未迸发,信息懒得去发";
        }
        String levelIcon = this.levelResponse == null ? null : this.levelResponse.getIconPath();
        String showIcon = levelIcon;
        // The first show role overrides the level icon only when its role icon is non-empty; for
        // example, a first entry with icon path "r.png" yields "r.png", while an empty list or a
        // blank first icon leaves the level icon, which is null without a level.
        if (ListUtils.isNotEmpty(showUserRoleInfos) && !TextUtils.isEmpty(showUserRoleInfos.get(0).getRoleIcon())) {
            showIcon = showUserRoleInfos.get(0).getRoleIcon();
        }
        return new UserInfoWidgetVO(
                this.parseToUserIconWidgetVO(),
                this.userNick,
                this.userDesc,
                showIcon);
    }

    @JSONField(serialize = false)
    public RelationButtonVO parseToRelationButtonWidgetVO() {
        // A missing relationship is shown as state 0; otherwise the relationship's own value is
        // passed to the button.
        return this.getRelationship() == null? new RelationButtonVO(0):new RelationButtonVO(this.getRelationship().getValue());
    }

    /**
     * Full role list, read here by isTeacher and getPriorityIdentity.
     */
    private List<UserRoleInfos> userRoleInfos;

    public List<UserRoleInfos> getUserRoleInfos() {
        return userRoleInfos;
    }

    public void setUserRoleInfos(List<UserRoleInfos> userRoleInfos) {
        this.userRoleInfos = userRoleInfos;
    }

    /**
     * Returns true as soon as any role has type 4 with showIcon set to true; a null or empty list,
     * a null type or a null showIcon all count as not matching, and the null checks keep the
     * Integer and Boolean unboxing from throwing.
     */
    @JSONField(serialize = false)
    public boolean isTeacher() {
        if (ListUtils.isNotEmpty(userRoleInfos)) {
            for (int i = 0, len = userRoleInfos.size(); i < len; i++) {
                if (userRoleInfos.get(i).getType() != null && userRoleInfos.get(i).getType() == 4) {
                    if (userRoleInfos.get(i).getShowIcon() != null && userRoleInfos.get(i).getShowIcon()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Roles chosen for display; in this class only the first entry's role icon is read, by
     * parseToUserInfoWidgetTagVO.
     */
    private List<UserRoleInfos> showUserRoleInfos;

    public List<UserRoleInfos> getShowUserRoleInfos() {
        return showUserRoleInfos;
    }

    public void setShowUserRoleInfos(List<UserRoleInfos> showUserRoleInfos) {
        this.showUserRoleInfos = showUserRoleInfos;
    }

    /**
     * Returns the type of the first role after sorting, or -1 when the list is null or empty; the
     * order comes from the compareTo of UserRoleInfos, and the first role's type may itself be
     * null.
     */
    public Integer getPriorityIdentity() {
        Integer identity = -1;
        List<UserRoleInfos> userRoleInfos = this.getUserRoleInfos();
        if (ListUtils.isNotEmpty(userRoleInfos)) {
            // Sorts the stored userRoleInfos list in place, so callers of getUserRoleInfos see the
            // reordered list afterwards.
            Collections.sort(userRoleInfos);
            identity = userRoleInfos.get(0).getType();
        }
        return identity;
    }
}
