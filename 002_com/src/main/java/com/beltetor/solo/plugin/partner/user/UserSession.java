/*
 * Process-wide login state. The OAuth response and user profile are cached in memory and persisted
 * as JSON in preferences under OAUTH_KEY and USER_PROFILE_KEY, and the getters reload them from
 * preferences when the cache is empty. userId comes from the OAuth response, and 0 means logged
 * out. clear() removes both stored entries, the OAuth cache, the id and the week view's selected
 * date.
 */
package com.beltetor.solo.plugin.partner.user;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.plugin.partner.timetable.teacher.calendar.PartnerWeekView;
import com.beltetor.solo.plugin.partner.user.dto.OAuthUserResponse;
import com.beltetor.partner.user.dto.UserProfileResponse;
import com.beltetor.solo.utils.PreferenceUtils;

/**
 * @Description: 用户会话
 */
public class UserSession {

    private static class SingletonHolder {
        public static final UserSession instance = new UserSession();
    }

    public static final String OAUTH_KEY = "oauth_user_response_partner";
    public static final String USER_PROFILE_KEY = "user_profile_response_partner";

    public static final int ROLE_TEACHER = 1; //老师
    public static final int ROLE_STUDENT = 2; //学生

    /**
     * isTeacher and isStudent compare against these _TYPE constants, not ROLE_TEACHER and
     * ROLE_STUDENT, which hold the same values.
     */
    public static final int ROLE_TEACHER_TYPE = 1; //老师
    public static final int ROLE_STUDENT_TYPE = 2; //学生

    private UserSession() {
    }

    public static UserSession getInstance() {
        return SingletonHolder.instance;
    }

    private OAuthUserResponse oAuthUser;
    private UserProfileResponse userProfile;

    private long userId; //登录状态下有效，0未登录

    public boolean isLoggedIn(){
        return getUserId() != 0;
    }

    /**
     * Precondition: a profile must be in memory or stored, because getUserProfile() returns null
     * when neither exists.
     */
    public boolean isTeacher(){
        return getUserProfile().getUserRoleType() == ROLE_TEACHER_TYPE;
    }

    public boolean isStudent(){
        return getUserProfile().getUserRoleType() == ROLE_STUDENT_TYPE;
    }

    /*
     * 更新用户信息
     */
    public void setUserProfile(UserProfileResponse userProfileResponse, boolean save) {
        this.userProfile = userProfileResponse;

        // With save = false only the in-memory copy changes, and the stored JSON stays as it was.
        if (save) {
            PreferenceUtils.putString(USER_PROFILE_KEY, JSON.toJSONString(userProfileResponse));
        }
    }

    public UserProfileResponse getUserProfile() {
        if (userProfile != null) {
            return userProfile;
        }
        // Falls back to the stored JSON; if no entry is stored, userProfile stays null.
        String photoUserJson = PreferenceUtils.getString(USER_PROFILE_KEY, "");
        if (StringUtils.isNotEmpty(photoUserJson)) {
            this.userProfile = JSON.parseObject(photoUserJson, new TypeReference<UserProfileResponse>() {
            });
        }
        return userProfile;
    }


    public OAuthUserResponse getOAuthUser() {
        if (this.oAuthUser != null) {
            return oAuthUser;
        }
        String oAuthUserResponseJson = PreferenceUtils.getString(OAUTH_KEY, "");
        if (StringUtils.isNotEmpty(oAuthUserResponseJson)) {
            this.oAuthUser = JSON.parseObject(oAuthUserResponseJson, new TypeReference<OAuthUserResponse>() {
            });
        }
        if (this.oAuthUser == null) {
            return null;
        }
        // Loading the OAuth user is what sets userId, and getUserId() relies on this side effect.
        userId = this.oAuthUser.getUserId();
        return oAuthUser;
    }

    public void setOAuthUser(OAuthUserResponse oAuthUser) {
        // A null argument is ignored, so this cannot log anyone out. The stored JSON is written
        // before the fields are updated.
        if (oAuthUser == null) {
            return;
        }
        PreferenceUtils.putString(OAUTH_KEY, JSON.toJSONString(oAuthUser));
        this.oAuthUser = oAuthUser;
        userId = oAuthUser.getUserId();
    }

    public void clear() {
        // Also clears PartnerWeekView's static selection, so no day is drawn as selected
        // afterwards.
        PartnerWeekView.selectedCalendar = null;
        PreferenceUtils.remove(OAUTH_KEY);
        PreferenceUtils.remove(USER_PROFILE_KEY);
        oAuthUser = null;
        userId = 0;
    }


    public String getAccessToken() {
        // Returns null when there is no OAuth user or it carries no token object. After the first
        // getOAuthUser() call, the repeated calls return the in-memory cache.
        if (getOAuthUser() == null || getOAuthUser().getoAuth2AccessToken() == null) {
            return null;
        }
        return getOAuthUser().getoAuth2AccessToken().getAccess_token();
    }

    public long getUserId() {
        // A zero id triggers a reload from preferences through getOAuthUser(). If nothing is
        // stored, the result stays 0, which isLoggedIn() reads as logged out.
        if (userId == 0) {
            getOAuthUser();
        }
        return userId;
    }

    public boolean hasTrialBalance() {
        // Requires a cached or stored profile with ticket info. Only a positive trial amount
        // counts; zero does not.
        return getUserProfile().getTicketInfo().getTrialLeftAmount() > 0;
    }
}
