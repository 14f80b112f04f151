/*
 * Process-wide singleton holding the signed-in account: OAuth token, user id, nickname, profile
 * and role. The token and profile live in fields and are loaded lazily from PrefUtils on first
 * read. initOauth writes the token through to preferences, sets the push alias and runs the
 * post-login action. removeOauth clears the stored token, the alias, the user id and the nickname.
 * The user id comes from the token, so getUserId and isUserAuthLogined reload it through getOauth
 * while it is 0. The role is kept in memory only.
 */
package com.beltetor.solo.view.base;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.chat.ChatManager;
import com.beltetor.solo.common.needlogin.NeedLoginAction;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.UserRole;
import com.beltetor.solo.dto.UserRoleInfos;
import com.beltetor.solo.host.config.HostConfig;
import com.beltetor.solo.utils.PrefUtils;

import java.util.List;

/**
 * 账户管理类
 *
 */
public class AccountManager {

    private Context mContext;

    private OAuthUserResponse oauth;
    /**
     * Passed to fastjson so the stored profile JSON is parsed back into a UserProfile.
     */
    public static TypeReference<UserProfile> userProfileTypeRef = new TypeReference<UserProfile>() {
    };
    private UserProfile userProfile;
    private UserRole userRole;
    private String userNick;
    /**
     * 0 means no signed-in user. isUserAuthLogined relies on this, and getUserId retries loading
     * the token while it is 0.
     */
    private long userId;

    /**
     * Holder idiom: the JVM initialises LazyHolder, and so builds INSTANCE, only when getInstance
     * is first called.
     */
    public static final AccountManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private AccountManager() {
        // Keeps the application context, so the singleton holds no activity.
        mContext = AppHolder.getApplication();
    }

    private static final class LazyHolder {
        public static final AccountManager INSTANCE = new AccountManager();
    }

    /**
     * 获取授权信息，内存中没有时从PrefUtils读取
     */
    public OAuthUserResponse getOauth() {
        if (oauth == null) {
            oauth = PrefUtils.getOAuthToken(mContext);
            // With no stored token this returns null and leaves userId as it was.
            if (oauth == null) {
                return null;
            } else {
                userId = oauth.getUserId();
            }
        }
        return oauth;
    }

    public void initOauth(OAuthUserResponse oauth) {
        if (oauth != null) {
            // The token is persisted and cached first, so the push alias below is set with the new
            // user id.
            PrefUtils.saveOAuthToken(JSON.toJSONString(oauth));
            this.oauth = oauth;
            this.userId = oauth.getUserId();
            //设置推送别名
            HostConfig.getInstance().setPushAlias(userId);
            NeedLoginAction.loginAction();
        }
    }

    public void removeOauth() {
        //通知环信退出
        PrefUtils.removeOAuthtoken();
        // The alias is unset with the old id before userId is zeroed on the next lines. Swapping
        // this order would pass 0.
        HostConfig.getInstance().unsetAlias(userId);
        oauth = null;
        userId = 0;
        userNick = null;
        // The chat logout runs only in the main process, while token and fields are cleared in any
        // process.
        if (DeviceUtils.isMainProcess(mContext)) {
            ChatManager.logout();
        }
    }

    /**
     * 判断角色
     */
    public boolean isRole(int index) {
        // Example: isRole(2) returns true if any role info in the profile has type 2. Entries with
        // a null type are skipped, and a missing profile or empty list gives false.
        UserProfile profile = getInstance().getUserProfile();
        if (profile == null) {
            return false;
        }
        List<UserRoleInfos> list = profile.getUserRoleInfos();
        if (ListUtils.isNotEmpty(list)) {
            for (int i = 0, l = list.size(); i < l; i++) {
                if (list.get(i).getType() != null && list.get(i).getType().intValue() == index) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 当前用户id
     */
    public long getUserId() {
        // A 0 id triggers a load from stored preferences. It stays 0 when no token is stored.
        if (userId == 0) {
            getOauth();
        }
        return userId;
    }

    public boolean isUserAuthLogined() {
        return getUserId() != 0;
    }

    /**
     * 获得当前用户信息
     */

    public UserProfile getUserProfile() {
        // Loads from preferences only while the field is null, so a parse that yields null is
        // retried on the next call.
        if (userProfile == null) {
            userProfile = getUserProfileFromPreference();
        }
        return userProfile;
    }

    /**
     * 设置当前用户信息
     */

    public void setUserProfile(UserProfile userProfile) {
        // Updates memory only. Use the two-argument form with true to also persist the profile.
        setUserProfile(userProfile, false);
    }

    public void setUserProfile(UserProfile userProfile, boolean saveToPrefs) {
        this.userProfile = userProfile;
        if (saveToPrefs) {
            saveUserProfileToPreference(userProfile);
        }
    }

    public void setUserNick(String nickName) {
        userNick = nickName;
    }

    /**
     * 获得当前用户用户名
     */
    public String getUserNick() {
        // A nickname set through setUserNick takes precedence over the profile's. With neither, ""
        // is returned rather than null.
        if (userNick != null) {
            return userNick;
        }
        if (getUserProfile() != null && getUserProfile().getUser() != null) {
            return getUserProfile().getUser().getUserNick();
        }
        return "";
    }

    /**
     * 获得当前用户头像
     */
    public String getUserAvatar() {
        if (getUserProfile() != null && getUserProfile().getUser() != null) {
            return getUserProfile().getUser().getIconPath();
        }
        return "";
    }

    /**
     * 获取当前用户的userrole数据
     */
    public UserRole getUserRole() {
        return userRole;
    }

    /**
     * 设置当前用户的userrole数据
     */
    public void setUserRole(UserRole userRole) {
        this.userRole = userRole;
    }

    /**
     * 从Sharepreference中获取保存的
     */

    public UserProfile getUserProfileFromPreference() {
        return JSON.parseObject(PrefUtils.getUserProfile(), userProfileTypeRef);
    }

    /**
     * 将整个用户信息对象保存在shardepreference里面
     *
     */

    public void saveUserProfileToPreference(UserProfile userProfile) {
        PrefUtils.saveUserProfile(JSON.toJSONString(userProfile));
    }


    public void setUserId(long userId) {
        // Sets the id without touching the cached token, so the two can disagree until the next
        // initOauth.
        this.userId = userId;
    }

    public void setToken(String token) {
        // Changes only the cached token object. The token saved in preferences is not rewritten
        // here.
        if (oauth != null && oauth.getOAuth2AccessToken() != null) {
            oauth.getOAuth2AccessToken().setAccess_token(token);
        }
    }
}
